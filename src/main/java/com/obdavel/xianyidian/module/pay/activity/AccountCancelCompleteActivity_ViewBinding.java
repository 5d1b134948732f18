/*
 * Connects the completion screen's one button to the activity's myClick handler and later removes
 * that connection. The one-argument constructor finds the button in the window's decor view.
 * unbind clears the target and detaches the listener. Because target is already null after the
 * first unbind, a second call throws.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

public class AccountCancelCompleteActivity_ViewBinding implements Unbinder {
  private AccountCancelCompleteActivity target;

  private View viewComplete;

  @UiThread
  public AccountCancelCompleteActivity_ViewBinding(AccountCancelCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCancelCompleteActivity_ViewBinding(final AccountCancelCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'myClick'");
    viewComplete = view;
    // Taps pass through ButterKnife's debouncing wrapper before they reach myClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
