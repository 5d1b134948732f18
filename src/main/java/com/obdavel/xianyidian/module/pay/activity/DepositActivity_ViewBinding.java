/*
 * Looks up each view DepositActivity needs in a source view, writes it into the activity's fields,
 * and routes ten clickable views to one handler, onViewClicked. The constructor does all lookups
 * in one pass and throws if any view is absent or of the wrong type. unbind reverses this: it
 * nulls the activity fields, clears each click listener and drops its own references. The
 * view2131298123-style fields exist only so unbind can reach the clickable views again, including
 * tv_back and tv_call, which get a listener but no activity field. Create the binding on the UI
 * thread after the layout is set, and call unbind once.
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

/**
 * Binds the views and handlers of DepositActivity by id; unbind clears the fields and detaches the
 * listeners.
 */
public class DepositActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set in the constructor and nulled by unbind, which uses null to
   * detect a second unbind call.
   */
  private DepositActivity target;

  /**
   * This and the following View fields keep each clickable view so unbind can remove its listener;
   * the activity never sees them.
   */
  private View view2131298123;

  private View view2131298124;

  private View view2131298126;

  private View view2131298128;

  private View view2131298129;

  private View view2131298130;

  private View view2131298132;

  private View view2131298133;

  private View view2131298135;

  private View view2131297657;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public DepositActivity_ViewBinding(DepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if R.id.money is absent or not a TextView, ButterKnife throws with the
    // quoted description in the message, so the activity is never left half bound.
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // The view is fetched untyped first so the same instance can be cast into the field and also
    // stored for its click listener.
    view = Utils.findRequiredView(source, R.id.deposit_description, "field 'depositDescription' and method 'onViewClicked'");
    target.depositDescription = Utils.castView(view, R.id.deposit_description, "field 'depositDescription'", TextView.class);
    view2131298123 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one's
    // re-enable has been posted, so a double tap on a payment or refund control calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same onViewClicked with the clicked view, so that
        // method must tell the views apart itself.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_btn, "field 'refundBtn' and method 'onViewClicked'");
    target.refundBtn = Utils.castView(view, R.id.refund_btn, "field 'refundBtn'", Button.class);
    view2131298124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refundLayout = Utils.findRequiredViewAsType(source, R.id.refund_layout, "field 'refundLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.complete_btn, "field 'completeBtn' and method 'onViewClicked'");
    target.completeBtn = Utils.castView(view, R.id.complete_btn, "field 'completeBtn'", Button.class);
    view2131298126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.completeLayout = Utils.findRequiredViewAsType(source, R.id.complete_layout, "field 'completeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_wxpay_layout, "field 'payWxpayLayout' and method 'onViewClicked'");
    target.payWxpayLayout = Utils.castView(view, R.id.pay_wxpay_layout, "field 'payWxpayLayout'", LinearLayout.class);
    view2131298128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_alipay_layout, "field 'payAlipayLayout' and method 'onViewClicked'");
    target.payAlipayLayout = Utils.castView(view, R.id.pay_alipay_layout, "field 'payAlipayLayout'", LinearLayout.class);
    view2131298129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_unionpay_layout, "field 'payUnionpayLayout' and method 'onViewClicked'");
    target.payUnionpayLayout = Utils.castView(view, R.id.pay_unionpay_layout, "field 'payUnionpayLayout'", LinearLayout.class);
    view2131298130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.refund_current_btn, "field 'refundCurrentBtn' and method 'onViewClicked'");
    target.refundCurrentBtn = Utils.castView(view, R.id.refund_current_btn, "field 'refundCurrentBtn'", Button.class);
    view2131298132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund_details, "field 'tvRefundDetails' and method 'onViewClicked'");
    target.tvRefundDetails = Utils.castView(view, R.id.tv_refund_details, "field 'tvRefundDetails'", TextView.class);
    view2131298133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.depositStateToast = Utils.findRequiredViewAsType(source, R.id.deposit_state_toast, "field 'depositStateToast'", TextView.class);
    // tv_back and tv_call are bound for clicks only; the activity has no field for them, so unbind
    // only clears their listeners.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131298135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    view2131297657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositActivity target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.depositDescription = null;
    target.refundBtn = null;
    target.refundLayout = null;
    target.completeBtn = null;
    target.completeLayout = null;
    target.payWxpayLayout = null;
    target.payAlipayLayout = null;
    target.payUnionpayLayout = null;
    target.payLayout = null;
    target.refundCurrentBtn = null;
    target.tvRefundDetails = null;
    target.depositStateToast = null;

    // Clearing listeners matters because each anonymous listener captures target; left attached,
    // the views would keep the activity reachable after unbind.
    view2131298123.setOnClickListener(null);
    view2131298123 = null;
    view2131298124.setOnClickListener(null);
    view2131298124 = null;
    view2131298126.setOnClickListener(null);
    view2131298126 = null;
    view2131298128.setOnClickListener(null);
    view2131298128 = null;
    view2131298129.setOnClickListener(null);
    view2131298129 = null;
    view2131298130.setOnClickListener(null);
    view2131298130 = null;
    view2131298132.setOnClickListener(null);
    view2131298132 = null;
    view2131298133.setOnClickListener(null);
    view2131298133 = null;
    view2131298135.setOnClickListener(null);
    view2131298135 = null;
    view2131297657.setOnClickListener(null);
    view2131297657 = null;
  }
}
