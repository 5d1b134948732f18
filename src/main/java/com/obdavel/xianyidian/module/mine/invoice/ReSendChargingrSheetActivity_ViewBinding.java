/*
 * Binds ReSendChargingrSheetActivity's email input into its etEmail field and sends debounced taps
 * on the submit button to the no-argument onClick(), so the handler gets no view argument.
 * unbind() nulls the field, detaches the listener, and throws on a second call.
 */
package com.obdavel.xianyidian.module.mine.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of ReSendChargingrSheetActivity by id; unbind clears the fields and
 * detaches the listeners.
 */
public class ReSendChargingrSheetActivity_ViewBinding implements Unbinder {
  private ReSendChargingrSheetActivity target;

  private View view2131298008;

  @UiThread
  public ReSendChargingrSheetActivity_ViewBinding(ReSendChargingrSheetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReSendChargingrSheetActivity_ViewBinding(final ReSendChargingrSheetActivity target,
      View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    // The submit button is not stored in the activity; view2131298008 holds it only so unbind()
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131298008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReSendChargingrSheetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;

    // Removing the listener stops the button from referring to the activity through the anonymous
    // listener.
    view2131298008.setOnClickListener(null);
    view2131298008 = null;
  }
}
