/*
 * Finds four SelectItem views in the given tree and stores each in its SiteStatusActivity field.
 * Clicks on all four go to the activity's onSelectedClick along with the tapped view. Each view is
 * also kept in a field here so that unbind can detach its listener after nulling the activity
 * fields. unbind may run only once, since a second call finds no target and throws
 * IllegalStateException.
 */
package com.obdavel.xianyidian.module.pilemap.reportor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.view.SelectItem;

/**
 * Binds the views and handlers of SiteStatusActivity by id; unbind clears the fields and detaches
 * the listeners.
 */
public class SiteStatusActivity_ViewBinding implements Unbinder {
  private SiteStatusActivity target;

  /**
   * Holds the site_exist view for unbind. The three fields below do the same for site_network,
   * site_no_network and site_build.
   */
  private View view2131298282;

  private View view2131298283;

  private View view2131298284;

  private View view2131298285;

  @UiThread
  public SiteStatusActivity_ViewBinding(SiteStatusActivity target) {
    // The window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiteStatusActivity_ViewBinding(final SiteStatusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the tree, using this text to name the
    // field and method. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.site_exist, "field 'siteExist' and method 'onSelectedClick'");
    target.siteExist = Utils.castView(view, R.id.site_exist, "field 'siteExist'", SelectItem.class);
    view2131298282 = view;
    // The debouncing listener ignores clicks that follow too closely after a handled one, so a
    // fast double tap reaches onSelectedClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, which is how one handler serves all four items.
        target.onSelectedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.site_network, "field 'siteNetwork' and method 'onSelectedClick'");
    target.siteNetwork = Utils.castView(view, R.id.site_network, "field 'siteNetwork'", SelectItem.class);
    view2131298283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.site_no_network, "field 'siteNoNetwork' and method 'onSelectedClick'");
    target.siteNoNetwork = Utils.castView(view, R.id.site_no_network, "field 'siteNoNetwork'", SelectItem.class);
    view2131298284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.site_build, "field 'siteBuild' and method 'onSelectedClick'");
    target.siteBuild = Utils.castView(view, R.id.site_build, "field 'siteBuild'", SelectItem.class);
    view2131298285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectedClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.siteExist = null;
    target.siteNetwork = null;
    target.siteNoNetwork = null;
    target.siteBuild = null;

    // Listeners are removed so the views stop calling into the activity, whose fields are already
    // null. Each holder is nulled after its listener is cleared.
    view2131298282.setOnClickListener(null);
    view2131298282 = null;
    view2131298283.setOnClickListener(null);
    view2131298283 = null;
    view2131298284.setOnClickListener(null);
    view2131298284 = null;
    view2131298285.setOnClickListener(null);
    view2131298285 = null;
  }
}
