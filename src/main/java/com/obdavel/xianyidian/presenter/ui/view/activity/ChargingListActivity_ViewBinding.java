/*
 * Connects ChargingListActivity's annotated fields and handlers to the views in its layout, and
 * detaches them again. The constructor looks up each view by id, assigns it to the activity and
 * installs listeners that forward to onItemClick and onViewClicked. unbind reverses each step and
 * may run only once.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.module.view.AdapterEmptyView;

public class ChargingListActivity_ViewBinding implements Unbinder {
  private ChargingListActivity target;

  /**
   * Kept only so unbind can remove the item-click listener from the list.
   */
  private View listViewView;

  private View chargemoreBtnView;

  @UiThread
  public ChargingListActivity_ViewBinding(ChargingListActivity target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingListActivity_ViewBinding(final ChargingListActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, the lookup fails with an error that names the field and method
    // bound to it.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", LoadMoreListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the parent and the position are forwarded; the row view and row id are dropped.
        target.onItemClick(p0, p2);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", AdapterEmptyView.class);
    view = Utils.findRequiredView(source, R.id.chargemore_btn, "field 'charmoreBtn' and method 'onViewClicked'");
    target.charmoreBtn = Utils.castView(view, R.id.chargemore_btn, "field 'charmoreBtn'", ImageView.class);
    chargemoreBtnView = view;
    // A debouncing listener filters taps that arrive in rapid succession before they reach
    // onViewClicked.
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
    ChargingListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyView = null;
    target.charmoreBtn = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;
    chargemoreBtnView.setOnClickListener(null);
    chargemoreBtnView = null;
  }
}
