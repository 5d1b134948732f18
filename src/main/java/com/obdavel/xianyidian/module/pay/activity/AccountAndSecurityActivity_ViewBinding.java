/*
 * Connects AccountAndSecurityActivity's annotated fields and click handlers to its inflated views,
 * and later disconnects them. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor looks up each view by id, casts it to the field's type, and
 * attaches debouncing listeners that forward to onClick or onClicks. unbind nulls the fields,
 * detaches the listeners and may run only once.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

public class AccountAndSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AccountAndSecurityActivity target;

  /**
   * Views that carry listeners are kept so unbind can detach the listeners from the same
   * instances.
   */
  private View bindQqView;

  private View bindSinaView;

  private View bindWxView;

  private View accountCancelView;

  @UiThread
  public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAndSecurityActivity_ViewBinding(final AccountAndSecurityActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the quoted
    // description is used in that error message.
    target.ll_account = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'll_account'", LinearLayout.class);
    // Each row is both a field and a click target, so one lookup serves both: castView fills the
    // field and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.bind_wx_rl, "field 'bind_wx_rl' and method 'onClick'");
    target.bind_wx_rl = Utils.castView(view, R.id.bind_wx_rl, "field 'bind_wx_rl'", RelativeLayout.class);
    bindWxView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding, which keeps a
    // double tap from starting two authorizations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_qq_rl, "field 'bind_qq_rl' and method 'onClick'");
    target.bind_qq_rl = Utils.castView(view, R.id.bind_qq_rl, "field 'bind_qq_rl'", RelativeLayout.class);
    bindQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_sina_rl, "field 'bind_sina_rl' and method 'onClick'");
    target.bind_sina_rl = Utils.castView(view, R.id.bind_sina_rl, "field 'bind_sina_rl'", RelativeLayout.class);
    bindSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bind_wx_tv = Utils.findRequiredViewAsType(source, R.id.bind_wx_tv, "field 'bind_wx_tv'", TextView.class);
    target.bind_wx_state = Utils.findRequiredViewAsType(source, R.id.bind_wx_state, "field 'bind_wx_state'", TextView.class);
    target.bind_qq_tv = Utils.findRequiredViewAsType(source, R.id.bind_qq_tv, "field 'bind_qq_tv'", TextView.class);
    target.bind_qq_state = Utils.findRequiredViewAsType(source, R.id.bind_qq_state, "field 'bind_qq_state'", TextView.class);
    target.bind_sina_tv = Utils.findRequiredViewAsType(source, R.id.bind_sina_tv, "field 'bind_sina_tv'", TextView.class);
    target.bind_sina_state = Utils.findRequiredViewAsType(source, R.id.bind_sina_state, "field 'bind_sina_state'", TextView.class);
    target.bind_phone_tv = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'bind_phone_tv'", TextView.class);
    // The cancel link is bound only for clicks and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_account_cancel, "method 'onClicks'");
    accountCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAndSecurityActivity target = this.target;
    // A second call throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_account = null;
    target.bind_wx_rl = null;
    target.bind_qq_rl = null;
    target.bind_sina_rl = null;
    target.bind_wx_tv = null;
    target.bind_wx_state = null;
    target.bind_qq_tv = null;
    target.bind_qq_state = null;
    target.bind_sina_tv = null;
    target.bind_sina_state = null;
    target.bind_phone_tv = null;

    // Detaching the listeners drops their reference to the activity, so views that outlive it do
    // not keep it reachable.
    bindWxView.setOnClickListener(null);
    bindWxView = null;
    bindQqView.setOnClickListener(null);
    bindQqView = null;
    bindSinaView.setOnClickListener(null);
    bindSinaView = null;
    accountCancelView.setOnClickListener(null);
    accountCancelView = null;
  }
}
