/*
 * Connects ChargeEntryView's seven view fields to child views found by id under a source view, and
 * clears them again on unbind. The constructor resolves every field at once, so a missing or
 * mistyped child fails at bind time. unbind nulls the same fields and may be called only once.
 */
package com.obdavel.xianyidian.module.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

public class ChargeEntryView_ViewBinding implements Unbinder {
  private ChargeEntryView target;

  /**
   * The single-argument form searches the target itself. That matches ChargeEntryView, whose
   * inflated root is the view itself.
   */
  @UiThread
  public ChargeEntryView_ViewBinding(ChargeEntryView target) {
    this(target, target);
  }

  @UiThread
  public ChargeEntryView_ViewBinding(ChargeEntryView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name is used in that error message.
    target.chargingText = Utils.findRequiredViewAsType(source, R.id.charging_text, "field 'chargingText'", TextView.class);
    target.chargingProgress = Utils.findRequiredViewAsType(source, R.id.charging_progress, "field 'chargingProgress'", TextView.class);
    target.chargingStationName = Utils.findRequiredViewAsType(source, R.id.charging_station_name, "field 'chargingStationName'", TextView.class);
    target.ivOperatorLogo = Utils.findRequiredViewAsType(source, R.id.iv_operator_logo, "field 'ivOperatorLogo'", ImageView.class);
    target.tvOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_operator_name, "field 'tvOperatorName'", TextView.class);
    target.entryButton = Utils.findRequiredViewAsType(source, R.id.entry_button, "field 'entryButton'", ImageView.class);
    target.llOperator = Utils.findRequiredViewAsType(source, R.id.ll_operator, "field 'llOperator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared before the fields, so a second unbind finds null and throws.
    ChargeEntryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chargingText = null;
    target.chargingProgress = null;
    target.chargingStationName = null;
    target.ivOperatorLogo = null;
    target.tvOperatorName = null;
    target.entryButton = null;
    target.llOperator = null;
  }
}
