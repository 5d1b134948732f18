/*
 * Connects LoginActivity's six @BindView fields and five click handlers to the views of its
 * layout, and undoes both in unbind. Required lookups fail when an id is missing or the view has
 * another type. Each clickable view is kept in its own field so that unbind can remove its
 * listener. The listeners call straight into the activity's obtainVerificationCode, onPhoneLogin
 * or onThirdPartyLogin.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these holds one view whose click listener is set in the constructor: the obtain-code
   * button, then the phone-login button, then the WeChat, QQ and Sina icons.
   */
  private View view2131296424;

  private View view2131296422;

  private View view2131296833;

  private View view2131296831;

  private View view2131296832;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // btn_obtain_code is both a field and a click target, so it is found once, cast to Button for
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.btn_obtain_code, "field 'obtainCodeBtn' and method 'obtainVerificationCode'");
    target.obtainCodeBtn = Utils.castView(view, R.id.btn_obtain_code, "field 'obtainCodeBtn'", Button.class);
    view2131296424 = view;
    // DebouncingOnClickListener passes a click on to doClick, which calls the activity method, and
    // it drops a quick repeat click while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.obtainVerificationCode();
      }
    });
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'agreementTv'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    target.cbCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_checkbox, "field 'cbCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_login_phone, "method 'onPhoneLogin'");
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneLogin();
      }
    });
    // The three icons pass the clicked view on, so onThirdPartyLogin can pick the platform from
    // its id.
    view = Utils.findRequiredView(source, R.id.img_login_wechat, "method 'onThirdPartyLogin'");
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThirdPartyLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_qq, "method 'onThirdPartyLogin'");
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThirdPartyLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_sina, "method 'onThirdPartyLogin'");
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThirdPartyLogin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // unbind may run only once; target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhoneNumber = null;
    target.edtCode = null;
    target.obtainCodeBtn = null;
    target.agreementTv = null;
    target.tvPrivacy = null;
    target.cbCheckbox = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity after unbind.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
  }
}
