/*
 * Wires ComplaintsActivity's four view fields and its two click handlers to the layout, and tears
 * them down in unbind. Views are looked up from the given root, or from the window's decor view,
 * and a missing required id fails with an error naming the field or method.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.common.widget.CountEditText;
import com.obdavel.xianyidian.R;

public class ComplaintsActivity_ViewBinding implements Unbinder {
  private ComplaintsActivity target;

  /**
   * Held only so unbind can detach the listener from the commit button.
   */
  private View commitBtnView;

  private View layoutSelectTypeView;

  @UiThread
  public ComplaintsActivity_ViewBinding(ComplaintsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintsActivity_ViewBinding(final ComplaintsActivity target, View source) {
    this.target = target;

    View view;
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'typeTv'", TextView.class);
    target.contentCEdt = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'contentCEdt'", CountEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'commitBtn' and method 'onSubmit'");
    target.commitBtn = Utils.castView(view, R.id.btn_commit, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    // Debouncing filters rapid repeat taps before they reach onSubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.telephoneTv = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'telephoneTv'", TextView.class);
    // layout_select_type has a click handler but no field on the activity, so this binding keeps
    // the only reference, which unbind uses.
    view = Utils.findRequiredView(source, R.id.layout_select_type, "method 'selectQuestType'");
    layoutSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectQuestType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintsActivity target = this.target;
    // target is cleared first, so a second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.contentCEdt = null;
    target.commitBtn = null;
    target.telephoneTv = null;

    // Listeners are removed after the activity's fields are cleared; the stored view references
    // make this possible.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    layoutSelectTypeView.setOnClickListener(null);
    layoutSelectTypeView = null;
  }
}
