/*
 * Binds the phone, code, obtain and cancel views into the activity's fields and sends clicks from
 * both buttons to myClick. Each view is looked up as required, so ButterKnife fails with the
 * quoted description if the layout lacks the id or the view has the wrong type. unbind nulls the
 * activity's view fields and detaches both listeners, and it throws if called a second time.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

public class AccountCancelGetCodeActivity_ViewBinding implements Unbinder {
  private AccountCancelGetCodeActivity target;

  private View viewObtainCode;

  private View viewCancel;

  @UiThread
  public AccountCancelGetCodeActivity_ViewBinding(AccountCancelGetCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCancelGetCodeActivity_ViewBinding(final AccountCancelGetCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhone'", TextView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // One lookup provides both the field and the click target; the view is then cast to TextView
    // for the obtainCodeBtn field.
    view = Utils.findRequiredView(source, R.id.btn_obtain_code, "field 'obtainCodeBtn' and method 'myClick'");
    target.obtainCodeBtn = Utils.castView(view, R.id.btn_obtain_code, "field 'obtainCodeBtn'", TextView.class);
    viewObtainCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'myClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewCancel = view;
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
    // A local copy is kept so the activity's fields can still be nulled after this.target has been
    // cleared.
    AccountCancelGetCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.edtCode = null;
    target.obtainCodeBtn = null;
    target.btnCancel = null;

    // Removing the listeners drops their references to the activity, so it is not held after
    // unbinding.
    viewObtainCode.setOnClickListener(null);
    viewObtainCode = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
