/*
 * Looks up the price ListView and two TextViews of ElecPriceDetailActivity in the given root and
 * stores them in the activity's fields. unbind nulls those fields and may run only once. The
 * one-argument constructor searches the decor view, so the layout must already be set. A missing
 * id or a wrong view type makes the lookup throw.
 */
package com.obdavel.xianyidian.module.pilemap.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views of ElecPriceDetailActivity by id, and clears them again on unbind.
 */
public class ElecPriceDetailActivity_ViewBinding implements Unbinder {
  private ElecPriceDetailActivity target;

  @UiThread
  public ElecPriceDetailActivity_ViewBinding(ElecPriceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElecPriceDetailActivity_ViewBinding(ElecPriceDetailActivity target, View source) {
    this.target = target;

    target.lvTimePrice = Utils.findRequiredViewAsType(source, R.id.lv_time_prices, "field 'lvTimePrice'", ListView.class);
    target.tvTimeInterval = Utils.findRequiredViewAsType(source, R.id.tv_time_interval, "field 'tvTimeInterval'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElecPriceDetailActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTimePrice = null;
    target.tvTimeInterval = null;
    target.tvTime = null;
  }
}
