/*
 * Finds the payment ListView of PaymentDetailActivity under the given root and stores it in the
 * activity's field. unbind sets that field back to null and throws on a second call. The
 * one-argument form searches the decor view, so the content view must already be set.
 */
package com.obdavel.xianyidian.module.pilemap.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views of PaymentDetailActivity by id, and clears them again on unbind.
 */
public class PaymentDetailActivity_ViewBinding implements Unbinder {
  private PaymentDetailActivity target;

  @UiThread
  public PaymentDetailActivity_ViewBinding(PaymentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentDetailActivity_ViewBinding(PaymentDetailActivity target, View source) {
    this.target = target;

    target.paymentListview = Utils.findRequiredViewAsType(source, R.id.payment_listview, "field 'paymentListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentListview = null;
  }
}
