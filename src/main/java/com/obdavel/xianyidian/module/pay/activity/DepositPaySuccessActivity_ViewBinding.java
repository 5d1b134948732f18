/*
 * Binds DepositPaySuccessActivity's tip text and its one button, whose clicks call the activity's
 * no-argument onClick. The constructor throws if either view is missing or mistyped. unbind nulls
 * both fields, removes the listener, and throws on a second call.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of DepositPaySuccessActivity by id; unbind clears the fields and
 * detaches the listeners.
 */
public class DepositPaySuccessActivity_ViewBinding implements Unbinder {
  private DepositPaySuccessActivity target;

  private View view2131298142;

  @UiThread
  public DepositPaySuccessActivity_ViewBinding(DepositPaySuccessActivity target) {
    // Requires the content view to be set already, since lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositPaySuccessActivity_ViewBinding(final DepositPaySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.depositPaySuccessTip = Utils.findRequiredViewAsType(source, R.id.deposit_pay_success_tip, "field 'depositPaySuccessTip'", TextView.class);
    // The layout id deposit_pay_success_btn feeds the activity field commitBtn; the names differ,
    // so search by id when tracing it.
    view = Utils.findRequiredView(source, R.id.deposit_pay_success_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.deposit_pay_success_btn, "field 'commitBtn'", Button.class);
    view2131298142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is discarded because onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depositPaySuccessTip = null;
    target.commitBtn = null;

    // Removing the listener releases the activity it captured.
    view2131298142.setOnClickListener(null);
    view2131298142 = null;
  }
}
