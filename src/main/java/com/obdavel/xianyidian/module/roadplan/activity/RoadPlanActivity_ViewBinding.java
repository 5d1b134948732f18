/*
 * Looks up RoadPlanActivity's views by id inside a source view and stores them in the activity's
 * fields. Taps on the car, start, end, start-planning and swap views go to onViewClicked, and item
 * taps on the history list go to onItemClick. Each view that gets a listener is also kept in a
 * private field so unbind can detach it later. The constructor needs the layout to be in place,
 * and unbind may run only once.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.obdavel.common.widget.SuperTextView;
import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of RoadPlanActivity by id; unbind clears the fields and detaches the
 * listeners.
 */
public class RoadPlanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private RoadPlanActivity target;

  /**
   * Each of these fields keeps a view that got a listener, so unbind can remove that listener;
   * views without a listener are stored only in the activity.
   */
  private View view2131298366;

  private View view2131298367;

  private View view2131298368;

  private View view2131298370;

  private View view2131298373;

  private View view2131298375;

  /**
   * Searches the whole window through the decor view, so the content layout must already be set or
   * the first required lookup throws.
   */
  @UiThread
  public RoadPlanActivity_ViewBinding(RoadPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against the given source view, which only has to contain every id looked up below.
   */
  @UiThread
  public RoadPlanActivity_ViewBinding(final RoadPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView throws when the view is of
    // another type; the description string names the field and method in that error. A failure
    // stops the constructor before later fields are set.
    view = Utils.findRequiredView(source, R.id.roadplan_mycar, "field 'roadplanMycar' and method 'onViewClicked'");
    target.roadplanMycar = Utils.castView(view, R.id.roadplan_mycar, "field 'roadplanMycar'", SuperTextView.class);
    view2131298366 = view;
    // DebouncingOnClickListener drops taps that come before a runnable it posts re-enables it, so
    // a fast double tap calls onViewClicked once; the tapped view is passed along as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_address, "field 'startAddress' and method 'onViewClicked'");
    target.startAddress = Utils.castView(view, R.id.start_address, "field 'startAddress'", TextView.class);
    view2131298367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_address, "field 'endAddress' and method 'onViewClicked'");
    target.endAddress = Utils.castView(view, R.id.end_address, "field 'endAddress'", TextView.class);
    view2131298368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.endurance = Utils.findRequiredViewAsType(source, R.id.endurance, "field 'endurance'", EditText.class);
    view = Utils.findRequiredView(source, R.id.roadplan_start, "field 'roadplanStart' and method 'onViewClicked'");
    target.roadplanStart = Utils.castView(view, R.id.roadplan_start, "field 'roadplanStart'", Button.class);
    view2131298370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'historyTitle'", LinearLayout.class);
    target.divider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'divider2'");
    // The history list gets an item listener instead of a click listener, which is why it is cast
    // to AdapterView here and again in unbind.
    view = Utils.findRequiredView(source, R.id.roadplan_history_list, "field 'roadplanHistoryList' and method 'onItemClick'");
    target.roadplanHistoryList = Utils.castView(view, R.id.roadplan_history_list, "field 'roadplanHistoryList'", SwipeMenuListView.class);
    view2131298373 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.disTip = Utils.findRequiredViewAsType(source, R.id.dis_tip, "field 'disTip'", TextView.class);
    // The swap button has no field in the activity; it is looked up only to attach its handler,
    // and the private field is its sole holder here.
    view = Utils.findRequiredView(source, R.id.exchange_start_end_btn, "method 'onViewClicked'");
    view2131298375 = view;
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
    RoadPlanActivity target = this.target;
    // Reading target and then clearing it makes a second unbind throw instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from pointing at views after unbind.
    target.roadplanMycar = null;
    target.startAddress = null;
    target.endAddress = null;
    target.endurance = null;
    target.roadplanStart = null;
    target.historyTitle = null;
    target.divider2 = null;
    target.roadplanHistoryList = null;
    target.disTip = null;

    // The anonymous listeners refer to the activity, so removing them lets the views release it.
    // Five of the kept views get their click listener cleared; the list's item listener is cleared
    // through the same cast that set it.
    view2131298366.setOnClickListener(null);
    view2131298366 = null;
    view2131298367.setOnClickListener(null);
    view2131298367 = null;
    view2131298368.setOnClickListener(null);
    view2131298368 = null;
    view2131298370.setOnClickListener(null);
    view2131298370 = null;
    ((AdapterView<?>) view2131298373).setOnItemClickListener(null);
    view2131298373 = null;
    view2131298375.setOnClickListener(null);
    view2131298375 = null;
  }
}
