/*
 * The one-argument constructor searches the activity's whole window decor view, and the
 * two-argument one accepts any root. The two-argument constructor assigns five view fields and
 * wires two clickable views to the same onViewClicked handler. That handler receives the clicked
 * view, so it has to tell the two apart itself. The clickable views are kept only so unbind can
 * remove their listeners, and calling unbind a second time throws.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.view.MyLetterSortView;

/**
 * Binds the views and handlers of AddCarActivity by id; unbind clears the fields and detaches the
 * listeners.
 */
public class AddCarActivity_ViewBinding implements Unbinder {
  private AddCarActivity target;

  private View view2131298542;

  private View view2131298543;

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has another type, so the
    // layout must contain all of these views.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.listviewBrand = Utils.findRequiredViewAsType(source, R.id.listview_brand, "field 'listviewBrand'", ListView.class);
    target.listviewModel = Utils.findRequiredViewAsType(source, R.id.listview_model, "field 'listviewModel'", ListView.class);
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    target.rightLetter = Utils.findRequiredViewAsType(source, R.id.right_letter, "field 'rightLetter'", MyLetterSortView.class);
    view = Utils.findRequiredView(source, R.id.back_model, "method 'onViewClicked'");
    view2131298542 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_car_model, "method 'onViewClicked'");
    view2131298543 = view;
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
    AddCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the check above and throws.
    this.target = null;

    target.container = null;
    target.listviewBrand = null;
    target.listviewModel = null;
    target.drawerlayout = null;
    target.rightLetter = null;

    view2131298542.setOnClickListener(null);
    view2131298542 = null;
    view2131298543.setOnClickListener(null);
    view2131298543 = null;
  }
}
