/*
 * Binds four views of a CommonLocationSettingActivity to its fields: the delete icons and location
 * texts for company and home. Clicks on all four go to onViewClicked with the tapped view. The
 * views are also held here so that unbind, which may run once, can null the activity fields and
 * remove the listeners.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;

/**
 * Binds the views and handlers of CommonLocationSettingActivity by id; unbind clears the fields and
 * detaches the listeners.
 */
public class CommonLocationSettingActivity_ViewBinding implements Unbinder {
  private CommonLocationSettingActivity target;

  /**
   * Listener holders for company_delete, company_location, home_delete and home_location, in that
   * order. They are kept so unbind can reach the views after the activity fields are nulled.
   */
  private View view2131298086;

  private View view2131298087;

  private View view2131298088;

  private View view2131298089;

  @UiThread
  public CommonLocationSettingActivity_ViewBinding(CommonLocationSettingActivity target) {
    // Uses the window's decor view as root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonLocationSettingActivity_ViewBinding(final CommonLocationSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws here with a message built from this field and method text. The view is
    // then cast to ImageView, and a view of another type also throws.
    view = Utils.findRequiredView(source, R.id.company_delete, "field 'companyDelete' and method 'onViewClicked'");
    target.companyDelete = Utils.castView(view, R.id.company_delete, "field 'companyDelete'", ImageView.class);
    view2131298086 = view;
    // The debounce wrapper lets only the first of several fast taps through, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_location, "field 'companyLocation' and method 'onViewClicked'");
    // company_location and home_location are cast to TextView, while the two delete views are cast
    // to ImageView.
    target.companyLocation = Utils.castView(view, R.id.company_location, "field 'companyLocation'", TextView.class);
    view2131298087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_delete, "field 'homeDelete' and method 'onViewClicked'");
    target.homeDelete = Utils.castView(view, R.id.home_delete, "field 'homeDelete'", ImageView.class);
    view2131298088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_location, "field 'homeLocation' and method 'onViewClicked'");
    target.homeLocation = Utils.castView(view, R.id.home_location, "field 'homeLocation'", TextView.class);
    view2131298089 = view;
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
    CommonLocationSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes a repeated unbind throw at the check
    // rather than touch the views again.
    this.target = null;

    target.companyDelete = null;
    target.companyLocation = null;
    target.homeDelete = null;
    target.homeLocation = null;

    // Removing the listeners breaks the link from the views back to the activity. Each holder is
    // nulled only after its listener is cleared.
    view2131298086.setOnClickListener(null);
    view2131298086 = null;
    view2131298087.setOnClickListener(null);
    view2131298087 = null;
    view2131298088.setOnClickListener(null);
    view2131298088 = null;
    view2131298089.setOnClickListener(null);
    view2131298089 = null;
  }
}
