/*
 * Assigns TroublePileActivity's four view fields and attaches its three click targets: the type
 * field to showTroubleType, the scan button to onStartScan and the submit button to onSubmit.
 * unbind clears the fields and listeners. The type TextView is both a field and a click target, so
 * it is looked up once with findRequiredView and then cast with castView. Each click goes through
 * a DebouncingOnClickListener, so a fast repeat tap reaches the activity method once.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.common.widget.CountEditText;
import com.obdavel.xianyidian.R;

public class TroublePileActivity_ViewBinding implements Unbinder {
  private TroublePileActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners: here the type field,
   * then the scan button, then the submit button.
   */
  private View view2131297927;

  private View view2131297869;

  private View view2131296432;

  @UiThread
  public TroublePileActivity_ViewBinding(TroublePileActivity target) {
    // This constructor searches for the views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TroublePileActivity_ViewBinding(final TroublePileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_trouble_type, "field 'troubleTypeTv' and method 'showTroubleType'");
    // castView checks the already-found view against TextView and throws, naming the field, if the
    // type differs.
    target.troubleTypeTv = Utils.castView(view, R.id.tv_trouble_type, "field 'troubleTypeTv'", TextView.class);
    view2131297927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTroubleType();
      }
    });
    // These fields have no click handler, so they are looked up and typed in one step.
    target.mTypeSelectLv = Utils.findRequiredViewAsType(source, R.id.lv_type_select, "field 'mTypeSelectLv'", ListView.class);
    target.questionDescEdt = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'questionDescEdt'", CountEditText.class);
    target.pileCodeEdt = Utils.findRequiredViewAsType(source, R.id.tv_pile_code, "field 'pileCodeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onStartScan'");
    view2131297869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TroublePileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the null check above and throws.
    this.target = null;

    target.troubleTypeTv = null;
    target.mTypeSelectLv = null;
    target.questionDescEdt = null;
    target.pileCodeEdt = null;

    // Listeners are removed so the views no longer hold click handlers that reference the
    // activity.
    view2131297927.setOnClickListener(null);
    view2131297927 = null;
    view2131297869.setOnClickListener(null);
    view2131297869 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
  }
}
