/*
 * Looks up the activity's views by resource id under the source view and stores six of them in the
 * activity's fields. Clicks on three more views are routed to the activity's onClick through
 * debouncing listeners. unbind reverses this once: it nulls the fields, removes the listeners and
 * drops its own references, and a second call throws.
 */
package com.obdavel.kmyidian.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.kmyidian.R;
import com.obdavel.xianyidian.module.view.TextStyleItem;

/**
 * Binds the views and handlers of WXPayEntryActivity by id; unbind clears the fields and detaches
 * the listeners.
 */
public class WXPayEntryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as used up.
   */
  private WXPayEntryActivity target;

  /**
   * Kept only so unbind can remove the click listener; the next two fields serve the same purpose.
   */
  private View view2131298334;

  private View view2131298335;

  private View view2131298336;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // Binds against the whole decor view, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the string names
    // the field in that error.
    target.rlPayFailed = Utils.findRequiredViewAsType(source, R.id.rl_pay_failed, "field 'rlPayFailed'", RelativeLayout.class);
    target.rlPaySucc = Utils.findRequiredViewAsType(source, R.id.rl_pay_succ, "field 'rlPaySucc'", RelativeLayout.class);
    target.wxPayFailedMoney = Utils.findRequiredViewAsType(source, R.id.wx_pay_failed_money, "field 'wxPayFailedMoney'", TextStyleItem.class);
    target.wxPayFailedEle = Utils.findRequiredViewAsType(source, R.id.wx_pay_failed_ele, "field 'wxPayFailedEle'", TextStyleItem.class);
    target.wxPayFailedTime = Utils.findRequiredViewAsType(source, R.id.wx_pay_failed_time, "field 'wxPayFailedTime'", TextStyleItem.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_known, "method 'onClick'");
    view2131298334 = view;
    // All three clicks go to the same onClick, which must tell the buttons apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repay, "method 'onClick'");
    view2131298335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_payway, "method 'onClick'");
    view2131298336 = view;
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
    WXPayEntryActivity target = this.target;
    // The target is cleared before the fields, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPayFailed = null;
    target.rlPaySucc = null;
    target.wxPayFailedMoney = null;
    target.wxPayFailedEle = null;
    target.wxPayFailedTime = null;
    target.tv_status = null;

    view2131298334.setOnClickListener(null);
    view2131298334 = null;
    view2131298335.setOnClickListener(null);
    view2131298335 = null;
    view2131298336.setOnClickListener(null);
    view2131298336 = null;
  }
}
