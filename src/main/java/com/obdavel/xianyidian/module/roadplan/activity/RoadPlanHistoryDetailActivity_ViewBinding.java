/*
 * Binds RoadPlanHistoryDetailActivity's map, sliding panel, list and text views by id into the
 * activity's fields. Debounced taps on the save button are forwarded to onViewClicked. Only the
 * save button gets a listener, so it alone is kept for unbind, which nulls every field and may run
 * only once.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.slidingUpPanel.SlidingUpPanelLayout;

/**
 * Binds the views and handlers of RoadPlanHistoryDetailActivity by id; unbind clears the fields and
 * detaches the listeners.
 */
public class RoadPlanHistoryDetailActivity_ViewBinding implements Unbinder {
  private RoadPlanHistoryDetailActivity target;

  /**
   * The single view with a listener; unbind uses it to remove that listener.
   */
  private View view2131298238;

  @UiThread
  public RoadPlanHistoryDetailActivity_ViewBinding(RoadPlanHistoryDetailActivity target) {
    // The decor view is searched, so this has to run after the content layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadPlanHistoryDetailActivity_ViewBinding(final RoadPlanHistoryDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of another type throws from the
    // constructor and leaves the later fields unset.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.panelView = Utils.findRequiredViewAsType(source, R.id.panel_view, "field 'panelView'", ImageView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    view2131298238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler ignores which view was tapped and calls onViewClicked with no arguments.
        target.onViewClicked();
      }
    });
    target.bottomInfoLayoutEnd = Utils.findRequiredViewAsType(source, R.id.bottom_info_layout_end, "field 'bottomInfoLayoutEnd'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.panelLayout = Utils.findRequiredViewAsType(source, R.id.panel_layout, "field 'panelLayout'", LinearLayout.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.path = Utils.findRequiredViewAsType(source, R.id.path, "field 'path'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView.class);
    // The sliding view is cast to the app's SlidingUpPanelLayout, so the layout must use that
    // class for this id.
    target.slidingView = Utils.findRequiredViewAsType(source, R.id.sliding_view, "field 'slidingView'", SlidingUpPanelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadPlanHistoryDetailActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing a field only drops the reference; apart from removing the save button's listener,
    // unbind calls nothing on the views themselves.
    target.mapView = null;
    target.panelView = null;
    target.bottomLayout = null;
    target.saveBtn = null;
    target.bottomInfoLayoutEnd = null;
    target.listview = null;
    target.panelLayout = null;
    target.distance = null;
    target.path = null;
    target.start = null;
    target.end = null;
    target.slidingView = null;

    // Removing the listener drops the anonymous handler, which refers to the activity.
    view2131298238.setOnClickListener(null);
    view2131298238 = null;
  }
}
