/*
 * Binds the drag container, the recycler view and the empty view of NewsListFragment, and routes
 * taps on the empty view to onRetryClock. unbind clears the three fields and removes that
 * listener, and a second unbind throws.
 */
package com.obdavel.xianyidian.presenter.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.common.widget.drager.DragContainer;
import com.obdavel.xianyidian.R;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  /**
   * The empty view, kept so unbind can remove the listener set on it.
   */
  private View view2131296680;

  @UiThread
  public NewsListFragment_ViewBinding(final NewsListFragment target, View source) {
    this.target = target;

    View view;
    target.dragContainer = Utils.findRequiredViewAsType(source, R.id.drag_container, "field 'dragContainer'", DragContainer.class);
    target.newsRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_news_recycler, "field 'newsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onRetryClock'");
    target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    view2131296680 = view;
    // Repeat taps that arrive before the previous one has been handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClock();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListFragment target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragContainer = null;
    target.newsRecyclerView = null;
    target.emptyView = null;

    view2131296680.setOnClickListener(null);
    view2131296680 = null;
  }
}
