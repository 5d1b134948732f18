/*
 * Holds a single list view and no listeners, so unbind only has to clear that field. The
 * one-argument constructor searches the activity's decor view.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views of CarModelActivity by id, and clears them again on unbind.
 */
public class CarModelActivity_ViewBinding implements Unbinder {
  private CarModelActivity target;

  @UiThread
  public CarModelActivity_ViewBinding(CarModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarModelActivity_ViewBinding(CarModelActivity target, View source) {
    this.target = target;

    // Throws if the layout has no listview id or that view is not a ListView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarModelActivity target = this.target;
    // A second unbind throws here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
