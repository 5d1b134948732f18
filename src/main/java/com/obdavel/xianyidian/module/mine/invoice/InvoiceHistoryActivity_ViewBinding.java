/*
 * Binds InvoiceHistoryActivity's empty-state layout, data layout and LoadMoreListView into the
 * activity's fields, looking them up under the given root or the decor view. No listeners are set,
 * and unbind() nulls the three fields and throws if called a second time.
 */
package com.obdavel.xianyidian.module.mine.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;

/**
 * Binds the views of InvoiceHistoryActivity by id, and clears them again on unbind.
 */
public class InvoiceHistoryActivity_ViewBinding implements Unbinder {
  private InvoiceHistoryActivity target;

  @UiThread
  public InvoiceHistoryActivity_ViewBinding(InvoiceHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceHistoryActivity_ViewBinding(InvoiceHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field name if its id is missing or
    // the view found is of another type.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.llHasData = Utils.findRequiredViewAsType(source, R.id.ll_has_data, "field 'llHasData'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", LoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHistoryActivity target = this.target;
    // A null target marks the binding as cleared, which is why a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoData = null;
    target.llHasData = null;
    target.listView = null;
  }
}
