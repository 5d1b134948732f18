/*
 * Wires BuildPileActivity's three clickable views to its handlers. The constructor finds each
 * required view under source, which defaults to the window decor view, keeps a reference to it and
 * installs a debouncing listener. The process link calls openPileProcess, and both cards call
 * onClick with the clicked view. unbind detaches every listener and drops all references; it may
 * run only once.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

public class BuildPileActivity_ViewBinding implements Unbinder {
  private BuildPileActivity target;

  /**
   * Each bound view is kept so that unbind can remove its listener later.
   */
  private View view2131296436;

  private View view2131296551;

  private View view2131296550;

  @UiThread
  public BuildPileActivity_ViewBinding(BuildPileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildPileActivity_ViewBinding(final BuildPileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string only names the member
    // in that error message.
    view = Utils.findRequiredView(source, R.id.build_pile_process, "method 'openPileProcess'");
    view2131296436 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPileProcess();
      }
    });
    // Both cards forward the clicked view itself, which lets onClick switch on its id.
    view = Utils.findRequiredView(source, R.id.cv_people_build_pile, "method 'onClick'");
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_company_build_pile, "method 'onClick'");
    view2131296550 = view;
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
    // A second unbind throws rather than silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
  }
}
