/*
 * Wires RecordPayDetailActivity to its layout. Five display views are looked up from the source
 * view and assigned to the activity's fields. The pay button is stored as well and gets a
 * debounced listener that calls onViewClicked(). Views are searched under the decor view unless a
 * source is passed, so the content view must already be set. unbind() nulls the six fields,
 * detaches the listener, and throws if it is called again.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.ExpandListView;

/**
 * Binds the views and handlers of RecordPayDetailActivity by id; unbind clears the fields and
 * detaches the listeners.
 */
public class RecordPayDetailActivity_ViewBinding implements Unbinder {
  private RecordPayDetailActivity target;

  /**
   * Holds the pay button so unbind() can remove its listener; it is set to null afterwards.
   */
  private View view2131298497;

  @UiThread
  public RecordPayDetailActivity_ViewBinding(RecordPayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordPayDetailActivity_ViewBinding(final RecordPayDetailActivity target, View source) {
    this.target = target;

    View view;
    target.payDetailStationName = Utils.findRequiredViewAsType(source, R.id.pay_detail_station_name, "field 'payDetailStationName'", TextView.class);
    target.payDetailCreateTime = Utils.findRequiredViewAsType(source, R.id.pay_detail_create_time, "field 'payDetailCreateTime'", TextView.class);
    target.payDetailPayee = Utils.findRequiredViewAsType(source, R.id.pay_detail_payee, "field 'payDetailPayee'", TextView.class);
    // Cast to the project's ExpandListView; a view of any other type under this id makes the
    // lookup throw IllegalStateException with the quoted description.
    target.payDetailCostInformation = Utils.findRequiredViewAsType(source, R.id.pay_detail_cost_information, "field 'payDetailCostInformation'", ExpandListView.class);
    target.payDetailMoney = Utils.findRequiredViewAsType(source, R.id.pay_detail_money, "field 'payDetailMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_detail_pay_btn, "field 'payDetailPayBtn' and method 'onViewClicked'");
    target.payDetailPayBtn = Utils.castView(view, R.id.pay_detail_pay_btn, "field 'payDetailPayBtn'", TextView.class);
    view2131298497 = view;
    // The debounced listener drops further taps until its posted re-enable runs, so a quick double
    // tap on the pay button calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordPayDetailActivity target = this.target;
    // The target field doubles as the bound flag: null means unbind() already ran, so a second
    // call throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payDetailStationName = null;
    target.payDetailCreateTime = null;
    target.payDetailPayee = null;
    target.payDetailCostInformation = null;
    target.payDetailMoney = null;
    target.payDetailPayBtn = null;

    view2131298497.setOnClickListener(null);
    view2131298497 = null;
  }
}
