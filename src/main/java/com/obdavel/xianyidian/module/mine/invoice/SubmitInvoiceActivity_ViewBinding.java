/*
 * Binds SubmitInvoiceActivity's invoice form. The amount, content and description texts, the
 * company, tax number, receiver, phone, address and email inputs, the place text and the four row
 * layouts go into the activity's fields. Two buttons report check changes to
 * onRadioCheck(CompoundButton, boolean), and the area row and the submit button send debounced
 * taps to onClick(View). The four listened views are kept in this object only, so unbind() can
 * detach exactly what was attached; it also nulls the fourteen fields and throws if the binding is
 * already cleared.
 */
package com.obdavel.xianyidian.module.mine.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of SubmitInvoiceActivity by id; unbind clears the fields and
 * detaches the listeners.
 */
public class SubmitInvoiceActivity_ViewBinding implements Unbinder {
  private SubmitInvoiceActivity target;

  /**
   * Electronic-invoice button, kept for detaching its check listener.
   */
  private View view2131298317;

  /**
   * Paper-invoice button, kept for the same reason.
   */
  private View view2131298318;

  /**
   * Area-selection row, kept for detaching its click listener.
   */
  private View view2131298316;

  private View view2131298008;

  @UiThread
  public SubmitInvoiceActivity_ViewBinding(SubmitInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitInvoiceActivity_ViewBinding(final SubmitInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etTaxNumber = Utils.findRequiredViewAsType(source, R.id.et_taxNumber, "field 'etTaxNumber'", EditText.class);
    target.etReceiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'etReceiver'", EditText.class);
    // The field etTelphone is bound to R.id.et_telephone; the spellings differ, so look up the id,
    // not the field name, in the layout.
    target.etTelphone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelphone'", EditText.class);
    target.tvSelectPlace = Utils.findRequiredViewAsType(source, R.id.tv_select_place, "field 'tvSelectPlace'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.llReceiver = Utils.findRequiredViewAsType(source, R.id.ll_receiver, "field 'llReceiver'", LinearLayout.class);
    target.llTelephone = Utils.findRequiredViewAsType(source, R.id.ll_telephone, "field 'llTelephone'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    // Cast to CompoundButton below: a view under this id that is not one fails with
    // ClassCastException there, not with the descriptive message.
    view = Utils.findRequiredView(source, R.id.rb_electronic_invoice, "method 'onRadioCheck'");
    view2131298317 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    // Both buttons share onRadioCheck, which receives the button and its new state; if both sit in
    // one radio group, a switch calls it twice, once with false and once with true.
    view = Utils.findRequiredView(source, R.id.rb_paper_invoice, "method 'onRadioCheck'");
    view2131298318 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    // Click listeners here are debounced, while the check-change listeners above are not, so every
    // state change reaches onRadioCheck.
    view = Utils.findRequiredView(source, R.id.ll_select_area, "method 'onClick'");
    view2131298316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131298008 = view;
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
    SubmitInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.etCompany = null;
    target.etTaxNumber = null;
    target.etReceiver = null;
    target.etTelphone = null;
    target.tvSelectPlace = null;
    target.etAddress = null;
    target.etEmail = null;
    target.tvInvoiceContent = null;
    target.tvDes = null;
    target.llReceiver = null;
    target.llTelephone = null;
    target.llAddress = null;
    target.llArea = null;

    ((CompoundButton) view2131298317).setOnCheckedChangeListener(null);
    view2131298317 = null;
    ((CompoundButton) view2131298318).setOnCheckedChangeListener(null);
    view2131298318 = null;
    // Click listeners are cleared through View, while the two lines above needed the
    // CompoundButton cast because only that type has setOnCheckedChangeListener.
    view2131298316.setOnClickListener(null);
    view2131298316 = null;
    view2131298008.setOnClickListener(null);
    view2131298008 = null;
  }
}
