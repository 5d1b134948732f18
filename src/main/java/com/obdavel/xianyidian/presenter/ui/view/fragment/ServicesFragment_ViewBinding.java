/*
 * Assigns the three view fields of ServicesFragment from a root view by id, and clears them when
 * unbind is called.
 */
package com.obdavel.xianyidian.presenter.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

public class ServicesFragment_ViewBinding implements Unbinder {
  private ServicesFragment target;

  @UiThread
  public ServicesFragment_ViewBinding(ServicesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type. The quoted field
    // name is used only in that error message.
    target.tvThirdService = Utils.findRequiredViewAsType(source, R.id.tv_third_service, "field 'tvThirdService'", TextView.class);
    target.convenientRecyclerView = Utils.findRequiredViewAsType(source, R.id.convenient_recycler, "field 'convenientRecyclerView'", RecyclerView.class);
    target.thirdPartyRecyclerView = Utils.findRequiredViewAsType(source, R.id.third_party_recycler, "field 'thirdPartyRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesFragment target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThirdService = null;
    target.convenientRecyclerView = null;
    target.thirdPartyRecyclerView = null;
  }
}
