/*
 * Binds BindPhoneActivity's phone and code inputs and its obtain-code button into the activity's
 * fields, and routes debounced taps. The obtain-code button calls obtainVerificationCode(), and
 * the login button, which has no field, calls onPhoneLogin(). unbind() nulls the three fields,
 * removes both listeners, and throws if it has already run.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of BindPhoneActivity by id; unbind clears the fields and detaches
 * the listeners.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * The obtain-code button, kept so its listener can be removed in unbind().
   */
  private View view2131297998;

  /**
   * The login button, reachable from this binding only through this field.
   */
  private View view2131298042;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'mPhoneNumberEdt'", EditText.class);
    target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mCodeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_obtain_code, "field 'mObtainCodeBtn' and method 'obtainVerificationCode'");
    target.mObtainCodeBtn = Utils.castView(view, R.id.btn_obtain_code, "field 'mObtainCodeBtn'", Button.class);
    view2131297998 = view;
    // Debouncing drops a second tap that lands before the posted re-enable runs, so one quick
    // double tap calls obtainVerificationCode() a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.obtainVerificationCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onPhoneLogin'");
    view2131298042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumberEdt = null;
    target.mCodeEdt = null;
    target.mObtainCodeBtn = null;

    // Each listener is detached before its reference is dropped; dropping it first would leave the
    // listener, and through it the activity, attached to the button.
    view2131297998.setOnClickListener(null);
    view2131297998 = null;
    view2131298042.setOnClickListener(null);
    view2131298042 = null;
  }
}
