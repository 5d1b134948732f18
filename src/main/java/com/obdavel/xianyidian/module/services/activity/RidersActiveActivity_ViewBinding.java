/*
 * Binds the two views of RidersActiveActivity by id and routes list item clicks to its
 * OnItemClickListener, passing only the parent view and the position. unbind undoes all of it and
 * may run only once.
 */
package com.obdavel.xianyidian.module.services.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.module.view.AdapterEmptyView;

public class RidersActiveActivity_ViewBinding implements Unbinder {
  private RidersActiveActivity target;

  private View listViewRef;

  @UiThread
  public RidersActiveActivity_ViewBinding(RidersActiveActivity target) {
    // Looks the views up under the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RidersActiveActivity_ViewBinding(final RidersActiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", LoadMoreListView.class);
    // Kept so that unbind can still remove the click listener after target.listView has been set
    // to null.
    listViewRef = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemClickListener(p0, p2);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", AdapterEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RidersActiveActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyView = null;

    ((AdapterView<?>) listViewRef).setOnItemClickListener(null);
    listViewRef = null;
  }
}
