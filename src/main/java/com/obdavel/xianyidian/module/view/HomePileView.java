/*
 * Custom LinearLayout that inflates a station summary card, fills it from a StationDetailModel and
 * handles taps on its three action rows. The constructor inflates the layout, binds the view
 * fields through ButterKnife and registers this view as their click listener. updateStation
 * formats distance, payment, prices, rating, operator and pile counts, and keeps the model in
 * stationDetail. onClick reads that stored model, so taps do nothing until updateStation has
 * received a non-null station; the taps then log analytics events and open navigation or
 * StationActivity.
 */
package com.obdavel.xianyidian.module.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.common.utils.NavigationUtils;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.utils.StringUtils;
import com.obdavel.xianyidian.data.cache.CarriersCache;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.pilemap.map.StationActivity;
import com.obdavel.xianyidian.sdk.widget.StarView;

import java.util.HashMap;
import java.util.Map;

public class HomePileView extends LinearLayout implements
		android.view.View.OnClickListener {
	/**
	 * Placeholder shown whenever a field is missing; park_expense is also compared against it.
	 */
	private static final String UNKNOW = "未知";
	private Context context;
	/**
	 * Set only by updateStation with a non-null model; onClick ignores every tap while this is
	 * null.
	 */
	private StationDetailModel stationDetail;
	@BindView(R.id.img_operator_icon)
	ImageView imgOperatorIcon;
	@BindView(R.id.tv_pile_name)
	TextView tvPileName;
	@BindView(R.id.tv_distance)
	TextView tvDistance;
	@BindView(R.id.tv_operator)
	TextView tvOperator;
	@BindView(R.id.tv_fast)
	TextView tvFast;
	@BindView(R.id.tv_fast_free)
	TextView tvFastFree;
	@BindView(R.id.tv_slow)
	TextView tvSlow;
	@BindView(R.id.tv_slow_free)
	TextView tvSlowFree;
	@BindView(R.id.rl_navigation)
	LinearLayout rlNavigation;
	@BindView(R.id.rl_pile_status)
	LinearLayout rlPileStatus;
	@BindView(R.id.rl_pile_details)
	LinearLayout rlPileDetails;
	@BindView(R.id.tv_elec_price)
	TextView tvElecPrice;
	@BindView(R.id.tv_park_price)
	TextView tvParkPrice;
	@BindView(R.id.tv_service_price)
	TextView tvServicePrice;
	@BindView(R.id.tv_pay_type)
	TextView tvPayType;
	@BindView(R.id.pile_layout)
	LinearLayout pileLayout;
	@BindView(R.id.star_view)
	StarView starView;

	public HomePileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = View.inflate(context, R.layout.home_pile_layout, this);
		// inflate with this as root returns this view, so ButterKnife binds the annotated fields
		// through HomePileView_ViewBinding. This must run before bindClickListeners, which uses
		// those fields.
		ButterKnife.bind(view);
		this.context = context;
		bindClickListeners();
	}

	/**
	 * All three rows share this view as listener; onClick tells them apart by view id.
	 */
	private void bindClickListeners() {
		rlNavigation.setOnClickListener(this);
		rlPileStatus.setOnClickListener(this);
		rlPileDetails.setOnClickListener(this);
	}

	/**
	 * 显示电站信息
	 * 
	 * @param stationEntity
	 * @param latitude
	 * @param longitude
	 */
	public void updateStation(StationDetailModel stationEntity,
			double latitude, double longitude) {
		// A null model only logs an error and leaves the card and stationDetail as they were.
		// Otherwise the model is stored first, then each section is written in turn.
		if (stationEntity == null) {
			Logger.e("Pop station data is null.");
		} else {
			stationDetail = stationEntity;
			// 距离
			if (stationEntity.geo != null) {
				// A latitude or longitude of exactly 0 is taken as having no user position, so the
				// distance text falls back instead of being computed.
				if (latitude != 0 && longitude != 0) {
					// StringUtils.getDistance takes longitude before latitude, user position
					// first, then the station; its result gets a kilometre suffix.
					tvDistance.setText(StringUtils.getDistance(longitude,
							latitude,
							stationEntity.geo.longitude,
							stationEntity.geo.latitude) + "千米");
				} else {
					tvDistance.setText("未知距离");
				}
			} else {
				tvDistance.setText("未知距离");
			}
			// 电站名称
			if (!TextUtils.isEmpty(stationEntity.title)) {
				// An empty title leaves the previous station's name on screen.
				tvPileName.setText(stationEntity.title);
			}
			// 支付方式
			if (stationEntity.is_network == 1) {
				if (!TextUtils.isEmpty(stationEntity.pay_model_desc)) {
					// Networked stations show the payment_method string resource, with the
					// description appended after a "、" separator when present.
					tvPayType.setText(getContext().getString(
							R.string.payment_method)
							+ "、"
							+ stationEntity.pay_model_desc);
				} else {
					tvPayType
							.setText(getContext().getString(
									R.string.payment_method));
				}
			} else {
				// Full-width semicolons become line breaks, so "A；B" shows as two lines.
				if (!TextUtils.isEmpty(stationEntity.pay_model_desc)) {
					tvPayType
							.setText(stationEntity.pay_model_desc.replaceAll("；", "\n"));
				} else {
					tvPayType.setText(UNKNOW);
				}

			}

			// 电费
			if (stationEntity.is_group == 1) {
				// Group stations always use group_elect_price and skip the per-period price list.
				tvElecPrice.setText(stationEntity.group_elect_price + " 元/度");
			} else {
				if (stationEntity.elect_prices != null
						&& stationEntity.elect_prices.size() > 0) {
					// Only the first price entry is checked. If it has more than one period, the "峰谷平"
					// label is shown instead of a single rate.
					if (stationEntity.elect_prices.get(0).items != null && stationEntity.elect_prices.get(0).items.size() > 1) {
						tvElecPrice.setText("峰谷平");
					} else {
						// A single period or no items falls back to elect_price; 0 or a negative
						// value shows the placeholder.
						if (stationEntity.elect_price > 0) {
							tvElecPrice.setText(stationEntity.elect_price
									+ " 元/度");
						} else {
							tvElecPrice.setText(UNKNOW);
						}

					}
				} else {
					tvElecPrice.setText(UNKNOW);
				}
			}

			// 停车费
			if (!TextUtils.isEmpty(stationEntity.park_expense)) {
				// The stored text is shown as is; empty or missing text shows the placeholder.
				if (UNKNOW.equals(stationEntity.park_expense)) {
					tvParkPrice.setText(UNKNOW);
				} else {
					tvParkPrice.setText(stationEntity.park_expense);
				}
			} else {
				tvParkPrice.setText(UNKNOW);
			}
			// 服务费
			if (stationEntity.is_group == 1) {
				// Same group split as the electricity price: group_service_price wins over
				// service_price.
				tvServicePrice
						.setText(stationEntity.group_service_price + "元/度");
			} else if (!TextUtils.isEmpty(stationEntity.service_price)) {
				tvServicePrice.setText(stationEntity.service_price + "元/度");
			} else {
				tvServicePrice.setText(UNKNOW);
			}
			// 星级评论
			if (stationEntity.score > 0) {
				// A score of 0 or less hides the stars with GONE, so they take no space.
				starView.setVisibility(View.VISIBLE);
				starView.setValue(stationEntity.score);
			} else {
				starView.setVisibility(View.GONE);
			}
			CarriersCache _carriersHelper = CarriersCache.getInstance();
			String logoUrl = _carriersHelper
					.getLogoUrl(stationEntity.carrier_id);

			// When the cache has no logo URL for this carrier, its default drawable is used
			// instead of a network load.
			if (!TextUtils.isEmpty(logoUrl)) {
				ImageLoader.getInstance().displayImage(logoUrl,
						imgOperatorIcon, LoadImageOptions.mCarrierSmallLogoOption);
			} else {
				imgOperatorIcon.setImageResource(_carriersHelper
						.getDefaultLogo());
			}
			// 运营商
			String carrierName = _carriersHelper
					.getCarrierName(stationEntity.carrier_id);
			tvOperator.setText(carrierName);
			// 快充个数
			tvFast.setText(stationEntity.quick_num + "");
			// Counts are concatenated with "" so setText gets a String; passing an int would be
			// read as a string resource id.
			tvFastFree.setText(stationEntity.fast_available + "");
			tvSlow.setText(stationEntity.slow_num + "");
			tvSlowFree.setText(stationEntity.slow_available + "");
			// The status row's child 0 must be an ImageView and child 1 a TextView, or these casts
			// throw ClassCastException.
			pileLayout.setVisibility(View.VISIBLE);
			((ImageView) rlPileStatus.getChildAt(0))
					.setImageResource(R.drawable.pile_details);
			((TextView) rlPileStatus.getChildAt(1)).setText("详情");

		}
	}

	@Override
	public void onClick(View view) {
		// Taps before any station is loaded are ignored.
		if (stationDetail != null) {
			// The user can be null; the state event then sends uid "0".
			User user = UserCache.getInstance().getUser();
			switch (view.getId()) {
			case R.id.rl_navigation:// 导航
				// Navigation needs coordinates and a station id; without them the tap does
				// nothing.
				if (stationDetail != null && stationDetail.geo != null
						&& !TextUtils.isEmpty(stationDetail.station_id)) {

					NavigationUtils
							.getInstance()
							.showNavigation(context, stationDetail.geo.latitude, stationDetail.geo.longitude,
									stationDetail.geo.location, stationDetail.station_id,
									stationDetail.title,
									1);
				}
				break;
			case R.id.rl_pile_status:// 电桩状态
				// This event is sent before the station id check, so it is logged even when no
				// screen opens.
				Map<String, String> station_state_map_value = new HashMap<String, String>();
				if (user != null) {
					station_state_map_value.put("uid", user.user_id);
				} else {
					station_state_map_value.put("uid", "0");
				}
				com.umeng.analytics.MobclickAgent.onEventValue(context, "station_state", station_state_map_value, 0);
				if (stationDetail != null
						&& !TextUtils.isEmpty(stationDetail.station_id)) {

					// context must be an Activity for this cast to succeed.
					ActivityUtil
							.startActivity(
									(Activity) context,
									new Intent(context, StationActivity.class)
											.putExtra("station_id",
													stationDetail.station_id));
				}
				break;
			case R.id.rl_pile_details:// 电站详情
				HashMap<String, String> station_detail_map_value;
				if (stationDetail != null
						&& !TextUtils.isEmpty(stationDetail.station_id)) {

					// Both analytics calls need a title; the screen still opens without one.
					if (!TextUtils.isEmpty(stationDetail.title)) {
						station_detail_map_value = new HashMap<String, String>();
						station_detail_map_value.put("station_id", stationDetail.station_id);
						station_detail_map_value.put("station_name", stationDetail.title);
						com.umeng.analytics.MobclickAgent.onEventValue(context, "station_detail", station_detail_map_value,
								0);
						StatisticsAgent.onEvent(context, "station_detail", station_detail_map_value);
					}
					// Same screen as the status row, with an extra cur_pageview of 2 added to the
					// intent.
					ActivityUtil
							.startActivity(
									(Activity) context,
									new Intent(context, StationActivity.class)
											.putExtra("cur_pageview",
													2)
											.putExtra("station_id",
													stationDetail.station_id));
				}
				break;
			}
		}

	}


}
