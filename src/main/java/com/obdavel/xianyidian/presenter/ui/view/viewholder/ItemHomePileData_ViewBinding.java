/*
 * Connects ItemHomePileData's annotated fields and click methods to the views of a bound row, and
 * undoes that connection. The constructor resolves each required view by id into the target's
 * fields. It then installs debounced click listeners on the car and pile layouts that call
 * onEnterCarData and onEnterPileData. unbind clears every field and listener, and may run only
 * once per binding.
 */
package com.obdavel.xianyidian.presenter.ui.view.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.widget.common.DataLineView;

public class ItemHomePileData_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  private ItemHomePileData target;

  /**
   * The two clickable layouts are kept so that unbind can remove their listeners.
   */
  private View view2131296923;

  private View view2131296935;

  @UiThread
  public ItemHomePileData_ViewBinding(final ItemHomePileData target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not a
    // DataLineView, so the row layout must contain all nine ids.
    target.carEnterprises = Utils.findRequiredViewAsType(source, R.id.tv_car_enterprises, "field 'carEnterprises'", DataLineView.class);
    target.carModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'carModel'", DataLineView.class);
    target.carNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'carNumber'", DataLineView.class);
    target.pileOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'pileOperator'", DataLineView.class);
    target.chargeStation = Utils.findRequiredViewAsType(source, R.id.tv_charge_station, "field 'chargeStation'", DataLineView.class);
    target.chargePile = Utils.findRequiredViewAsType(source, R.id.tv_charge_pile, "field 'chargePile'", DataLineView.class);
    target.tv_cd_pile_num = Utils.findRequiredViewAsType(source, R.id.tv_cd_pile_num, "field 'tv_cd_pile_num'", DataLineView.class);
    target.tv_ad_pile_num = Utils.findRequiredViewAsType(source, R.id.tv_ad_pile_num, "field 'tv_ad_pile_num'", DataLineView.class);
    target.tv_swap_num = Utils.findRequiredViewAsType(source, R.id.tv_swap_num, "field 'tv_swap_num'", DataLineView.class);
    view = Utils.findRequiredView(source, R.id.layout_car_data, "method 'onEnterCarData'");
    view2131296923 = view;
    // The debouncing listener drops a rapid repeat click, so a double tap starts only one platform
    // lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterCarData();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pile_data, "method 'onEnterPileData'");
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterPileData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemHomePileData target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carEnterprises = null;
    target.carModel = null;
    target.carNumber = null;
    target.pileOperator = null;
    target.chargeStation = null;
    target.chargePile = null;
    target.tv_cd_pile_num = null;
    target.tv_ad_pile_num = null;
    target.tv_swap_num = null;

    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
  }
}
