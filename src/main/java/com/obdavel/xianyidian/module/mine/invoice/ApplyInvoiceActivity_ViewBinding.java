/*
 * Binds ApplyInvoiceActivity's layout. The data and empty-state containers, the total text, the
 * footer, the description and the LoadMoreListView are stored in the activity. The select-all
 * checkbox and the next-step button are stored too, and both are routed to the same onClick(View).
 * Because both listeners pass the tapped view, onClick can tell the two apart by its id. unbind()
 * clears the eight fields and both listeners, and throws if run twice.
 */
package com.obdavel.xianyidian.module.mine.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;

/**
 * Binds the views and handlers of ApplyInvoiceActivity by id; unbind clears the fields and detaches
 * the listeners.
 */
public class ApplyInvoiceActivity_ViewBinding implements Unbinder {
  private ApplyInvoiceActivity target;

  /**
   * Kept so unbind() can detach the select-all checkbox listener.
   */
  private View view2131298033;

  /**
   * Kept so unbind() can detach the next-step button listener.
   */
  private View view2131298007;

  @UiThread
  public ApplyInvoiceActivity_ViewBinding(ApplyInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyInvoiceActivity_ViewBinding(final ApplyInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.llHasData = Utils.findRequiredViewAsType(source, R.id.ll_has_data, "field 'llHasData'", LinearLayout.class);
    // The checkbox gets a click listener, not a check-change listener, so onClick runs on user
    // taps and not when the checked state is set in code.
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onClick'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    view2131298033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    view2131298007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlFootView = Utils.findRequiredViewAsType(source, R.id.rl_foot_view, "field 'rlFootView'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // Cast to the project's LoadMoreListView; a view of another type under this id makes the
    // lookup throw.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", LoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHasData = null;
    target.cbSelectAll = null;
    target.tvTotalPrice = null;
    target.btnNextStep = null;
    target.rlFootView = null;
    target.rlNoData = null;
    target.tvDes = null;
    target.listView = null;

    view2131298033.setOnClickListener(null);
    view2131298033 = null;
    view2131298007.setOnClickListener(null);
    view2131298007 = null;
  }
}
