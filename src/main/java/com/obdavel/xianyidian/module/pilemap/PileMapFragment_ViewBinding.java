/*
 * Binds PileMapFragment's map, filter lists, banner, station info panel, nearby list and a set of
 * controls to the fragment's fields. It wires twelve views to onClick and routes item taps on the
 * nearby list to OnItemClickListener. The fragment supplies the inflated root as source, since
 * there is no single-argument constructor. Every lookup is required, so a layout lacking any of
 * these ids, or giving one a different view type, makes the constructor throw. unbind nulls the
 * eighteen fields, removes all thirteen listeners including the item listener, and throws if it
 * has already run.
 */
package com.obdavel.xianyidian.module.pilemap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.module.view.AdapterEmptyView;
import com.obdavel.xianyidian.module.view.HomePileView;

/**
 * Binds the views and handlers of PileMapFragment by id; unbind clears the fields and detaches the
 * listeners.
 */
public class PileMapFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind nulls it so a second call can be detected and rejected.
   */
  private PileMapFragment target;

  /**
   * This field and the twelve after it keep each view that received a listener, so unbind can
   * detach it. The ones for tv_search, btn_loction, tv_cancel, the banner close button, tv_collect
   * and the ll_sort_type, ll_state_type and ll_filter rows exist only here.
   */
  private View view2131296408;

  private View view2131296759;

  private View view2131298030;

  private View view2131296888;

  private View view2131297923;

  private View view2131297870;

  private View view2131296420;

  private View view2131297660;

  private View view2131296758;

  private View view2131297684;

  private View view2131297003;

  private View view2131297004;

  private View view2131296984;

  /**
   * Takes source explicitly because a fragment has no window of its own; pass the fragment's
   * inflated root view before any bound field is used.
   */
  @UiThread
  public PileMapFragment_ViewBinding(final PileMapFragment target, View source) {
    this.target = target;

    View view;
    // Binds the Baidu MapView by type; if the layout's bmapView is another class, the lookup
    // throws here.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.tvStateType = Utils.findRequiredViewAsType(source, R.id.tv_state_type, "field 'tvStateType'", TextView.class);
    target.ivStateType = Utils.findRequiredViewAsType(source, R.id.iv_state_type, "field 'ivStateType'", ImageView.class);
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
    target.ivSortType = Utils.findRequiredViewAsType(source, R.id.iv_sort_type, "field 'ivSortType'", ImageView.class);
    target.lvStateFilter = Utils.findRequiredViewAsType(source, R.id.lv_state_filter, "field 'lvStateFilter'", ListView.class);
    target.lvSortFilter = Utils.findRequiredViewAsType(source, R.id.lv_sort_filter, "field 'lvSortFilter'", ListView.class);
    target.llNearbyFilterView = Utils.findRequiredViewAsType(source, R.id.ll_nearby_filter_view, "field 'llNearbyFilterView'", LinearLayout.class);
    // The field name btn_category mirrors the id rather than the camelCase used elsewhere, and the
    // fragment must declare it under that exact name.
    view = Utils.findRequiredView(source, R.id.btn_category, "field 'btn_category' and method 'onClick'");
    target.btn_category = Utils.castView(view, R.id.btn_category, "field 'btn_category'", ImageView.class);
    view2131296408 = view;
    // Each debounced listener forwards to the same onClick(View), which must branch on the view. A
    // second tap that arrives before the first is re-enabled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed as the custom HomePileView and bound to the pile_info_layout id; the id and field
    // names differ.
    target.homePileView = Utils.findRequiredViewAsType(source, R.id.pile_info_layout, "field 'homePileView'", HomePileView.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.fragment_map_banner_layout, "field 'bannerLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_map_banner_content, "field 'bannerContent' and method 'onClick'");
    target.bannerContent = Utils.castView(view, R.id.fragment_map_banner_content, "field 'bannerContent'", ImageView.class);
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nearby list binds under the type LoadMoreListView and, unlike the other controls, gets
    // an item-click listener.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listview' and method 'OnItemClickListener'");
    target.listview = Utils.castView(view, R.id.listview, "field 'listview'", LoadMoreListView.class);
    // The cast to AdapterView is needed because findRequiredView returns a plain View. Item clicks
    // are not debounced, so rapid taps each reach the handler.
    view2131298030 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the parent and position are passed on; the row view and id are dropped, so the
        // handler must read the item through the adapter by position.
        target.OnItemClickListener(p0, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nearsite, "field 'ivNearsite' and method 'onClick'");
    target.ivNearsite = Utils.castView(view, R.id.iv_nearsite, "field 'ivNearsite'", ImageView.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", AdapterEmptyView.class);
    target.llNearbyView = Utils.findRequiredViewAsType(source, R.id.ll_nearby_view, "field 'llNearbyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_traffic, "field 'tvTraffic' and method 'onClick'");
    target.tvTraffic = Utils.castView(view, R.id.tv_traffic, "field 'tvTraffic'", ImageView.class);
    view2131297923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlMapView = Utils.findRequiredViewAsType(source, R.id.rl_map_view, "field 'rlMapView'", RelativeLayout.class);
    // From here on, the views receive clicks only and have no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131297870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loction, "method 'onClick'");
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131297660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_map_banner_close_btn, "method 'onClick'");
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onClick'");
    view2131297684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort_type, "method 'onClick'");
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_state_type, "method 'onClick'");
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClick'");
    view2131296984 = view;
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
    PileMapFragment target = this.target;
    // Throws on a second unbind because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's view hierarchy, including the MapView, be collected
    // once the fragment drops its views, even while the fragment object lives on.
    target.mMapView = null;
    target.tvStateType = null;
    target.ivStateType = null;
    target.tvSortType = null;
    target.ivSortType = null;
    target.lvStateFilter = null;
    target.lvSortFilter = null;
    target.llNearbyFilterView = null;
    target.btn_category = null;
    target.homePileView = null;
    target.bannerLayout = null;
    target.bannerContent = null;
    target.listview = null;
    target.ivNearsite = null;
    target.emptyView = null;
    target.llNearbyView = null;
    target.tvTraffic = null;
    target.rlMapView = null;

    // Listeners are cleared in the order they were attached. The list's item listener is removed
    // through the same AdapterView cast used to attach it, since setOnClickListener is not the
    // matching call for it.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    ((AdapterView<?>) view2131298030).setOnItemClickListener(null);
    view2131298030 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131297923.setOnClickListener(null);
    view2131297923 = null;
    view2131297870.setOnClickListener(null);
    view2131297870 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131297684.setOnClickListener(null);
    view2131297684 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
  }
}
