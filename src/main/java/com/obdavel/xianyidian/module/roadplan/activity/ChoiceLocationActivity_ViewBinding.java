/*
 * Finds the views of a ChoiceLocationActivity by id in the given tree and stores twelve of them in
 * its fields. Clicks on the home and company rows, the search cancel icon, the my_location row and
 * the back image all go to the activity's onViewClicked. Item taps in location_list go to its
 * onItemClick. Each view with a listener is also kept here so that unbind can detach it after
 * nulling the activity fields.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;

/**
 * Binds the views and handlers of ChoiceLocationActivity by id; unbind clears the fields and
 * detaches the listeners.
 */
public class ChoiceLocationActivity_ViewBinding implements Unbinder {
  private ChoiceLocationActivity target;

  /**
   * These six fields keep the views that got listeners. view2131298359 is the list, which takes
   * setOnItemClickListener instead of setOnClickListener.
   */
  private View view2131298354;

  private View view2131298356;

  private View view2131298359;

  private View view2131298361;

  private View view2131298364;

  private View view2131298365;

  @UiThread
  public ChoiceLocationActivity_ViewBinding(ChoiceLocationActivity target) {
    // The search root defaults to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceLocationActivity_ViewBinding(final ChoiceLocationActivity target, View source) {
    this.target = target;

    View view;
    // Views bound only as fields use findRequiredViewAsType, which finds and casts in one call.
    // Views that also get a handler are found first and cast separately, because the uncast view
    // is kept for unbind.
    target.commonLocationHomeDetail = Utils.findRequiredViewAsType(source, R.id.common_location_home_detail, "field 'commonLocationHomeDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_location_home, "field 'commonLocationHome' and method 'onViewClicked'");
    target.commonLocationHome = Utils.castView(view, R.id.common_location_home, "field 'commonLocationHome'", LinearLayout.class);
    view2131298354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click sources share onViewClicked, which receives the tapped view.
        target.onViewClicked(p0);
      }
    });
    target.commonLocationCompanyDetail = Utils.findRequiredViewAsType(source, R.id.common_location_company_detail, "field 'commonLocationCompanyDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_location_company, "field 'commonLocationCompany' and method 'onViewClicked'");
    target.commonLocationCompany = Utils.castView(view, R.id.common_location_company, "field 'commonLocationCompany'", LinearLayout.class);
    view2131298356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonLocationLayout = Utils.findRequiredViewAsType(source, R.id.common_location_layout, "field 'commonLocationLayout'", LinearLayout.class);
    // locationListline is bound as a plain View, with no cast.
    target.locationListline = Utils.findRequiredView(source, R.id.location_list_line, "field 'locationListline'");
    view = Utils.findRequiredView(source, R.id.location_list, "field 'locationList' and method 'onItemClick'");
    target.locationList = Utils.castView(view, R.id.location_list, "field 'locationList'", ListView.class);
    view2131298359 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", ImageView.class);
    view2131298361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // searchLocationList is cast to LoadMoreListView, so a view of another type under this id
    // makes the cast throw.
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    target.searchLocationList = Utils.findRequiredViewAsType(source, R.id.search_location_list, "field 'searchLocationList'", LoadMoreListView.class);
    view = Utils.findRequiredView(source, R.id.my_location, "field 'myLocation' and method 'onViewClicked'");
    target.myLocation = Utils.castView(view, R.id.my_location, "field 'myLocation'", LinearLayout.class);
    view2131298364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_img has a handler but no field, so only the holder view2131298365 refers to it.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131298365 = view;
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
    ChoiceLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check.
    this.target = null;

    // All twelve fields are cleared so the activity no longer points at views of its old layout.
    target.commonLocationHomeDetail = null;
    target.commonLocationHome = null;
    target.commonLocationCompanyDetail = null;
    target.commonLocationCompany = null;
    target.commonLocationLayout = null;
    target.locationListline = null;
    target.locationList = null;
    target.searchEdit = null;
    target.searchCancel = null;
    target.infoLayout = null;
    target.searchLocationList = null;
    target.myLocation = null;

    // Each listener is removed before its holder is nulled. The list needs the AdapterView cast to
    // clear its item click listener.
    view2131298354.setOnClickListener(null);
    view2131298354 = null;
    view2131298356.setOnClickListener(null);
    view2131298356 = null;
    ((AdapterView<?>) view2131298359).setOnItemClickListener(null);
    view2131298359 = null;
    view2131298361.setOnClickListener(null);
    view2131298361 = null;
    view2131298364.setOnClickListener(null);
    view2131298364 = null;
    view2131298365.setOnClickListener(null);
    view2131298365 = null;
  }
}
