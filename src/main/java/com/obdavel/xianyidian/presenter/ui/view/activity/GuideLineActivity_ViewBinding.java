/*
 * Wires GuideLineActivity's tab indicator, view pager, loading indicator and no-data layout to
 * their views by id, and clears them again in unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any given root.
 * Utils.findRequiredViewAsType fails when an id is missing or the view has another type, so the
 * layout must hold all four ids. unbind may run only once: target is set to null first, so a
 * second call throws IllegalStateException.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.widget.NoScrollViewPager;

public class GuideLineActivity_ViewBinding implements Unbinder {
  private GuideLineActivity target;

  @UiThread
  public GuideLineActivity_ViewBinding(GuideLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideLineActivity_ViewBinding(GuideLineActivity target, View source) {
    this.target = target;

    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tabIndicator'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", AVLoadingIndicatorView.class);
    target.mNoDataImg = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'mNoDataImg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabIndicator = null;
    target.viewPager = null;
    target.mLoadingLayout = null;
    target.mNoDataImg = null;
  }
}
