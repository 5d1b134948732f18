/*
 * Binds SettingActivity's settings rows and version text, and sends clicks on seven rows to
 * onClick, with the row as the argument. The logout row runs two handlers in turn, onClick and
 * then onLoginClick. The account row has a click handler but no field. Each clicked view is kept
 * in its own saved view field, so unbind can detach the listeners after nulling the seven activity
 * fields.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.common.widget.SuperTextView;
import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of SettingActivity by id; unbind clears the fields and detaches the
 * listeners.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131298275;

  private View view2131298276;

  private View view2131298277;

  private View view2131298188;

  private View view2131298278;

  private View view2131298279;

  private View view2131298281;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, and castView then checks that it is a SuperTextView before the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_function_guide, "field 'tvFunctionGuide' and method 'onClick'");
    target.tvFunctionGuide = Utils.castView(view, R.id.tv_function_guide, "field 'tvFunctionGuide'", SuperTextView.class);
    view2131298275 = view;
    // Every listener here is a DebouncingOnClickListener, which ignores further clicks until the
    // main thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onClick'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", SuperTextView.class);
    view2131298276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tvAboutUs' and method 'onClick'");
    target.tvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'tvAboutUs'", SuperTextView.class);
    view2131298277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", SuperTextView.class);
    view2131298188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onClick'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", SuperTextView.class);
    view2131298278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout', method 'onClick', and method 'onLoginClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", SuperTextView.class);
    view2131298279 = view;
    // Both methods run from one debounced click, onClick first; if onClick throws, onLoginClick
    // does not run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onLoginClick();
      }
    });
    // The version text is for display only: it has no listener and no saved view.
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionTv'", TextView.class);
    // The account row is looked up only to attach the handler, so the activity has no field for it
    // and onClick gets it only as its argument.
    view = Utils.findRequiredView(source, R.id.tv_account, "method 'onClick'");
    view2131298281 = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first guards against a double unbind, because the second call throws at the
    // check above.
    this.target = null;

    target.tvFunctionGuide = null;
    target.tvFeedback = null;
    target.tvAboutUs = null;
    target.tvPrivacy = null;
    target.tvUserAgreement = null;
    target.tvLogout = null;
    target.mVersionTv = null;

    // Listeners are removed from the saved views rather than from the activity fields, which are
    // already null by this point. The account row exists only as a saved view.
    view2131298275.setOnClickListener(null);
    view2131298275 = null;
    view2131298276.setOnClickListener(null);
    view2131298276 = null;
    view2131298277.setOnClickListener(null);
    view2131298277 = null;
    view2131298188.setOnClickListener(null);
    view2131298188 = null;
    view2131298278.setOnClickListener(null);
    view2131298278 = null;
    view2131298279.setOnClickListener(null);
    view2131298279 = null;
    view2131298281.setOnClickListener(null);
    view2131298281 = null;
  }
}
