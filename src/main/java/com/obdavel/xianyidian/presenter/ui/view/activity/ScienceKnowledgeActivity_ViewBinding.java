/*
 * Each constructor looks the views up under a source view, and the one-argument constructor uses
 * the activity window's decor view as that source; unbind may then run only once.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.view.AdapterEmptyView;

/**
 * Binds the views of ScienceKnowledgeActivity by id, and clears them again on unbind.
 */
public class ScienceKnowledgeActivity_ViewBinding implements Unbinder {
  private ScienceKnowledgeActivity target;

  @UiThread
  public ScienceKnowledgeActivity_ViewBinding(ScienceKnowledgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScienceKnowledgeActivity_ViewBinding(ScienceKnowledgeActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails when the id is missing or of another type, and
    // the quoted field name goes into that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", AdapterEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScienceKnowledgeActivity target = this.target;
    // A second unbind throws here, because the line below already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
