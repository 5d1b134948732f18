/*
 * Assigns TroubleOtherActivity's three view fields from the layout and routes submit-button clicks
 * to submit(); unbind reverses both. The one-argument constructor searches under the window's
 * decor view, and the two-argument one searches under the given source view.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.common.widget.CountEditText;
import com.obdavel.xianyidian.R;

public class TroubleOtherActivity_ViewBinding implements Unbinder {
  private TroubleOtherActivity target;

  /**
   * The submit button is kept so unbind can detach its click listener.
   */
  private View view2131296432;

  @UiThread
  public TroubleOtherActivity_ViewBinding(TroubleOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TroubleOtherActivity_ViewBinding(final TroubleOtherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name is used in that error.
    target.titleEdt = Utils.findRequiredViewAsType(source, R.id.edt_trouble_type, "field 'titleEdt'", EditText.class);
    target.questionDescEdt = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'questionDescEdt'", CountEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view2131296432 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released, so a fast double tap calls submit only once.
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
    TroubleOtherActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEdt = null;
    target.questionDescEdt = null;
    target.recyclerView = null;

    view2131296432.setOnClickListener(null);
    view2131296432 = null;
  }
}
