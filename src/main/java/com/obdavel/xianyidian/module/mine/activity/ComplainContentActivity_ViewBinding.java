/*
 * Assigns seven views to the complaint activity: five TextStyleItem rows, an edit field and a flag
 * text. It also connects the submit text to onClickSubmit, which takes no argument. Only the
 * submit view is kept here, because it is the only one whose listener must be removed on unbind.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.view.TextStyleItem;

/**
 * Binds the views and handlers of ComplainContentActivity by id; unbind clears the fields and
 * detaches the listeners.
 */
public class ComplainContentActivity_ViewBinding implements Unbinder {
  private ComplainContentActivity target;

  private View view2131298009;

  @UiThread
  public ComplainContentActivity_ViewBinding(ComplainContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root can be passed here; the one-argument constructor passes the activity's decor view.
   */
  @UiThread
  public ComplainContentActivity_ViewBinding(final ComplainContentActivity target, View source) {
    this.target = target;

    View view;
    target.complainBillNum = Utils.findRequiredViewAsType(source, R.id.complain_bill_num, "field 'complainBillNum'", TextStyleItem.class);
    target.complainCarrierName = Utils.findRequiredViewAsType(source, R.id.complain_carrier_name, "field 'complainCarrierName'", TextStyleItem.class);
    target.complainSiteName = Utils.findRequiredViewAsType(source, R.id.complain_site_name, "field 'complainSiteName'", TextStyleItem.class);
    target.complainMoney = Utils.findRequiredViewAsType(source, R.id.complain_money, "field 'complainMoney'", TextStyleItem.class);
    target.complainTime = Utils.findRequiredViewAsType(source, R.id.complain_time, "field 'complainTime'", TextStyleItem.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    // The description names the method, so a missing tv_submit fails with a message that mentions
    // onClickSubmit.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickSubmit'");
    view2131298009 = view;
    // A rapid second tap is dropped until the debounce resets on the main thread, which limits
    // duplicate submissions from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind fails at the check above.
    this.target = null;

    target.complainBillNum = null;
    target.complainCarrierName = null;
    target.complainSiteName = null;
    target.complainMoney = null;
    target.complainTime = null;
    target.et_comment = null;
    target.tvFlag = null;

    // Detaching the listener drops the reference it holds to the activity through the captured
    // target.
    view2131298009.setOnClickListener(null);
    view2131298009 = null;
  }
}
