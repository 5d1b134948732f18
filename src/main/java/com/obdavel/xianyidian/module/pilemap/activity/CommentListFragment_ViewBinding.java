/*
 * Binds CommentListFragment's comment list, a LoadMoreListView at id comment_list, into its
 * listView field, and nulls the field on unbind.
 */
package com.obdavel.xianyidian.module.pilemap.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;

/**
 * Binds the views of CommentListFragment by id, and clears them again on unbind.
 */
public class CommentListFragment_ViewBinding implements Unbinder {
  private CommentListFragment target;

  /**
   * The caller supplies the fragment's inflated root. The lookup throws if comment_list is missing
   * or not a LoadMoreListView.
   */
  @UiThread
  public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'listView'", LoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
