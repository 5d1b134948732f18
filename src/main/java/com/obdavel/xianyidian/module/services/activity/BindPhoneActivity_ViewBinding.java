/*
 * Connects BindPhoneActivity to its layout. The constructor looks up the two edit fields and two
 * buttons by id, assigns them to the activity's fields, and routes clicks on the buttons to
 * obtainCode and submit through DebouncingOnClickListener. unbind reverses this by nulling those
 * fields and removing both click listeners.
 */
package com.obdavel.xianyidian.module.services.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View viewObtainCode;

  private View viewSubmit;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // This form binds against the window's decor view, so the activity's content view must already
    // be set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'mPhoneNumberEdt'", EditText.class);
    target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mCodeEdt'", EditText.class);
    // The obtain-code button is both a field and a click target, so its raw view is kept in
    // viewObtainCode for unbind to detach the listener later.
    view = Utils.findRequiredView(source, R.id.btn_obtain_code, "field 'mObtainCodeBtn' and method 'obtainCode'");
    target.mObtainCodeBtn = Utils.castView(view, R.id.btn_obtain_code, "field 'mObtainCodeBtn'", Button.class);
    viewObtainCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.obtainCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumberEdt = null;
    target.mCodeEdt = null;
    target.mObtainCodeBtn = null;
    target.btnSubmit = null;

    viewObtainCode.setOnClickListener(null);
    viewObtainCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
