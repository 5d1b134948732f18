/*
 * Attaches SetUserNameActivity to its layout. The head image and the name input are stored into
 * the activity. The submit button gets no field; its taps are routed to onViewClicked(). unbind()
 * clears both fields and the listener, and may run only once.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.view.CircleImageView;

/**
 * Binds the views and handlers of SetUserNameActivity by id; unbind clears the fields and detaches
 * the listeners.
 */
public class SetUserNameActivity_ViewBinding implements Unbinder {
  private SetUserNameActivity target;

  private View view2131298008;

  @UiThread
  public SetUserNameActivity_ViewBinding(SetUserNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUserNameActivity_ViewBinding(final SetUserNameActivity target, View source) {
    this.target = target;

    View view;
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImageView'", CircleImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The submit button is needed only for its listener, so it is kept in view2131298008 rather
    // than in a field of the activity.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131298008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUserNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImageView = null;
    target.etName = null;

    // Detaching the listener drops the anonymous listener's reference to the activity, which the
    // button would otherwise keep holding.
    view2131298008.setOnClickListener(null);
    view2131298008 = null;
  }
}
