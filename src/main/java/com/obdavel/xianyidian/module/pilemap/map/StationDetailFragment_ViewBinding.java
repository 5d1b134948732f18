package com.obdavel.xianyidian.module.pilemap.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.BannerGalleryView;
import com.obdavel.xianyidian.common.widget.ObservableScrollView;
import com.obdavel.xianyidian.module.view.MapStyleView;
import com.obdavel.xianyidian.module.view.StationDetailRiderTipModule;
import com.obdavel.xianyidian.module.view.flowlayout.TagFlowLayout;
import com.obdavel.xianyidian.sdk.widget.StarView;

/**
 * Binds the views and handlers of StationDetailFragment by id; unbind clears the fields and
 * detaches the listeners.
 */
public class StationDetailFragment_ViewBinding implements Unbinder {
  private StationDetailFragment target;

  private View view2131297752;

  private View view2131297658;

  private View view2131296576;

  private View view2131297769;

  private View view2131297802;

  private View view2131297869;

  private View view2131297857;

  private View view2131297728;

  private View view2131297740;

  private View view2131296993;

  private View view2131297827;

  private View view2131297668;

  @UiThread
  public StationDetailFragment_ViewBinding(final StationDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mapStyleView = Utils.findRequiredViewAsType(source, R.id.mapstyle_view, "field 'mapStyleView'", MapStyleView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ObservableScrollView.class);
    target.bannerGalleryView = Utils.findRequiredViewAsType(source, R.id.banner_gallery_view, "field 'bannerGalleryView'", BannerGalleryView.class);
    target.llPointContainer = Utils.findRequiredViewAsType(source, R.id.ll_point_container, "field 'llPointContainer'", LinearLayout.class);
    target.imgOperatorLogo = Utils.findRequiredViewAsType(source, R.id.img_operator_logo, "field 'imgOperatorLogo'", ImageView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_favorited, "field 'tvFavorited' and method 'onClick'");
    target.tvFavorited = Utils.castView(view, R.id.tv_favorited, "field 'tvFavorited'", TextView.class);
    view2131297752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPileName = Utils.findRequiredViewAsType(source, R.id.tv_pile_name, "field 'tvPileName'", TextView.class);
    target.starView = Utils.findRequiredViewAsType(source, R.id.pile_detail_pile_star, "field 'starView'", StarView.class);
    target.tvElectQuickVal = Utils.findRequiredViewAsType(source, R.id.tv_elect_quick_val, "field 'tvElectQuickVal'", TextView.class);
    target.tvElectSlowVal = Utils.findRequiredViewAsType(source, R.id.tv_elect_slow_val, "field 'tvElectSlowVal'", TextView.class);
    target.tvElectrovalenceVal = Utils.findRequiredViewAsType(source, R.id.tv_electrovalence_val, "field 'tvElectrovalenceVal'", TextView.class);
    target.tvParkPrice = Utils.findRequiredViewAsType(source, R.id.tv_park_price, "field 'tvParkPrice'", TextView.class);
    target.tvTipVal = Utils.findRequiredViewAsType(source, R.id.tv_tip_val, "field 'tvTipVal'", TextView.class);
    target.tvPaymentVal = Utils.findRequiredViewAsType(source, R.id.tv_payment_val, "field 'tvPaymentVal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onClick'");
    target.tvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    view2131297658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ridersTipLayout = Utils.findRequiredViewAsType(source, R.id.riders_tip_layout, "field 'ridersTipLayout'", StationDetailRiderTipModule.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.layoutTagflow = Utils.findRequiredViewAsType(source, R.id.layout_tagflow, "field 'layoutTagflow'", TagFlowLayout.class);
    target.tvSeat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'tvSeat'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.demo_station_ele_detail, "field 'demoStationEleDetail' and method 'onClick'");
    target.demoStationEleDetail = Utils.castView(view, R.id.demo_station_ele_detail, "field 'demoStationEleDetail'", LinearLayout.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPark = Utils.findRequiredViewAsType(source, R.id.tv_park, "field 'tvPark'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_opentime, "field 'tvOpenTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hold_val, "field 'tvHoldVal' and method 'onClick'");
    target.tvHoldVal = Utils.castView(view, R.id.tv_hold_val, "field 'tvHoldVal'", TextView.class);
    view2131297769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.holdLayout = Utils.findRequiredViewAsType(source, R.id.hold_layout, "field 'holdLayout'", RelativeLayout.class);
    target.bannerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.banner_relative_layout, "field 'bannerRelativeLayout'", RelativeLayout.class);
    target.carportState = Utils.findRequiredViewAsType(source, R.id.carport_state, "field 'carportState'", TextView.class);
    target.opCarportLayout = Utils.findRequiredViewAsType(source, R.id.op_carport_layout, "field 'opCarportLayout'", LinearLayout.class);
    target.pileStateLayout = Utils.findRequiredViewAsType(source, R.id.pile_state_layout, "field 'pileStateLayout'", LinearLayout.class);
    target.opStationLayout = Utils.findRequiredViewAsType(source, R.id.op_state_layout, "field 'opStationLayout'", LinearLayout.class);
    target.opStation = Utils.findRequiredViewAsType(source, R.id.op_state, "field 'opStation'", TextView.class);
    target.tvOpenTimeNew = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTimeNew'", TextView.class);
    target.isGuobiaoText = Utils.findRequiredViewAsType(source, R.id.is_guobiao_text, "field 'isGuobiaoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_navigation, "method 'onClick'");
    view2131297802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_pile, "method 'onClick'");
    view2131297869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onClick'");
    view2131297857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_elect_detail, "method 'onClick'");
    view2131297728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_electrovalence_detail, "method 'onClick'");
    view2131297740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_map, "method 'onClick'");
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pubish_comment, "method 'onClick'");
    view2131297827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carport_detail, "method 'onClick'");
    view2131297668 = view;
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
    StationDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapStyleView = null;
    target.scrollView = null;
    target.bannerGalleryView = null;
    target.llPointContainer = null;
    target.imgOperatorLogo = null;
    target.tvOperator = null;
    target.tvFavorited = null;
    target.tvPileName = null;
    target.starView = null;
    target.tvElectQuickVal = null;
    target.tvElectSlowVal = null;
    target.tvElectrovalenceVal = null;
    target.tvParkPrice = null;
    target.tvTipVal = null;
    target.tvPaymentVal = null;
    target.tvCallPhone = null;
    target.ridersTipLayout = null;
    target.llTip = null;
    target.layoutTagflow = null;
    target.tvSeat = null;
    target.tvDistance = null;
    target.demoStationEleDetail = null;
    target.tvPark = null;
    target.tvOpenTime = null;
    target.tvHoldVal = null;
    target.holdLayout = null;
    target.bannerRelativeLayout = null;
    target.carportState = null;
    target.opCarportLayout = null;
    target.pileStateLayout = null;
    target.opStationLayout = null;
    target.opStation = null;
    target.tvOpenTimeNew = null;
    target.isGuobiaoText = null;

    view2131297752.setOnClickListener(null);
    view2131297752 = null;
    view2131297658.setOnClickListener(null);
    view2131297658 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131297769.setOnClickListener(null);
    view2131297769 = null;
    view2131297802.setOnClickListener(null);
    view2131297802 = null;
    view2131297869.setOnClickListener(null);
    view2131297869 = null;
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131297728.setOnClickListener(null);
    view2131297728 = null;
    view2131297740.setOnClickListener(null);
    view2131297740 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
    view2131297827.setOnClickListener(null);
    view2131297827 = null;
    view2131297668.setOnClickListener(null);
    view2131297668 = null;
  }
}
