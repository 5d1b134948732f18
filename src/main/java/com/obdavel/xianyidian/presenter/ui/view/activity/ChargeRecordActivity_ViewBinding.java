/*
 * Binds ChargeRecordActivity's listView and emptyView fields from the view tree. It also installs
 * an item-click listener that forwards only the parent and position to onItemClick. unbind nulls
 * both fields and removes the listener, and it may be called only once.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.module.view.AdapterEmptyView;

public class ChargeRecordActivity_ViewBinding implements Unbinder {
  private ChargeRecordActivity target;

  private View view2131296956;

  @UiThread
  public ChargeRecordActivity_ViewBinding(ChargeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeRecordActivity_ViewBinding(final ChargeRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'onItemClick'");
    // castView throws if the view with this id is not a LoadMoreListView, so a layout mismatch
    // fails at bind time and not at first use.
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", LoadMoreListView.class);
    view2131296956 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p2);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", AdapterEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for clearing its fields after this.target is
    // nulled, and that null is what makes a second unbind throw.
    ChargeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyView = null;

    ((AdapterView<?>) view2131296956).setOnItemClickListener(null);
    view2131296956 = null;
  }
}
