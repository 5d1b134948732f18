/*
 * Fills WelcomeActivity's banner field from the window's decor view and nulls it again on unbind;
 * there are no handlers to detach.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.common.widget.banner.Banner;
import com.obdavel.xianyidian.R;

/**
 * Binds the views of WelcomeActivity by id, and clears them again on unbind.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Throws, naming banner, if the layout has no banner id or the view is not this Banner type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A cleared target makes a repeat unbind throw.
    this.target = null;

    target.banner = null;
  }
}
