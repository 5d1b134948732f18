/*
 * Looks up RoadPlanHistoryActivity's list, start view and empty-state layout by id. Debounced taps
 * on the start view go to the activity's onViewClicked, which takes no arguments. unbind undoes
 * all of this and may run only once.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of RoadPlanHistoryActivity by id; unbind clears the fields and
 * detaches the listeners.
 */
public class RoadPlanHistoryActivity_ViewBinding implements Unbinder {
  private RoadPlanHistoryActivity target;

  /**
   * Kept so unbind can detach the start view's listener.
   */
  private View view2131298235;

  @UiThread
  public RoadPlanHistoryActivity_ViewBinding(RoadPlanHistoryActivity target) {
    // Uses the decor view as the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadPlanHistoryActivity_ViewBinding(final RoadPlanHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.start_roadplan, "field 'startRoadplan' and method 'onViewClicked'");
    target.startRoadplan = Utils.castView(view, R.id.start_roadplan, "field 'startRoadplan'", TextView.class);
    view2131298235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view here, since only this one view is wired to it.
        target.onViewClicked();
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadPlanHistoryActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.startRoadplan = null;
    target.llNoData = null;

    // Removing the listener drops the anonymous handler, which refers to the activity.
    view2131298235.setOnClickListener(null);
    view2131298235 = null;
  }
}
