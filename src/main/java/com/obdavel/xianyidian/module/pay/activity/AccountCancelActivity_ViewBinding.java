/*
 * Connects AccountCancelActivity's panel, text and button fields to its inflated views and sends
 * both buttons' clicks to myOnclick. The one-argument constructor uses the window's decor view as
 * the root. unbind nulls the fields and detaches both listeners, and throws if it has already run.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

public class AccountCancelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AccountCancelActivity target;

  /**
   * Views that carry listeners are kept so unbind can detach the listeners from the same
   * instances.
   */
  private View accountCancelView;

  private View refundView;

  @UiThread
  public AccountCancelActivity_ViewBinding(AccountCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCancelActivity_ViewBinding(final AccountCancelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, naming
    // the field in the message.
    target.llAccountCancel = Utils.findRequiredViewAsType(source, R.id.ll_account_cancel, "field 'llAccountCancel'", LinearLayout.class);
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    target.llEnterprise = Utils.findRequiredViewAsType(source, R.id.ll_enterprise, "field 'llEnterprise'", LinearLayout.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    // The cancel button is both a field and a click target, so one lookup is cast for the field
    // and also gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_account_cancel, "field 'btnAccountCancel' and method 'myOnclick'");
    target.btnAccountCancel = Utils.castView(view, R.id.btn_account_cancel, "field 'btnAccountCancel'", Button.class);
    accountCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    // The refund button is bound only for clicks and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_refund, "method 'myOnclick'");
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCancelActivity target = this.target;
    // A second call throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAccountCancel = null;
    target.llRefund = null;
    target.llEnterprise = null;
    target.tvContent2 = null;
    target.btnAccountCancel = null;

    accountCancelView.setOnClickListener(null);
    accountCancelView = null;
    refundView.setOnClickListener(null);
    refundView = null;
  }
}
