/*
 * Binds a load-more list whose item taps call the activity's OnItemClickListener with the adapter
 * view and position, plus an empty view. The list reference is also kept so unbind can remove its
 * item listener.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.module.view.AdapterEmptyView;

/**
 * Binds the views and handlers of MyFavorActivity by id; unbind clears the fields and detaches the
 * listeners.
 */
public class MyFavorActivity_ViewBinding implements Unbinder {
  private MyFavorActivity target;

  private View view2131298030;

  @UiThread
  public MyFavorActivity_ViewBinding(MyFavorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavorActivity_ViewBinding(final MyFavorActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the item listener, and castView then checks that the
    // found view is a LoadMoreListView.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", LoadMoreListView.class);
    view2131298030 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The row view p1 and id p3 are dropped, and item taps are not debounced.
        target.OnItemClickListener(p0, p2);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", AdapterEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws at the check above, since target is now null.
    this.target = null;

    target.listView = null;
    target.emptyView = null;

    ((AdapterView<?>) view2131298030).setOnItemClickListener(null);
    view2131298030 = null;
  }
}
