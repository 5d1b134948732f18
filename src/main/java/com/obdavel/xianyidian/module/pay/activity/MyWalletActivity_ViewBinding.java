/*
 * Binds MyWalletActivity's deposit amount, tips, withdraw-success layout and two clickable views,
 * the withdraw button and the deposit description row, both routed to the activity's
 * onClick(View). Lookups run once in the constructor and throw on a missing or mistyped view.
 * unbind nulls the seven activity fields, clears both listeners and throws if repeated.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of MyWalletActivity by id; unbind clears the fields and detaches the
 * listeners.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View view2131298220;

  /**
   * Shares its name with a field in DepositActivity_ViewBinding, but each binding holds its own
   * instance for its own activity.
   */
  private View view2131298123;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Binds against the decor view, so call this after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.depositMoney = Utils.findRequiredViewAsType(source, R.id.deposit_money, "field 'depositMoney'", TextView.class);
    // Fetched untyped so the same view fills the Button field and receives the click listener kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.deposit_withdraw_btn, "field 'depositWithdrawBtn' and method 'onClick'");
    target.depositWithdrawBtn = Utils.castView(view, R.id.deposit_withdraw_btn, "field 'depositWithdrawBtn'", Button.class);
    view2131298220 = view;
    // The debounced listener lets one tap on withdraw reach onClick, while a quick second tap is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.depositNeedTip = Utils.findRequiredViewAsType(source, R.id.deposit_need_tip, "field 'depositNeedTip'", TextView.class);
    target.withdrawCreditWellTip = Utils.findRequiredViewAsType(source, R.id.withdraw_credit_well_tip, "field 'withdrawCreditWellTip'", TextView.class);
    // Note the capital D in the id withDraw_success_layout; the id must match the layout exactly
    // or binding throws.
    target.withDrawSuccessLayout = Utils.findRequiredViewAsType(source, R.id.withDraw_success_layout, "field 'withDrawSuccessLayout'", RelativeLayout.class);
    target.withdrawDepositTip = Utils.findRequiredViewAsType(source, R.id.withdraw_deposit_tip, "field 'withdrawDepositTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deposit_description, "field 'depositDescription' and method 'onClick'");
    // Here deposit_description is cast to LinearLayout, while DepositActivity_ViewBinding casts
    // the same id to TextView; each depends on its own layout.
    target.depositDescription = Utils.castView(view, R.id.deposit_description, "field 'depositDescription'", LinearLayout.class);
    view2131298123 = view;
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
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depositMoney = null;
    target.depositWithdrawBtn = null;
    target.depositNeedTip = null;
    target.withdrawCreditWellTip = null;
    target.withDrawSuccessLayout = null;
    target.withdrawDepositTip = null;
    target.depositDescription = null;

    // Both listeners capture the activity, so they are cleared before the view references are
    // dropped.
    view2131298220.setOnClickListener(null);
    view2131298220 = null;
    view2131298123.setOnClickListener(null);
    view2131298123 = null;
  }
}
