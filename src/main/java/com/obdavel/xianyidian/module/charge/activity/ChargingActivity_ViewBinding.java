/*
 * Connects a ChargingActivity to its views. The two-argument constructor looks up every view by id
 * into the activity's fields. Five of those views also get a click listener that forwards to the
 * activity's onClick. The five are kept in this object's own fields too, because unbind needs them
 * to detach the listeners after clearing the activity's fields. The one-argument constructor only
 * chooses the search root, and after unbind target is null, so a second unbind throws.
 */
package com.obdavel.xianyidian.module.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.TitanicView.TitanicTextView;

/**
 * Binds the views and handlers of ChargingActivity by id; unbind clears the fields and detaches the
 * listeners.
 */
public class ChargingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  private ChargingActivity target;

  /**
   * These five fields hold the clickable views, kept only so unbind can clear their listeners.
   */
  private View view2131298049;

  private View view2131298051;

  private View view2131298052;

  private View view2131298053;

  private View view2131298056;

  @UiThread
  public ChargingActivity_ViewBinding(ChargingActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    // Otherwise each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingActivity_ViewBinding(final ChargingActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click source, findRequiredView fetches the plain View
    // first. castView then checks that it is an ImageView and throws on any other type. The uncast
    // View is the one stored for unbind.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view2131298049 = view;
    // Every listener here calls the same target.onClick, which must branch on the view id. Rapid
    // repeat clicks are suppressed by DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.carChargingAnim = Utils.findRequiredViewAsType(source, R.id.car_charging_anim, "field 'carChargingAnim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.charge_btn, "field 'chargeBtn' and method 'onClick'");
    target.chargeBtn = Utils.castView(view, R.id.charge_btn, "field 'chargeBtn'", ImageView.class);
    view2131298051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chargemore_btn, "field 'charmoreBtn' and method 'onClick'");
    target.charmoreBtn = Utils.castView(view, R.id.chargemore_btn, "field 'charmoreBtn'", ImageView.class);
    view2131298052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A TextView can be a click source too; it goes through the same cast-then-listen steps as the
    // image buttons.
    view = Utils.findRequiredView(source, R.id.tv_charginglist, "field 'tvCharginglist' and method 'onClick'");
    target.tvCharginglist = Utils.castView(view, R.id.tv_charginglist, "field 'tvCharginglist'", TextView.class);
    view2131298053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are display-only: they are assigned to fields but get no listener, so
    // unbind only nulls them.
    target.elec = Utils.findRequiredViewAsType(source, R.id.elec, "field 'elec'", TextView.class);
    target.socPercent = Utils.findRequiredViewAsType(source, R.id.soc_percent, "field 'socPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.price_detail, "field 'priceDetail' and method 'onClick'");
    target.priceDetail = Utils.castView(view, R.id.price_detail, "field 'priceDetail'", LinearLayout.class);
    view2131298056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // soc must be a TitanicTextView in the layout; any other class under this id makes the cast
    // throw when the binding is created.
    target.soc = Utils.findRequiredViewAsType(source, R.id.soc, "field 'soc'", TitanicTextView.class);
    target.socLayout = Utils.findRequiredViewAsType(source, R.id.soc_layout, "field 'socLayout'", LinearLayout.class);
    target.chargingBg = Utils.findRequiredViewAsType(source, R.id.charging_bg, "field 'chargingBg'", RelativeLayout.class);
    target.carrierIcon = Utils.findRequiredViewAsType(source, R.id.carrier_icon, "field 'carrierIcon'", ImageView.class);
    target.carrierName = Utils.findRequiredViewAsType(source, R.id.carrier_name, "field 'carrierName'", TextView.class);
    target.stationName = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'stationName'", TextView.class);
    target.bottomWaveView = Utils.findRequiredViewAsType(source, R.id.bottom_wave_view, "field 'bottomWaveView'", ImageView.class);
    // All four weather frames are required, so a layout missing any of them makes the constructor
    // throw.
    target.weatherAnimDayLayout1 = Utils.findRequiredViewAsType(source, R.id.weather_anim_day_layout_1, "field 'weatherAnimDayLayout1'", FrameLayout.class);
    target.weatherAnimDayLayout2 = Utils.findRequiredViewAsType(source, R.id.weather_anim_day_layout_2, "field 'weatherAnimDayLayout2'", FrameLayout.class);
    target.weatherAnimDayLayout3 = Utils.findRequiredViewAsType(source, R.id.weather_anim_day_layout_3, "field 'weatherAnimDayLayout3'", FrameLayout.class);
    target.weatherAnimNightLayout = Utils.findRequiredViewAsType(source, R.id.weather_anim_night_layout, "field 'weatherAnimNightLayout'", FrameLayout.class);
    target.relPrompt = Utils.findRequiredViewAsType(source, R.id.rel_prompt, "field 'relPrompt'", LinearLayout.class);
    target.imgPrompt = Utils.findRequiredViewAsType(source, R.id.img_prompt, "field 'imgPrompt'", ImageView.class);
    target.chargingInfoLayout = Utils.findRequiredViewAsType(source, R.id.charging_info_layout, "field 'chargingInfoLayout'", LinearLayout.class);
    target.chargeBottomLayout = Utils.findRequiredViewAsType(source, R.id.charge_bottom_layout, "field 'chargeBottomLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can be cleared after this.target is nulled.
    ChargingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws at the check above instead of running
    // twice.
    this.target = null;

    // Every field set in the constructor is nulled here, 26 in all. That includes the five that
    // also carry listeners, so a field added to the constructor needs a matching line here.
    target.backBtn = null;
    target.carChargingAnim = null;
    target.chargeBtn = null;
    target.charmoreBtn = null;
    target.tvCharginglist = null;
    target.elec = null;
    target.socPercent = null;
    target.priceDetail = null;
    target.price = null;
    target.time = null;
    target.soc = null;
    target.socLayout = null;
    target.chargingBg = null;
    target.carrierIcon = null;
    target.carrierName = null;
    target.stationName = null;
    target.bottomWaveView = null;
    target.weatherAnimDayLayout1 = null;
    target.weatherAnimDayLayout2 = null;
    target.weatherAnimDayLayout3 = null;
    target.weatherAnimNightLayout = null;
    target.relPrompt = null;
    target.imgPrompt = null;
    target.chargingInfoLayout = null;
    target.chargeBottomLayout = null;
    target.bottomLayout = null;

    // Listeners are detached because each one holds the activity through its captured target. Only
    // then are the view references dropped.
    view2131298049.setOnClickListener(null);
    view2131298049 = null;
    view2131298051.setOnClickListener(null);
    view2131298051 = null;
    view2131298052.setOnClickListener(null);
    view2131298052 = null;
    view2131298053.setOnClickListener(null);
    view2131298053 = null;
    view2131298056.setOnClickListener(null);
    view2131298056 = null;
  }
}
