/*
 * Connects FilterActivity to its layout. The constructor looks up each required view by resource
 * id and stores the typed views in the activity's fields. It also wires ten clickable views to the
 * activity's single onClick(View) through debouncing listeners. Each clickable view is also kept
 * in a private field here, so that unbind can later detach its listener. Both constructors are
 * meant for the UI thread. unbind may run only once; afterwards the activity's view fields are
 * null and the listeners are removed.
 */
package com.obdavel.xianyidian.module.pilemap.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.DynamicHeightGridView;

/**
 * Binds the views and handlers of FilterActivity by id; unbind clears the fields and detaches the
 * listeners.
 */
public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private FilterActivity target;

  /**
   * A clickable view, kept only so unbind can clear its listener; each of the following view
   * fields holds one clickable view in the same way.
   */
  private View view2131298150;

  private View view2131298151;

  private View view2131298152;

  private View view2131298153;

  private View view2131298154;

  private View view2131298159;

  private View view2131298160;

  private View view2131298161;

  private View view2131298148;

  private View view2131298162;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // Searches from the window's decor view, so every id below must already exist in the
    // activity's content, which means the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted description is used in that error message.
    target.screenPayText = Utils.findRequiredViewAsType(source, R.id.screen_pay_text, "field 'screenPayText'", TextView.class);
    // A view that is both a field and a click target is looked up once untyped, then cast
    // separately. Its reference is saved for unbind.
    view = Utils.findRequiredView(source, R.id.screen_free_text, "field 'screenFreeText' and method 'onClick'");
    target.screenFreeText = Utils.castView(view, R.id.screen_free_text, "field 'screenFreeText'", TextView.class);
    view2131298150 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has
    // finished handling the first one, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to this same onClick, so the activity must tell them apart
        // by the passed view, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_overground_text, "field 'screenOvergroundText' and method 'onClick'");
    target.screenOvergroundText = Utils.castView(view, R.id.screen_overground_text, "field 'screenOvergroundText'", TextView.class);
    view2131298151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_underground_text, "field 'screenUndergroundText' and method 'onClick'");
    target.screenUndergroundText = Utils.castView(view, R.id.screen_underground_text, "field 'screenUndergroundText'", TextView.class);
    view2131298152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_fast_text, "field 'screenFastText' and method 'onClick'");
    target.screenFastText = Utils.castView(view, R.id.screen_fast_text, "field 'screenFastText'", TextView.class);
    view2131298153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_slow_text, "field 'screenSlowText' and method 'onClick'");
    target.screenSlowText = Utils.castView(view, R.id.screen_slow_text, "field 'screenSlowText'", TextView.class);
    view2131298154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two image views and two grid views are plain fields with no listener, so no extra
    // reference is kept for them.
    target.screenChoiceAllImg = Utils.findRequiredViewAsType(source, R.id.screen_choice_all_img, "field 'screenChoiceAllImg'", ImageView.class);
    target.screenChoiceAllImgChange = Utils.findRequiredViewAsType(source, R.id.screen_choice_all_img_change, "field 'screenChoiceAllImgChange'", ImageView.class);
    target.gvScreenAllCarr = Utils.findRequiredViewAsType(source, R.id.gv_screen_all_carr, "field 'gvScreenAllCarr'", DynamicHeightGridView.class);
    target.gvScreenAllCarrChange = Utils.findRequiredViewAsType(source, R.id.gv_screen_all_carr_change, "field 'gvScreenAllCarrChange'", DynamicHeightGridView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_text, "field 'llPayText' and method 'onClick'");
    target.llPayText = Utils.castView(view, R.id.ll_pay_text, "field 'llPayText'", LinearLayout.class);
    view2131298159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These layouts and buttons are only click targets with no activity field, so the private
    // reference here is the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.screen_choice_all_layout, "method 'onClick'");
    view2131298160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_choice_all_layout_change, "method 'onClick'");
    view2131298161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131298148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    view2131298162 = view;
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
    FilterActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on view fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree.
    target.screenPayText = null;
    target.screenFreeText = null;
    target.screenOvergroundText = null;
    target.screenUndergroundText = null;
    target.screenFastText = null;
    target.screenSlowText = null;
    target.screenChoiceAllImg = null;
    target.screenChoiceAllImgChange = null;
    target.gvScreenAllCarr = null;
    target.gvScreenAllCarrChange = null;
    target.llPayText = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener, which captured target.
    view2131298150.setOnClickListener(null);
    view2131298150 = null;
    view2131298151.setOnClickListener(null);
    view2131298151 = null;
    view2131298152.setOnClickListener(null);
    view2131298152 = null;
    view2131298153.setOnClickListener(null);
    view2131298153 = null;
    view2131298154.setOnClickListener(null);
    view2131298154 = null;
    view2131298159.setOnClickListener(null);
    view2131298159 = null;
    view2131298160.setOnClickListener(null);
    view2131298160 = null;
    view2131298161.setOnClickListener(null);
    view2131298161 = null;
    view2131298148.setOnClickListener(null);
    view2131298148 = null;
    view2131298162.setOnClickListener(null);
    view2131298162 = null;
  }
}
