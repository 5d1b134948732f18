/*
 * Two text views serve as both fields and click targets. Tapping the brand text calls
 * modifyCarInfo and tapping the model text calls modifyCarModel, and neither call receives the
 * view. Four more views are plain fields. Both constructors end in the two-argument one, and
 * unbind throws if it is called twice.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of CarListActivity by id; unbind clears the fields and detaches the
 * listeners.
 */
public class CarListActivity_ViewBinding implements Unbinder {
  private CarListActivity target;

  private View view2131298043;

  private View view2131298044;

  @UiThread
  public CarListActivity_ViewBinding(CarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarListActivity_ViewBinding(final CarListActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the listener, and the description names both uses
    // so that an error for a missing view mentions each.
    view = Utils.findRequiredView(source, R.id.tv_car_brand, "field 'mCarBrandTv' and method 'modifyCarInfo'");
    // castView checks that the found view is a TextView, and throws rather than assign the wrong
    // type.
    target.mCarBrandTv = Utils.castView(view, R.id.tv_car_brand, "field 'mCarBrandTv'", TextView.class);
    view2131298043 = view;
    // Debouncing drops a second click that arrives before the first click's re-enable has run, so
    // a double tap calls modifyCarInfo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyCarInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_model, "field 'mCarModelTv' and method 'modifyCarModel'");
    target.mCarModelTv = Utils.castView(view, R.id.tv_car_model, "field 'mCarModelTv'", TextView.class);
    view2131298044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyCarModel();
      }
    });
    target.mCarNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mCarNumberTv'", TextView.class);
    target.mCarEngineNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_car_engine, "field 'mCarEngineNumberTv'", TextView.class);
    target.mCarDisplayImg = Utils.findRequiredViewAsType(source, R.id.img_car_model, "field 'mCarDisplayImg'", RoundedImageView.class);
    target.mAddCarStateTv = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'mAddCarStateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so the check above makes a second unbind throw instead of clearing
    // the fields twice.
    this.target = null;

    target.mCarBrandTv = null;
    target.mCarModelTv = null;
    target.mCarNumberTv = null;
    target.mCarEngineNumberTv = null;
    target.mCarDisplayImg = null;
    target.mAddCarStateTv = null;

    // The stored view references let the listeners be removed even though the target's fields were
    // just cleared.
    view2131298043.setOnClickListener(null);
    view2131298043 = null;
    view2131298044.setOnClickListener(null);
    view2131298044 = null;
  }
}
