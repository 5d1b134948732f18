/*
 * Finds RoadPlanSettingActivity's four switch views by id, stores them in the activity and nulls
 * them again in unbind; no listener is attached, so there is nothing else to detach.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.SwitchView;

/**
 * Binds the views of RoadPlanSettingActivity by id, and clears them again on unbind.
 */
public class RoadPlanSettingActivity_ViewBinding implements Unbinder {
  private RoadPlanSettingActivity target;

  @UiThread
  public RoadPlanSettingActivity_ViewBinding(RoadPlanSettingActivity target) {
    // The decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadPlanSettingActivity_ViewBinding(RoadPlanSettingActivity target, View source) {
    this.target = target;

    // Each switch must exist and be a SwitchView, or the lookup throws and the remaining fields
    // stay unset.
    target.btnFeeFirst = Utils.findRequiredViewAsType(source, R.id.btn_fee_first, "field 'btnFeeFirst'", SwitchView.class);
    target.btnTimeFirst = Utils.findRequiredViewAsType(source, R.id.btn_time_first, "field 'btnTimeFirst'", SwitchView.class);
    target.btnDisFirst = Utils.findRequiredViewAsType(source, R.id.btn_dis_first, "field 'btnDisFirst'", SwitchView.class);
    target.btnAvoidJam = Utils.findRequiredViewAsType(source, R.id.btn_avoid_jam, "field 'btnAvoidJam'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadPlanSettingActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFeeFirst = null;
    target.btnTimeFirst = null;
    target.btnDisFirst = null;
    target.btnAvoidJam = null;
  }
}
