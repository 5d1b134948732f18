/*
 * The one-argument constructor searches from the dialog window's decor view. The two-argument one
 * looks up each required id, fills ten fields, and routes the cancel and confirm buttons to one
 * shared onClick through debouncing listeners. The two button views are kept in fields only so
 * unbind can detach them later, and unbind may run only once.
 */
package com.obdavel.xianyidian.common.widget.dialog;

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
 * Binds the views and handlers of SubmitInvoiceDialog by id; unbind clears the fields and detaches
 * the listeners.
 */
public class SubmitInvoiceDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as released.
   */
  private SubmitInvoiceDialog target;

  /**
   * Cancel button, kept so unbind can remove its listener.
   */
  private View view2131297995;

  /**
   * Confirm button, kept for the same reason.
   */
  private View view2131296306;

  @UiThread
  public SubmitInvoiceDialog_ViewBinding(SubmitInvoiceDialog target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitInvoiceDialog_ViewBinding(final SubmitInvoiceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.llReceiver = Utils.findRequiredViewAsType(source, R.id.ll_receiver, "field 'llReceiver'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvTaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_taxNumber, "field 'tvTaxNumber'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131297995 = view;
    // DebouncingOnClickListener ignores clicks on any bound view until its posted re-enable runs,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick and pass the clicked view through unchanged.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view2131296306 = view;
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
    SubmitInvoiceDialog target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llReceiver = null;
    target.llAddress = null;
    target.tvInvoiceType = null;
    target.tvCompany = null;
    target.tvTaxNumber = null;
    target.tvContent = null;
    target.tvMoney = null;
    target.tvEmail = null;
    target.tvReceiver = null;
    target.tvAddress = null;

    // Removing the listeners stops the buttons calling back into the dialog once unbound.
    view2131297995.setOnClickListener(null);
    view2131297995 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}
