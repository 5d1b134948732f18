/*
 * Binds InvoiceDetailActivity's layout. Fourteen text and layout views that show the invoice are
 * stored in the activity's fields. The contact view, the submit button and the included-bill row
 * all send taps to one onClick(View). Only the contact view is also kept as a field; the other two
 * clickable views are bound just for their listeners. Views are searched under the decor view
 * unless a root is given, and unbind() nulls the fifteen fields, detaches the three listeners and
 * refuses a second call.
 */
package com.obdavel.xianyidian.module.mine.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of InvoiceDetailActivity by id; unbind clears the fields and
 * detaches the listeners.
 */
public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  private InvoiceDetailActivity target;

  /**
   * Holds the contact view so its listener can be removed in unbind().
   */
  private View view2131298185;

  /**
   * Holds the submit button, which the activity has no field for.
   */
  private View view2131298008;

  /**
   * Holds the included-bill row, which is bound only for its listener.
   */
  private View view2131298186;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type, so a layout change fails here rather than later.
    target.llPagerMsg = Utils.findRequiredViewAsType(source, R.id.ll_pager_msg, "field 'llPagerMsg'", LinearLayout.class);
    target.tvInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status, "field 'tvInvoiceStatus'", TextView.class);
    target.tvInvoiceStatusDes = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status_des, "field 'tvInvoiceStatusDes'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTelphone = Utils.findRequiredViewAsType(source, R.id.tv_telphone, "field 'tvTelphone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvTaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_taxNumber, "field 'tvTaxNumber'", TextView.class);
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvIncludeNum = Utils.findRequiredViewAsType(source, R.id.tv_include_num, "field 'tvIncludeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "field 'tvContactUs' and method 'onClick'");
    target.tvContactUs = Utils.castView(view, R.id.tv_contact_us, "field 'tvContactUs'", TextView.class);
    view2131298185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the listener is bound here, so onClick must branch on the passed view's id to tell
    // submit apart from the other two clickable views.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131298008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The included-bill row responds to taps through this listener; it has no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.ll_include_bill, "method 'onClick'");
    view2131298186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPagerMsg = null;
    target.tvInvoiceStatus = null;
    target.tvInvoiceStatusDes = null;
    target.tvInvoiceType = null;
    target.tvReceiver = null;
    target.tvTime = null;
    target.tvTelphone = null;
    target.tvAddress = null;
    target.tvCompany = null;
    target.tvTaxNumber = null;
    target.tvInvoiceMoney = null;
    target.tvEmail = null;
    target.tvApplyTime = null;
    target.tvIncludeNum = null;
    target.tvContactUs = null;

    // Listeners are removed in the order they were set, and each stored view is then nulled so
    // this binding no longer holds it.
    view2131298185.setOnClickListener(null);
    view2131298185 = null;
    view2131298008.setOnClickListener(null);
    view2131298008 = null;
    view2131298186.setOnClickListener(null);
    view2131298186 = null;
  }
}
