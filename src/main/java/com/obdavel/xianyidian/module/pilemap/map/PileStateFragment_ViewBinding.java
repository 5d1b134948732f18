/*
 * Finds the pile ListView and its SwipeRefreshLayout in a fragment's root view and stores both in
 * the fragment. unbind nulls the two fields and rejects a second call.
 */
package com.obdavel.xianyidian.module.pilemap.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views of PileStateFragment by id, and clears them again on unbind.
 */
public class PileStateFragment_ViewBinding implements Unbinder {
  private PileStateFragment target;

  /**
   * There is no one-argument form here, since a fragment has no window to search; the caller
   * passes the inflated root view.
   */
  @UiThread
  public PileStateFragment_ViewBinding(PileStateFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.pileSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pile_swipe_refresh_layout, "field 'pileSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PileStateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.pileSwipeRefreshLayout = null;
  }
}
