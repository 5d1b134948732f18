/*
 * Binds NotificationMessageActivity's LoadMoreListView into its listview field, searching the
 * given root or the window's decor view; unbind() nulls the field once and throws
 * IllegalStateException if the binding is already cleared.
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
 * Binds the views of NotificationMessageActivity by id, and clears them again on unbind.
 */
public class NotificationMessageActivity_ViewBinding implements Unbinder {
  private NotificationMessageActivity target;

  @UiThread
  public NotificationMessageActivity_ViewBinding(NotificationMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationMessageActivity_ViewBinding(NotificationMessageActivity target, View source) {
    this.target = target;

    // Fails with IllegalStateException naming 'listview' if the layout lacks the id or holds a
    // view of another type there.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", LoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
