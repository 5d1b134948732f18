/*
 * Binds RoutePlanActivity's history list, start and end address fields, swap icon, mileage input,
 * plan button, add-car text and recorder text, and wires their events. Item clicks on the history
 * list go to onItemClick. The five clickable views share onViewClicked, which receives the clicked
 * view and has to tell them apart by it. Each view with a listener is also kept in its own saved
 * view field, so unbind can detach it after clearing the activity's fields.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.obdavel.common.widget.SuperTextView;
import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of RoutePlanActivity by id; unbind clears the fields and detaches
 * the listeners.
 */
public class RoutePlanActivity_ViewBinding implements Unbinder {
  private RoutePlanActivity target;

  private View view2131298373;

  private View view2131298376;

  private View view2131298377;

  private View view2131298378;

  private View view2131298380;

  private View view2131298381;

  @UiThread
  public RoutePlanActivity_ViewBinding(RoutePlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutePlanActivity_ViewBinding(final RoutePlanActivity target, View source) {
    this.target = target;

    View view;
    // For views that are both a field and a handler, findRequiredView locates the view once and
    // castView then checks its type, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.roadplan_history_list, "field 'roadplanHistoryList' and method 'onItemClick'");
    target.roadplanHistoryList = Utils.castView(view, R.id.roadplan_history_list, "field 'roadplanHistoryList'", SwipeMenuListView.class);
    view2131298373 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_start, "field 'startAddrTv' and method 'onViewClicked'");
    target.startAddrTv = Utils.castView(view, R.id.tv_address_start, "field 'startAddrTv'", TextView.class);
    view2131298376 = view;
    // Every clickable view here uses the same debouncing listener type, and each one calls
    // onViewClicked with its own view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_exchange_start_end, "field 'exchangeImg' and method 'onViewClicked'");
    target.exchangeImg = Utils.castView(view, R.id.img_exchange_start_end, "field 'exchangeImg'", ImageView.class);
    view2131298377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_end, "field 'endAddrTv' and method 'onViewClicked'");
    target.endAddrTv = Utils.castView(view, R.id.tv_address_end, "field 'endAddrTv'", TextView.class);
    view2131298378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // maxMileageEdt and recorderTv are fields only, with no handler, so they get the single-step
    // typed lookup and no saved view.
    target.maxMileageEdt = Utils.findRequiredViewAsType(source, R.id.edt_max_mileage, "field 'maxMileageEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_start_plan, "field 'startPlanBtn' and method 'onViewClicked'");
    target.startPlanBtn = Utils.castView(view, R.id.btn_start_plan, "field 'startPlanBtn'", Button.class);
    view2131298380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // addCarTv is cast to SuperTextView; if the layout holds a plain TextView under this id, the
    // cast throws.
    view = Utils.findRequiredView(source, R.id.tv_add_car_model, "field 'addCarTv' and method 'onViewClicked'");
    target.addCarTv = Utils.castView(view, R.id.tv_add_car_model, "field 'addCarTv'", SuperTextView.class);
    view2131298381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recorderTv = Utils.findRequiredViewAsType(source, R.id.tv_recorder, "field 'recorderTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutePlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws instead of touching an
    // already cleared object.
    this.target = null;

    target.roadplanHistoryList = null;
    target.startAddrTv = null;
    target.exchangeImg = null;
    target.endAddrTv = null;
    target.maxMileageEdt = null;
    target.startPlanBtn = null;
    target.addCarTv = null;
    target.recorderTv = null;

    ((AdapterView<?>) view2131298373).setOnItemClickListener(null);
    view2131298373 = null;
    view2131298376.setOnClickListener(null);
    view2131298376 = null;
    view2131298377.setOnClickListener(null);
    view2131298377 = null;
    view2131298378.setOnClickListener(null);
    view2131298378 = null;
    view2131298380.setOnClickListener(null);
    view2131298380 = null;
    view2131298381.setOnClickListener(null);
    view2131298381 = null;
  }
}
