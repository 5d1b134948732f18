/*
 * Connects a ChargeFragment to its layout. The constructor looks up four frame views by id into
 * the fragment's fields. It then gives four buttons a click listener, and each listener forwards
 * to the fragment's single onClick. The button views are also kept in this object's own fields, so
 * that unbind can detach their listeners later. The binding is one-shot: unbind nulls target, so a
 * second call throws.
 */
package com.obdavel.xianyidian.module.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.view.BindCardView;
import com.obdavel.xianyidian.module.view.ChargeEntryView;
import com.obdavel.xianyidian.module.view.ChargeScanView;
import com.obdavel.xianyidian.module.view.LoginView;

/**
 * Binds the views and handlers of ChargeFragment by id; unbind clears the fields and detaches the
 * listeners.
 */
public class ChargeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value is what marks the binding as
   * already released.
   */
  private ChargeFragment target;

  /**
   * Each of these four fields holds one button found in the constructor, kept only so unbind can
   * remove its click listener.
   */
  private View view2131298388;

  private View view2131298389;

  private View view2131298390;

  private View view2131298391;

  @UiThread
  public ChargeFragment_ViewBinding(final ChargeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. A layout
    // change that drops one of these frames therefore fails here, at bind time.
    target.mLoginView = Utils.findRequiredViewAsType(source, R.id.login_frame, "field 'mLoginView'", LoginView.class);
    target.mChargeScanView = Utils.findRequiredViewAsType(source, R.id.scan_frame, "field 'mChargeScanView'", ChargeScanView.class);
    target.mBindView = Utils.findRequiredViewAsType(source, R.id.bind_frame, "field 'mBindView'", BindCardView.class);
    target.mChargeEntryView = Utils.findRequiredViewAsType(source, R.id.entry_frame, "field 'mChargeEntryView'", ChargeEntryView.class);
    // All four buttons go to the same target.onClick, which has to tell them apart by the clicked
    // view's id. DebouncingOnClickListener suppresses rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.bind_button, "method 'onClick'");
    view2131298388 = view;
    // The anonymous listener captures target, which is why the constructor parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.entry_button, "method 'onClick'");
    view2131298389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onClick'");
    view2131298390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_button, "method 'onClick'");
    view2131298391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the fragment's fields can still be cleared after this.target is
    // nulled.
    ChargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the other writes means a second unbind hits the check above and
    // throws, instead of touching the views again.
    this.target = null;

    // Drops the fragment's references to the layout views.
    target.mLoginView = null;
    target.mChargeScanView = null;
    target.mBindView = null;
    target.mChargeEntryView = null;

    // Each listener holds the fragment through its captured target, so the listeners are removed
    // before the view fields are dropped.
    view2131298388.setOnClickListener(null);
    view2131298388 = null;
    view2131298389.setOnClickListener(null);
    view2131298389 = null;
    view2131298390.setOnClickListener(null);
    view2131298390 = null;
    view2131298391.setOnClickListener(null);
    view2131298391 = null;
  }
}
