/*
 * Binds PolicyActivity's view pager and tab indicator, and sends clicks on the title bar's left
 * area to onBack. The clicked view is kept in view2131298231 so that unbind can detach its
 * listener after nulling the two fields.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.widget.NoScrollViewPager;

/**
 * Binds the views and handlers of PolicyActivity by id; unbind clears the fields and detaches the
 * listeners.
 */
public class PolicyActivity_ViewBinding implements Unbinder {
  private PolicyActivity target;

  private View view2131298231;

  @UiThread
  public PolicyActivity_ViewBinding(PolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyActivity_ViewBinding(final PolicyActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mTabIndicator'", TabLayout.class);
    // This view is found but not stored on the activity; only the click handler needs it.
    view = Utils.findRequiredView(source, R.id.title_bar_left_img_text_layout, "method 'onBack'");
    view2131298231 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabIndicator = null;

    // Removing the listener drops the view's reference back to target.
    view2131298231.setOnClickListener(null);
    view2131298231 = null;
  }
}
