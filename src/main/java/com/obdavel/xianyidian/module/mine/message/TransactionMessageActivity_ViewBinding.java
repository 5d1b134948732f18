/*
 * Binds the LoadMoreListView of TransactionMessageActivity into its listview field and clears it
 * again on unbind(); no listeners are set.
 */
package com.obdavel.xianyidian.module.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;

/**
 * Binds the views of TransactionMessageActivity by id, and clears them again on unbind.
 */
public class TransactionMessageActivity_ViewBinding implements Unbinder {
  private TransactionMessageActivity target;

  @UiThread
  public TransactionMessageActivity_ViewBinding(TransactionMessageActivity target) {
    // Using the decor view means the lookup succeeds only after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionMessageActivity_ViewBinding(TransactionMessageActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", LoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionMessageActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
