/*
 * Looks up the list view of an AssetActivity in a given view tree and stores it in the activity's
 * listview field. unbind then nulls that field and the held activity, so a second unbind call
 * throws IllegalStateException.
 */
package com.obdavel.xianyidian.module.pilemap.reportor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views of AssetActivity by id, and clears them again on unbind.
 */
public class AssetActivity_ViewBinding implements Unbinder {
  private AssetActivity target;

  @UiThread
  public AssetActivity_ViewBinding(AssetActivity target) {
    // With no explicit root, the activity window's decor view is the tree searched for the id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetActivity_ViewBinding(AssetActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
