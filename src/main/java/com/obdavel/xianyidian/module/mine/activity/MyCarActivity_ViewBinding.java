/*
 * Assigns a list, two layouts named for no-data and has-data, and a container. Taps on tv_no_car
 * and tv_add_car go to one onViewClicked handler, which receives the tapped view. Both clickable
 * views are stored only so unbind can detach their listeners.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of MyCarActivity by id; unbind clears the fields and detaches the
 * listeners.
 */
public class MyCarActivity_ViewBinding implements Unbinder {
  private MyCarActivity target;

  private View view2131298203;

  private View view2131298204;

  @UiThread
  public MyCarActivity_ViewBinding(MyCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCarActivity_ViewBinding(final MyCarActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view throws here, during binding, rather than later on first use.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.llHasData = Utils.findRequiredViewAsType(source, R.id.ll_has_data, "field 'llHasData'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_car, "method 'onViewClicked'");
    view2131298203 = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's reset has run,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_car, "method 'onViewClicked'");
    view2131298204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second unbind throws at the check above.
    this.target = null;

    target.listview = null;
    target.llNoData = null;
    target.llHasData = null;
    target.container = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131298203.setOnClickListener(null);
    view2131298203 = null;
    view2131298204.setOnClickListener(null);
    view2131298204 = null;
  }
}
