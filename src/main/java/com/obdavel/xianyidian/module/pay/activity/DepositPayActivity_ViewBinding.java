/*
 * Binds DepositPayActivity's amount and tip text views and three payment-method rows, sending
 * clicks on all three rows to the activity's single onClick(View). The constructor throws if any
 * required view is missing or mistyped. unbind nulls the five activity fields and removes the
 * three listeners, and may run only once.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of DepositPayActivity by id; unbind clears the fields and detaches
 * the listeners.
 */
public class DepositPayActivity_ViewBinding implements Unbinder {
  private DepositPayActivity target;

  private View view2131298138;

  private View view2131298139;

  private View view2131298140;

  @UiThread
  public DepositPayActivity_ViewBinding(DepositPayActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositPayActivity_ViewBinding(final DepositPayActivity target, View source) {
    this.target = target;

    View view;
    // The amount and tip views are display-only, so they get no listener and no private field.
    target.depositPayMoney = Utils.findRequiredViewAsType(source, R.id.deposit_pay_money, "field 'depositPayMoney'", TextView.class);
    target.depositPayTip = Utils.findRequiredViewAsType(source, R.id.deposit_pay_tip, "field 'depositPayTip'", TextView.class);
    // Each row is fetched once, cast to RelativeLayout for the field, and kept in a private field
    // so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.deposit_pay_zhifubao, "field 'depositPayZhifubao' and method 'onClick'");
    target.depositPayZhifubao = Utils.castView(view, R.id.deposit_pay_zhifubao, "field 'depositPayZhifubao'", RelativeLayout.class);
    view2131298138 = view;
    // Debouncing keeps a quick double tap on a payment row from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows share onClick, which receives the tapped row and must branch on it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit_pay_weixin, "field 'depositPayWeixin' and method 'onClick'");
    target.depositPayWeixin = Utils.castView(view, R.id.deposit_pay_weixin, "field 'depositPayWeixin'", RelativeLayout.class);
    view2131298139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit_pay_unionpay, "field 'depositPayUnionpay' and method 'onClick'");
    target.depositPayUnionpay = Utils.castView(view, R.id.deposit_pay_unionpay, "field 'depositPayUnionpay'", RelativeLayout.class);
    view2131298140 = view;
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
    DepositPayActivity target = this.target;
    // Throws if called twice, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depositPayMoney = null;
    target.depositPayTip = null;
    target.depositPayZhifubao = null;
    target.depositPayWeixin = null;
    target.depositPayUnionpay = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131298138.setOnClickListener(null);
    view2131298138 = null;
    view2131298139.setOnClickListener(null);
    view2131298139 = null;
    view2131298140.setOnClickListener(null);
    view2131298140 = null;
  }
}
