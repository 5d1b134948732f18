/*
 * Connects `AddCustomCarActivity`'s view fields and click methods to the views found under a root
 * view, and later detaches them. Each lookup is required, so a missing id or wrong view type
 * throws and names the field or method involved. Clicks go through `DebouncingOnClickListener`,
 * which ignores repeats that come in quick succession. Clicked views are kept in fields so that
 * `unbind` can remove their listeners, and `unbind` works only once.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

public class AddCustomCarActivity_ViewBinding implements Unbinder {
  private AddCustomCarActivity target;

  /**
   * Kept only so `unbind` can detach the area-code click listener; the skip, next-step and submit
   * views below serve the same purpose.
   */
  private View areaCodeView;

  private View skipView;

  private View nextStepView;

  @UiThread
  public AddCustomCarActivity_ViewBinding(AddCustomCarActivity target) {
    // The root is the window's decor view, so the content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCustomCarActivity_ViewBinding(final AddCustomCarActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error thrown when the view is missing or has the
    // wrong type.
    target.mCarModelLayout = Utils.findRequiredViewAsType(source, R.id.layout_car_model, "field 'mCarModelLayout'", LinearLayout.class);
    target.mCarInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_car_info, "field 'mCarInfoLayout'", LinearLayout.class);
    target.mCarBrandEdt = Utils.findRequiredViewAsType(source, R.id.edt_car_brand, "field 'mCarBrandEdt'", EditText.class);
    target.mCarModelEdt = Utils.findRequiredViewAsType(source, R.id.edt_car_model, "field 'mCarModelEdt'", EditText.class);
    target.mCarNumberEdt = Utils.findRequiredViewAsType(source, R.id.edt_car_number, "field 'mCarNumberEdt'", EditText.class);
    target.mEngineNumberEdt = Utils.findRequiredViewAsType(source, R.id.edt_engine_number, "field 'mEngineNumberEdt'", EditText.class);
    // tv_area_code both fills `mAreaCodeTv` and forwards clicks to `areaCodeClick`.
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'mAreaCodeTv' and method 'areaCodeClick'");
    target.mAreaCodeTv = Utils.castView(view, R.id.tv_area_code, "field 'mAreaCodeTv'", TextView.class);
    areaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.areaCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'mSkipBtn' and method 'skipClick'");
    target.mSkipBtn = Utils.castView(view, R.id.btn_skip, "field 'mSkipBtn'", Button.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipClick();
      }
    });
    // The next-step and submit buttons only route clicks to methods, so no activity field is set
    // for them.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'nextStepClick'");
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStepClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  private View submitView;

  @Override
  @CallSuper
  public void unbind() {
    AddCustomCarActivity target = this.target;
    // A second call throws, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so they no longer point at views after unbinding.
    target.mCarModelLayout = null;
    target.mCarInfoLayout = null;
    target.mCarBrandEdt = null;
    target.mCarModelEdt = null;
    target.mCarNumberEdt = null;
    target.mEngineNumberEdt = null;
    target.mAreaCodeTv = null;
    target.mSkipBtn = null;

    // Removing the listeners stops the views from holding the anonymous classes that capture
    // `target`.
    areaCodeView.setOnClickListener(null);
    areaCodeView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
