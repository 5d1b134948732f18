/*
 * Binds seven profile views and routes taps on four views, tv_name, ll_head, rl_location_home and
 * rl_location_company, to one onViewClicked handler. That handler receives the tapped view, so it
 * has to tell the four apart. tv_name is both a field and a click target, while the other three
 * clickable views have no target field. All four are kept here only so unbind can detach their
 * listeners.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.view.CircleImageView;

/**
 * Binds the views and handlers of MyProfileActivity by id; unbind clears the fields and detaches
 * the listeners.
 */
public class MyProfileActivity_ViewBinding implements Unbinder {
  private MyProfileActivity target;

  private View view2131298210;

  private View view2131298216;

  private View view2131298217;

  private View view2131298218;

  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
    this.target = target;

    View view;
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImageView'", CircleImageView.class);
    // A single lookup supplies both the tvName field and the listener, and castView throws if
    // tv_name is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131298210 = view;
    // The debouncing listener drops a tap that lands before the previous tap's reset has run on
    // the main thread, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // rl_location_enterprise is bound only as a field and gets no click listener, unlike the home
    // and company rows.
    target.rlLocationEnterprise = Utils.findRequiredViewAsType(source, R.id.rl_location_enterprise, "field 'rlLocationEnterprise'", RelativeLayout.class);
    target.tvLocationHome = Utils.findRequiredViewAsType(source, R.id.tv_location_home, "field 'tvLocationHome'", TextView.class);
    target.tvLocationCompany = Utils.findRequiredViewAsType(source, R.id.tv_location_company, "field 'tvLocationCompany'", TextView.class);
    target.tvLocationEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_location_enterprise, "field 'tvLocationEnterprise'", TextView.class);
    // ll_head has no field; its view is kept only for detaching the listener on unbind.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClicked'");
    view2131298216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location_home, "method 'onViewClicked'");
    view2131298217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location_company, "method 'onViewClicked'");
    view2131298218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before its fields, so calling unbind again throws at the check above.
    this.target = null;

    target.headImageView = null;
    target.tvName = null;
    target.tvPhone = null;
    target.rlLocationEnterprise = null;
    target.tvLocationHome = null;
    target.tvLocationCompany = null;
    target.tvLocationEnterprise = null;

    // Each stored view has its listener removed and its reference dropped, which releases the
    // captured activity.
    view2131298210.setOnClickListener(null);
    view2131298210 = null;
    view2131298216.setOnClickListener(null);
    view2131298216 = null;
    view2131298217.setOnClickListener(null);
    view2131298217 = null;
    view2131298218.setOnClickListener(null);
    view2131298218 = null;
  }
}
