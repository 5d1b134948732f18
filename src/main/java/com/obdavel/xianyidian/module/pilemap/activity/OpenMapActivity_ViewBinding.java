/*
 * Connects OpenMapActivity's mapStyleView field to R.id.mapstyle_view and sends clicks on
 * R.id.rl_navigation to openNavigation. unbind clears the field and the click listener, and may
 * run only once.
 */
package com.obdavel.xianyidian.module.pilemap.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.view.MapStyleView;

public class OpenMapActivity_ViewBinding implements Unbinder {
  private OpenMapActivity target;

  private View navigationClickView;

  @UiThread
  public OpenMapActivity_ViewBinding(OpenMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenMapActivity_ViewBinding(final OpenMapActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view and checks its type in one step. It fails at bind time if the id is missing
    // or the view is not a MapStyleView.
    target.mapStyleView = Utils.findRequiredViewAsType(source, R.id.mapstyle_view, "field 'mapStyleView'", MapStyleView.class);
    view = Utils.findRequiredView(source, R.id.rl_navigation, "method 'openNavigation'");
    navigationClickView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so fast double
    // taps open navigation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNavigation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenMapActivity target = this.target;
    // A second unbind call throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapStyleView = null;

    navigationClickView.setOnClickListener(null);
    navigationClickView = null;
  }
}
