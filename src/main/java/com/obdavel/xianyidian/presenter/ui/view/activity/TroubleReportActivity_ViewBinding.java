/*
 * Attaches click handling to four views of TroubleReportActivity: two pile-trouble views and two
 * other-trouble views, found by id. All four go to the one onClick method, which receives the
 * clicked view. No activity fields are set, so the views are held only here, in the four view
 * fields, until unbind removes their listeners.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Attaches the handlers of TroubleReportActivity to its views by id; unbind detaches them.
 */
public class TroubleReportActivity_ViewBinding implements Unbinder {
  private TroubleReportActivity target;

  private View view2131298325;

  private View view2131298326;

  private View view2131298327;

  private View view2131298328;

  @UiThread
  public TroubleReportActivity_ViewBinding(TroubleReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TroubleReportActivity_ViewBinding(final TroubleReportActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw if the id is missing. No type check is made, since only View methods are used.
    view = Utils.findRequiredView(source, R.id.tv_trouble_pile, "method 'onClick'");
    view2131298325 = view;
    // Each listener captures target, so the views keep the activity referenced until unbind clears
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_trouble_pile, "method 'onClick'");
    view2131298326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_trouble_other, "method 'onClick'");
    view2131298327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trouble_other, "method 'onClick'");
    view2131298328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field itself is checked and cleared here rather than a local copy, since no activity
    // fields need nulling; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131298325.setOnClickListener(null);
    view2131298325 = null;
    view2131298326.setOnClickListener(null);
    view2131298326 = null;
    view2131298327.setOnClickListener(null);
    view2131298327 = null;
    view2131298328.setOnClickListener(null);
    view2131298328 = null;
  }
}
