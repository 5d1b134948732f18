/*
 * Looks up the GridView of ToolsActivity under the given root, or under the decor view, and
 * assigns it to gridView; no listeners are set, and unbind() nulls the field once.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views of ToolsActivity by id, and clears them again on unbind.
 */
public class ToolsActivity_ViewBinding implements Unbinder {
  private ToolsActivity target;

  @UiThread
  public ToolsActivity_ViewBinding(ToolsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolsActivity_ViewBinding(ToolsActivity target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind() sees null and throws, even though only one
    // field is reset here.
    this.target = null;

    target.gridView = null;
  }
}
