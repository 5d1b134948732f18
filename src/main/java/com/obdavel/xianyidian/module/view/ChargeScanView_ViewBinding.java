/*
 * Looks up the billing text views and the clickable layout of `ChargeScanView` inside the view
 * itself, and forwards clicks on that layout to the view's `onClick()`. `unbind` reverses both
 * steps.
 */
package com.obdavel.xianyidian.module.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of ChargeScanView by id; unbind clears the fields and detaches the
 * listeners.
 */
public class ChargeScanView_ViewBinding implements Unbinder {
  private ChargeScanView target;

  /**
   * Kept so that `unbind` can detach the click listener from the same view it was attached to.
   */
  private View view2131296385;

  @UiThread
  public ChargeScanView_ViewBinding(ChargeScanView target) {
    // The view is its own search root, because `ChargeScanView` is itself the view that holds the
    // bound children.
    this(target, target);
  }

  @UiThread
  public ChargeScanView_ViewBinding(final ChargeScanView target, View source) {
    this.target = target;

    View view;
    target.bill_elc_tv = Utils.findRequiredViewAsType(source, R.id.bill_elc_tv, "field 'bill_elc_tv'", TextView.class);
    target.bill_time_tv = Utils.findRequiredViewAsType(source, R.id.bill_time_tv, "field 'bill_time_tv'", TextView.class);
    target.bill_money_tv = Utils.findRequiredViewAsType(source, R.id.bill_money_tv, "field 'bill_money_tv'", TextView.class);
    // The id names differ from the field names here and for `support_carr_tv`, so a renamed id
    // must be changed in both places.
    target.bill_times_tv = Utils.findRequiredViewAsType(source, R.id.charging_times_tv, "field 'bill_times_tv'", TextView.class);
    target.support_carr_tv = Utils.findRequiredViewAsType(source, R.id.tv_support_carr, "field 'support_carr_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_carr, "field 'carr_layout' and method 'onClick'");
    target.carr_layout = Utils.castView(view, R.id.layout_carr, "field 'carr_layout'", LinearLayout.class);
    view2131296385 = view;
    // The debouncing listener drops a click that follows too soon after another, so a quick double
    // tap calls `onClick()` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeScanView target = this.target;
    // A second `unbind` throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bill_elc_tv = null;
    target.bill_time_tv = null;
    target.bill_money_tv = null;
    target.bill_times_tv = null;
    target.support_carr_tv = null;
    target.carr_layout = null;

    // Detaching the listener stops the anonymous class, which captures `target`, from keeping the
    // view reachable after unbind.
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}
