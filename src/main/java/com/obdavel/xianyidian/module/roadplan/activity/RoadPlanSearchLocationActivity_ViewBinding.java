/*
 * Binds RoadPlanSearchLocationActivity's result list, search field, clear icon, back view and top
 * bar by id. Debounced taps on the clear icon and the back view go to onViewClicked, with the
 * tapped view as the argument. Those two views are also kept here so unbind can remove their
 * listeners, and unbind runs only once.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of RoadPlanSearchLocationActivity by id; unbind clears the fields
 * and detaches the listeners.
 */
public class RoadPlanSearchLocationActivity_ViewBinding implements Unbinder {
  private RoadPlanSearchLocationActivity target;

  /**
   * Kept only so unbind can remove their listeners: the clear icon and the back view.
   */
  private View view2131298268;

  private View view2131298269;

  @UiThread
  public RoadPlanSearchLocationActivity_ViewBinding(RoadPlanSearchLocationActivity target) {
    // Searches the decor view, which finds the ids only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadPlanSearchLocationActivity_ViewBinding(final RoadPlanSearchLocationActivity target,
      View source) {
    this.target = target;

    View view;
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", ListView.class);
    // The search field is only stored; no listener is attached to it here.
    target.searchkey = Utils.findRequiredViewAsType(source, R.id.searchkey, "field 'searchkey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_image_view, "field 'deleteImageView' and method 'onViewClicked'");
    target.deleteImageView = Utils.castView(view, R.id.delete_image_view, "field 'deleteImageView'", ImageView.class);
    view2131298268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'ivSearchBack' and method 'onViewClicked'");
    // The back view is cast to TextView, so the layout must declare a TextView or a subclass for
    // this id, or castView throws.
    target.ivSearchBack = Utils.castView(view, R.id.iv_search_back, "field 'ivSearchBack'", TextView.class);
    view2131298269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadPlanSearchLocationActivity target = this.target;
    // Throws on a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSearch = null;
    target.searchkey = null;
    target.deleteImageView = null;
    target.ivSearchBack = null;
    target.llTop = null;

    // Removing the listeners frees the anonymous handlers, which keep a reference to the activity.
    view2131298268.setOnClickListener(null);
    view2131298268 = null;
    view2131298269.setOnClickListener(null);
    view2131298269 = null;
  }
}
