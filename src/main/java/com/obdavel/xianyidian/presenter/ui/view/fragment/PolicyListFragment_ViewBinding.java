/*
 * Fills PolicyListFragment's loading indicator, refresh layout, list and empty view from the
 * fragment's root view, and nulls all four on unbind. There are no event handlers.
 */
package com.obdavel.xianyidian.presenter.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.view.AdapterEmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the views of PolicyListFragment by id, and clears them again on unbind.
 */
public class PolicyListFragment_ViewBinding implements Unbinder {
  private PolicyListFragment target;

  /**
   * The caller passes the fragment's inflated view, because there is no window-based constructor.
   */
  @UiThread
  public PolicyListFragment_ViewBinding(PolicyListFragment target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", AVLoadingIndicatorView.class);
    // mRefreshLayout is typed as the RefreshLayout interface, so any view under refreshLayout that
    // implements it is accepted. The lookup throws for a missing id or for a view that does not
    // implement it.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", AdapterEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw.
    this.target = null;

    target.mLoadingLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyView = null;
  }
}
