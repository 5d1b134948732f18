/*
 * Connects the guide-line web fragment to its container view. The constructor finds the required
 * frame layout in the source view and stores it on the target fragment, and unbind clears that
 * field again.
 */
package com.obdavel.xianyidian.presenter.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

public class GuideLineWebViewFragment_ViewBinding implements Unbinder {
  private GuideLineWebViewFragment target;

  @UiThread
  public GuideLineWebViewFragment_ViewBinding(GuideLineWebViewFragment target, View source) {
    this.target = target;

    // ButterKnife throws here if the layout has no view with this id or that view is not a
    // FrameLayout.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideLineWebViewFragment target = this.target;
    // A second unbind call fails here, because the first call nulls target before it clears the
    // view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
