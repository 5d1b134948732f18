/*
 * Binds RoadPlanMapActivity's map, bottom button, three route option panels and a single-route
 * panel by id. Each option panel has line, time, distance and tip views. Taps on the bottom button
 * and on each of the three option layouts go through debounced listeners to onViewClicked, with
 * the tapped view as the argument. The four views with listeners are kept in private fields so
 * unbind can detach them. unbind clears every field and throws if called again.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of RoadPlanMapActivity by id; unbind clears the fields and detaches
 * the listeners.
 */
public class RoadPlanMapActivity_ViewBinding implements Unbinder {
  private RoadPlanMapActivity target;

  /**
   * These four fields keep the bottom button and the three option layouts, which are the only
   * views given listeners here.
   */
  private View view2131298245;

  private View view2131298247;

  private View view2131298252;

  private View view2131298257;

  @UiThread
  public RoadPlanMapActivity_ViewBinding(RoadPlanMapActivity target) {
    // Looks in the window's decor view; call it after setContentView so the ids resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadPlanMapActivity_ViewBinding(final RoadPlanMapActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent, and the typed form also throws when the view
    // is not a MapView. A failure stops the constructor before later fields are set.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onViewClicked'");
    target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", Button.class);
    view2131298245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The outer option layout is stored without a listener; only the three inner layouts react to
    // taps.
    target.roadplanProgramLayout = Utils.findRequiredViewAsType(source, R.id.roadplan_program_layout, "field 'roadplanProgramLayout'", LinearLayout.class);
    // Each option panel follows the same pattern: its layout gets a debounced click listener, then
    // its line view and its time, distance and tip text views are looked up.
    view = Utils.findRequiredView(source, R.id.roadplan_program_layout1, "field 'roadplanProgramLayout1' and method 'onViewClicked'");
    target.roadplanProgramLayout1 = Utils.castView(view, R.id.roadplan_program_layout1, "field 'roadplanProgramLayout1'", LinearLayout.class);
    view2131298247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The line views are stored as plain View with no cast, so any view type is accepted for these
    // ids.
    target.roadplanProgramLayout1Line = Utils.findRequiredView(source, R.id.roadplan_program_layout1_line, "field 'roadplanProgramLayout1Line'");
    target.roadplanProgramLayout1Time = Utils.findRequiredViewAsType(source, R.id.roadplan_program_layout1_time, "field 'roadplanProgramLayout1Time'", TextView.class);
    target.roadplanProgramLayout1Distance = Utils.findRequiredViewAsType(source, R.id.roadplan_program_layout1_distance, "field 'roadplanProgramLayout1Distance'", TextView.class);
    target.roadplanProgramLayout1Tip = Utils.findRequiredViewAsType(source, R.id.roadplan_program_layout1_tip, "field 'roadplanProgramLayout1Tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.roadplan_program_layout2, "field 'roadplanProgramLayout2' and method 'onViewClicked'");
    target.roadplanProgramLayout2 = Utils.castView(view, R.id.roadplan_program_layout2, "field 'roadplanProgramLayout2'", LinearLayout.class);
    view2131298252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.roadplanProgramLayout2Line = Utils.findRequiredView(source, R.id.roadplan_program_layout2_line, "field 'roadplanProgramLayout2Line'");
    target.roadplanProgramLayout2Time = Utils.findRequiredViewAsType(source, R.id.roadplan_program_layout2_time, "field 'roadplanProgramLayout2Time'", TextView.class);
    target.roadplanProgramLayout2Distance = Utils.findRequiredViewAsType(source, R.id.roadplan_program_layout2_distance, "field 'roadplanProgramLayout2Distance'", TextView.class);
    target.roadplanProgramLayout2Tip = Utils.findRequiredViewAsType(source, R.id.roadplan_program_layout2_tip, "field 'roadplanProgramLayout2Tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.roadplan_program_layout3, "field 'roadplanProgramLayout3' and method 'onViewClicked'");
    target.roadplanProgramLayout3 = Utils.castView(view, R.id.roadplan_program_layout3, "field 'roadplanProgramLayout3'", LinearLayout.class);
    view2131298257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.roadplanProgramLayout3Line = Utils.findRequiredView(source, R.id.roadplan_program_layout3_line, "field 'roadplanProgramLayout3Line'");
    target.roadplanProgramLayout3Time = Utils.findRequiredViewAsType(source, R.id.roadplan_program_layout3_time, "field 'roadplanProgramLayout3Time'", TextView.class);
    target.roadplanProgramLayout3Distance = Utils.findRequiredViewAsType(source, R.id.roadplan_program_layout3_distance, "field 'roadplanProgramLayout3Distance'", TextView.class);
    target.roadplanProgramLayout3Tip = Utils.findRequiredViewAsType(source, R.id.roadplan_program_layout3_tip, "field 'roadplanProgramLayout3Tip'", TextView.class);
    // The single-route panel has only a layout, a time and a distance view; it has no line, tip or
    // listener.
    target.roadplanProgramSingleLayout = Utils.findRequiredViewAsType(source, R.id.roadplan_program_single_layout, "field 'roadplanProgramSingleLayout'", LinearLayout.class);
    target.roadplanProgramSingleTime = Utils.findRequiredViewAsType(source, R.id.roadplan_program_single_time, "field 'roadplanProgramSingleTime'", TextView.class);
    target.roadplanProgramSingleDistance = Utils.findRequiredViewAsType(source, R.id.roadplan_program_single_distance, "field 'roadplanProgramSingleDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadPlanMapActivity target = this.target;
    // A null target means unbind already ran; clearing it first makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 fields bound in the constructor are set back to null, so the activity keeps no views
    // after unbind.
    target.mapview = null;
    target.bottomBtn = null;
    target.roadplanProgramLayout = null;
    target.roadplanProgramLayout1 = null;
    target.roadplanProgramLayout1Line = null;
    target.roadplanProgramLayout1Time = null;
    target.roadplanProgramLayout1Distance = null;
    target.roadplanProgramLayout1Tip = null;
    target.roadplanProgramLayout2 = null;
    target.roadplanProgramLayout2Line = null;
    target.roadplanProgramLayout2Time = null;
    target.roadplanProgramLayout2Distance = null;
    target.roadplanProgramLayout2Tip = null;
    target.roadplanProgramLayout3 = null;
    target.roadplanProgramLayout3Line = null;
    target.roadplanProgramLayout3Time = null;
    target.roadplanProgramLayout3Distance = null;
    target.roadplanProgramLayout3Tip = null;
    target.roadplanProgramSingleLayout = null;
    target.roadplanProgramSingleTime = null;
    target.roadplanProgramSingleDistance = null;

    // Detaching the four listeners lets the views drop the anonymous handlers, which refer to the
    // activity.
    view2131298245.setOnClickListener(null);
    view2131298245 = null;
    view2131298247.setOnClickListener(null);
    view2131298247 = null;
    view2131298252.setOnClickListener(null);
    view2131298252 = null;
    view2131298257.setOnClickListener(null);
    view2131298257 = null;
  }
}
