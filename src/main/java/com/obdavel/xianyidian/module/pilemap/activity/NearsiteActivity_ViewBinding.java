/*
 * Connects NearsiteActivity's listView field to the R.id.listview view and sends item clicks to
 * its OnItemClickListener method with only the parent and the position. unbind undoes both steps
 * and may run only once per binding.
 */
package com.obdavel.xianyidian.module.pilemap.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;

public class NearsiteActivity_ViewBinding implements Unbinder {
  private NearsiteActivity target;

  private View listViewClickView;

  @UiThread
  public NearsiteActivity_ViewBinding(NearsiteActivity target) {
    // Uses the window's decor view as the root when searching for the list view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearsiteActivity_ViewBinding(final NearsiteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if R.id.listview is not in the layout. The message names
    // the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", LoadMoreListView.class);
    listViewClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Drops the clicked view and row id, forwarding only the adapter view and position.
        target.OnItemClickListener(p0, p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearsiteActivity target = this.target;
    // A second unbind call throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    ((AdapterView<?>) listViewClickView).setOnItemClickListener(null);
    listViewClickView = null;
  }
}
