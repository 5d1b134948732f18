/*
 * Runs the charging-station home screen in two modes: a map driven by StationMapPresenter, and a
 * paged nearby-station list fed by NearsiteFilterLoader. onBindView registers with EventBus and
 * builds the presenter. Half a second later the Handler registers the map and builds the nearby
 * list, its two filter menus and the loader, so nearbyStationAdapter, filterAdapter and
 * nearsiteLoader stay null until then. Choices made on the filter screen come back as a
 * FilterEvent and are copied into the shared screenHistory, which both refreshMapFilter and
 * loadNearsites read. The presenter calls back through IStationMapView to show the station card or
 * banner, and MainActivity's bottom bar is hidden while the card is visible.
 */
package com.obdavel.xianyidian.module.pilemap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.DialogUtils;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.common.utils.PermissionType;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.common.widget.dialog.PermissionTipDialog;
import com.obdavel.xianyidian.data.cache.BannerCache;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.NearsiteFilterLoader;
import com.obdavel.xianyidian.model.event.FilterEvent;
import com.obdavel.xianyidian.model.event.SearchResultEvent;
import com.obdavel.xianyidian.model.params.BannerModel;
import com.obdavel.xianyidian.model.params.NearbyFilterModel;
import com.obdavel.xianyidian.model.params.NearsiteListModel;
import com.obdavel.xianyidian.model.params.PointInfo;
import com.obdavel.xianyidian.model.params.ScreenHistoryModel;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.module.mine.activity.BannerShowActivity;
import com.obdavel.xianyidian.module.mine.activity.MyFavorActivity;
import com.obdavel.xianyidian.module.pilemap.activity.FilterActivity;
import com.obdavel.xianyidian.module.pilemap.adapter.NearbyFilterAdapter;
import com.obdavel.xianyidian.module.pilemap.adapter.NearbyStationAdapter;
import com.obdavel.xianyidian.module.pilemap.map.IStationMapView;
import com.obdavel.xianyidian.module.pilemap.map.SearchActivity;
import com.obdavel.xianyidian.module.pilemap.map.StationActivity;
import com.obdavel.xianyidian.module.pilemap.map.StationMapPresenter;
import com.obdavel.xianyidian.module.view.AdapterEmptyView;
import com.obdavel.xianyidian.module.view.HomePileView;
import com.obdavel.xianyidian.presenter.plugin.IMenuPlugin;
import com.obdavel.xianyidian.presenter.ui.base.BaseFragment;
import com.obdavel.xianyidian.presenter.ui.view.activity.MainActivity;
import com.obdavel.xianyidian.presenter.utils.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@ContentView(R.layout.fragment_home_map)
public class PileMapFragment extends BaseFragment implements IStationMapView, IMenuPlugin {

	/**
	 * Message codes for the Handler; onBindView posts both with the same 500 ms delay.
	 */
	public static final int MSG_LOAD_MAP = 0x01, MSG_LOAD_NEARBY = 0x02;
	//请求码
	public static final int REQUEST_CODE_FILTER = 100, REQUEST_CODE_SEARCH = 200;
	public static final String INTENT_KEY = "intent_key";
	public static final int FILTER_TYPE_DEFAULT = 1;
	@BindView(R.id.bmapView)
	MapView mMapView;//百度地图
	/**
	 * Set only in onBindView; onResume, onPause and onStop call it without a null check, so they
	 * rely on view binding having run first.
	 */
	private StationMapPresenter mapController;
	private Activity activity;
	//筛选记录
	private ScreenHistoryModel screenHistory = new ScreenHistoryModel();

	/**
	 * Toggled by iv_nearsite; also sent to SearchActivity, and the geo-code callback reloads the
	 * list only when this is false.
	 */
	private boolean isMapMode = true;//默认地图模式
	/**
	 * Kept so that tapping the tab that is already open closes the panel instead of reopening it.
	 */
	private int filterType = 0;//0 关闭  1 排序筛选  2 状态筛选
	/**
	 * Built by initFilterLists with exactly two entries each, index 0 being the default;
	 * onScreenChange and the state menu both treat state index 1 as the free-only option.
	 */
	private ArrayList<NearbyFilterModel> sortFilterModels, stateFilterModels;
	/**
	 * One adapter serves both filter list views; switchFilterType swaps in the data of the menu
	 * being opened.
	 */
	private NearbyFilterAdapter filterAdapter;

	@BindView(R.id.tv_state_type)
	TextView tvStateType;
	@BindView(R.id.iv_state_type)
	ImageView ivStateType;
	@BindView(R.id.tv_sort_type)
	TextView tvSortType;
	@BindView(R.id.iv_sort_type)
	ImageView ivSortType;
	@BindView(R.id.lv_state_filter)
	ListView lvStateFilter;
	@BindView(R.id.lv_sort_filter)
	ListView lvSortFilter;
	@BindView(R.id.ll_nearby_filter_view)
	LinearLayout llNearbyFilterView;

	@BindView(R.id.btn_category)
	ImageView btn_category;

	@BindView(R.id.pile_info_layout)
	HomePileView homePileView;
	@BindView(R.id.fragment_map_banner_layout)
	RelativeLayout bannerLayout;
	@BindView(R.id.fragment_map_banner_content)
	ImageView bannerContent;

	@BindView(R.id.listview)
	LoadMoreListView listview;
	@BindView(R.id.iv_nearsite)
	ImageView ivNearsite;
	@BindView(R.id.empty_view)
	AdapterEmptyView emptyView;
	@BindView(R.id.ll_nearby_view)
	LinearLayout llNearbyView;
	@BindView(R.id.tv_traffic)
	ImageView tvTraffic;//路况
	@BindView(R.id.rl_map_view)
	RelativeLayout rlMapView;

	private NearbyStationAdapter nearbyStationAdapter;
	private NearsiteFilterLoader nearsiteLoader;



	/**
	 * Defers map registration and nearby-view setup until after the 500 ms delay set in
	 * onBindView.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOAD_MAP:
				mapController.register();
				break;
			case MSG_LOAD_NEARBY:
				initNearbyView();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps this instance, and with it screenHistory and mapController, when the host activity
		// is recreated.
		setRetainInstance(true);
		StatusBarUtil.setStatusBarLightMode(getActivity());

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Reapplies light status-bar mode each time the fragment is shown again after being
		// hidden.
		if(!hidden){

			StatusBarUtil.setStatusBarLightMode(getActivity());
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		mapController.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapController.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		mapController.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null check because mapController is created only in onBindView.
		if(mapController != null) {
			mapController.destroy();
		}
		// Pairs with the registration in onBindView.
		EventBus.getDefault().unregister(this);
	}


	@Override
	protected void preBindView(Bundle savedInstanceState) {
		super.preBindView(savedInstanceState);

		// Sets up the location permission tip before any views are bound.
		PermissionTipDialog.getInstance(getActivity(), getFragmentManager(), PermissionType.LOCATION);
	}

	@Override
	protected void onBindView(Bundle savedInstanceState) {
		super.onBindView(savedInstanceState);

		activity = getActivity();

		// EventBus throws if this object is already registered, which can happen when the view of
		// a retained instance is rebuilt; the exception is printed and binding continues.
		try {
			EventBus.getDefault().register(this);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}

		// Gives the MapView's child at index 2 a 300-pixel bottom padding; this depends on the
		// order in which the map SDK adds its children.
		mMapView.getChildAt(2).setPadding(0, 0, 0, 300);

		// The presenter gets this fragment as its IStationMapView, so its callbacks come back to
		// showStationDetail, clearMap, showBanner and showQrCode.
		mapController = new StationMapPresenter(getActivity(), this, mMapView);
		//定位
		mapController.init();

		// MSG_LOAD_MAP and MSG_LOAD_NEARBY are handled in posting order once the 500 ms delay
		// ends, so map registration runs before the nearby views are built.
		handler.sendEmptyMessageDelayed(MSG_LOAD_MAP, 500);
		handler.sendEmptyMessageDelayed(MSG_LOAD_NEARBY, 500);

	}

	/**
	 * A null entity or an empty station_id hides the card. The bottom bar is restored only if the
	 * card was showing; otherwise the card is filled, and the bar is hidden only when the card
	 * first appears, so the bar toggles only on a real visibility change.
	 */
	@Override
	public void showStationDetail(StationDetailModel stationEntity, final double latitude, final double longitude) {

		if(stationEntity == null || TextUtils.isEmpty(stationEntity.station_id)) {
			if(homePileView.getVisibility() != View.GONE) {
				((MainActivity)getActivity()).showBottomBarLayout();
			}
			homePileView.setVisibility(View.GONE);

			return;
		}

		homePileView.updateStation(stationEntity, latitude, longitude);
		if(homePileView.getVisibility() == View.GONE) {
			homePileView.setVisibility(View.VISIBLE);
			((MainActivity)getActivity()).hideBottomBarLayout();
		}

	}

	@Override
	public void clearMap() {
		if(homePileView.getVisibility() != View.GONE) {
			((MainActivity)getActivity()).showBottomBarLayout();

			homePileView.setVisibility(View.GONE);
			//清除地图覆盖物
			clearMapOverlays();
		}
	}

	@Override
	public void showBanner(BannerModel.Banner banner) {

		//计算出内容图的高度
		Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();   //屏幕分辨率容器
		// The banner image is 640 by 120, so its height follows the screen width; on a
		// 1080-px-wide screen, 1080 * 120 / 640 = 202 after integer division.
		int width = mDisplay.getWidth();//Banner图宽640     高度为120
		RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) bannerContent.getLayoutParams();
		l.height = width * 120 / 640;
		// With no banner URL, the banner is hidden and the category button is anchored under
		// ll_top instead.
		if(banner == null || TextUtils.isEmpty(banner.banurl)) {
			bannerLayout.setVisibility(View.GONE);
			//设置筛选条件的位置
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btn_category.getLayoutParams();
			lp.addRule(RelativeLayout.BELOW, R.id.ll_top);
			btn_category.setLayoutParams(lp);
		} else {
			// The banner layout is shown, and the category button moved under it, only once the
			// image has finished loading; if loading does not complete, the layout stays as it
			// was.
			ImageLoader.getInstance().displayImage(banner.banurl, bannerContent, LoadImageOptions.mBannerOption,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
							bannerLayout.setVisibility(View.VISIBLE);
							//设置筛选条件的位置
							RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btn_category.getLayoutParams();
							lp.addRule(RelativeLayout.BELOW, R.id.fragment_map_banner_layout);
							btn_category.setLayoutParams(lp);
						}
					});
		}

	}

	@Override
	public void showQrCode(Bitmap bitmap, String url) {
		DialogUtils.showActivitiesDialog(getActivity(), bitmap, url);
	}
	public void showPointOnMap(PointInfo point){
		mapController.focusPoint(point);
	}
	//清除所有覆盖物
	public void clearMapOverlays(){
		mapController.clearSelectedMarker();
	}
	//搜索点
	public void showSearchPoint(PointInfo info){
		mapController.showSearchMarker(info);
	}
	@OnClick({2131297870, 2131296888, 2131296420, 2131297660, 2131296408, 2131296759, 2131296758, 2131297684,
		2131297923, 2131297003, 2131297004, 2131296984})
	public void onClick(View view) {
		// Each case below matches one of the view ids listed in the @OnClick annotation above.
		switch (view.getId()) {
		case R.id.tv_search:
			hideFilterPanel();

			ActivityUtil.startActivity(getActivity(), new Intent(activity, SearchActivity.class).putExtra("IS_MAP", isMapMode));
			break;
		case R.id.btn_category:
			MobclickAgent.onEvent(getActivity(), "filter");
			StatisticsAgent.onEvent(getActivity(), "filter");

			// Marks the map as the origin, so the resulting FilterEvent redraws map overlays.
			screenHistory.fromType = 0;
			//打开筛选列表
			openFilterActivity();
			clearMap();

			break;
		// Closing the banner re-anchors the category button exactly as showBanner does when there
		// is no banner.
		case R.id.fragment_map_banner_close_btn:
			bannerLayout.setVisibility(View.GONE);
			//设置筛选条件的位置
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btn_category.getLayoutParams();
			lp.addRule(RelativeLayout.BELOW, R.id.ll_top);
			btn_category.setLayoutParams(lp);
			break;
		case R.id.fragment_map_banner_content:
			//如果有广告
			BannerModel.Banner banner = BannerCache.getInstance().getBanner();
			if(banner != null && !TextUtils.isEmpty(banner.details)) {
				ActivityUtil.startActivity(getActivity(), new Intent(getActivity(), BannerShowActivity.class));
			}
			break;
		case R.id.btn_loction:
			mapController.recenter();
			break;
		case R.id.tv_collect:
			MobclickAgent.onEvent(getActivity(), "my_favor");
			StatisticsAgent.onEvent(getActivity(), "my_favor");

			// The favourites screen opens only if verifyIsLogin returns true, but the card is
			// cleared in either case.
			if(verifyIsLogin()) {
				MyFavorActivity.launch(getActivity());
			}
			clearMap();
			break;
		case R.id.tv_traffic:
			MobclickAgent.onEvent(getActivity(), "road_condition");
			StatisticsAgent.onEvent(getActivity(), "road_condition");

			// The icon is chosen from the state before the toggle: if traffic was off, the
			// selected icon is shown and toggleTraffic then turns it on.
			boolean isTraffic = mapController.isTrafficEnabled();
			tvTraffic.setImageResource(!isTraffic ? R.drawable.g_traffic_sel : R.drawable.g_traffic);
			mapController.toggleTraffic();
			break;
		case R.id.iv_nearsite:
			// Going back to the map closes the filter panel, redraws overlays with the current
			// filters and empties the list. Going to the list hides the card and requests page 1.
			isMapMode = !isMapMode;
			if(isMapMode) {
				ivNearsite.setImageResource(R.drawable.nearby_pile);
				rlMapView.setVisibility(View.VISIBLE);
				llNearbyView.setVisibility(View.GONE);
				hideFilterPanel();
				refreshMapFilter();
				nearbyStationAdapter.clear();
			} else {
				ivNearsite.setImageResource(R.drawable.map);
				llNearbyView.setVisibility(View.VISIBLE);
				rlMapView.setVisibility(View.GONE);
				clearMap();
				//加载附近站点数据
				loadNearsites(1);
				MobclickAgent.onEvent(getActivity(), "nearby_site");
				StatisticsAgent.onEvent(getActivity(), "nearby_site");
			}
			break;
		case R.id.ll_sort_type://排序筛选
			// Example: with the sort menu open (filterType 1), tapping sort gives 0 and closes the
			// panel; from 0 or 2 it opens menu 1.
			switchFilterType(filterType != 1 ? 1 : 0);
			break;
		case R.id.ll_state_type://状态筛选
			switchFilterType(filterType != 2 ? 2 : 0);
			break;
		case R.id.ll_filter://附近筛选
			hideFilterPanel();
			MobclickAgent.onEvent(getActivity(), "filter");
			StatisticsAgent.onEvent(getActivity(), "filter");

			// Marks the list as the origin, so the resulting FilterEvent reloads the nearby list
			// instead of the map.
			screenHistory.fromType = 1;

			openFilterActivity();

			break;
		default:
			break;
		}
	}
	//切换筛选类型
	private void switchFilterType(int type){

		// Cases 1 and 2 flip the chosen tab's selected state rather than setting it, clear the
		// other tab and show only that tab's list; 0 and any other value close the panel.
		switch (type){
		case 0:
			hideFilterPanel();
			break;
		case 1:
			filterAdapter.setData(sortFilterModels);
			tvSortType.setSelected(!tvSortType.isSelected());
			ivSortType.setSelected(!ivSortType.isSelected());

			tvStateType.setSelected(false);
			ivStateType.setSelected(false);
			llNearbyFilterView.setVisibility(View.VISIBLE);
			lvSortFilter.setVisibility(View.VISIBLE);
			lvStateFilter.setVisibility(View.GONE);
			break;
		case 2:
			filterAdapter.setData(stateFilterModels);

			tvSortType.setSelected(false);
			ivSortType.setSelected(false);

			tvStateType.setSelected(!tvStateType.isSelected());
			ivStateType.setSelected(!ivStateType.isSelected());
			llNearbyFilterView.setVisibility(View.VISIBLE);
			lvSortFilter.setVisibility(View.GONE);
			lvStateFilter.setVisibility(View.VISIBLE);
			break;
		default:
			hideFilterPanel();
			break;
		}
		// Stored last so that the next tab tap compares against the menu now open.
		filterType = type;
	}
	/**
	 * Resets filterType to 0 as well, so the next tap on either tab opens its menu.
	 */
	private void hideFilterPanel(){
		filterType = 0;
		tvSortType.setSelected(false);
		ivSortType.setSelected(false);
		tvStateType.setSelected(false);
		ivStateType.setSelected(false);
		llNearbyFilterView.setVisibility(View.GONE);
	}

	//打开筛选列表
	private void openFilterActivity(){

		// Sends the current screenHistory so the filter screen starts from the choices already
		// made, along with the presenter's carrier list.
		Intent intent = new Intent(activity, FilterActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("screen_history", screenHistory);
		intent.putExtras(bundle);
		intent.putExtra("carrinfo_list", (Serializable) mapController.getCarrinfoList());
		ActivityUtil.startActivity(getActivity(), intent);
	}
	/**
	 * Copies every field of the event into screenHistory and syncs the state menu with the free
	 * flag. It then updates the category icon, reloads the list or the map overlays depending on
	 * fromType, and finally reports the chosen filters to both analytics services.
	 */
	@Subscribe
	public void onScreenChange(FilterEvent event) {

		//记录筛选历史
		screenHistory.pay = event.isPay();
		screenHistory.free = event.isFree();
		screenHistory.overground = event.isOverground();
		screenHistory.underground = event.isUnderground();
		screenHistory.online = event.isOnline();
		screenHistory.fast = event.isFast();
		screenHistory.slow = event.isSlow();
		screenHistory.selMap = event.getSelMap();
		screenHistory.selMapChange = event.getSelMapChange();
		screenHistory.special_type = event.getSpecialStr();
		screenHistory.ids = event.getIds();
		screenHistory.changeIds = event.getChangeIds();

		screenHistory.carr_ids = event.getCarrIds();

		//保存附近站点状态类型筛选
		if(screenHistory.free) {
			// Index 1 is the free-only entry, so the state menu and its label follow the free flag
			// set on the filter screen.
			stateFilterModels.get(0).isSel = false;
			stateFilterModels.get(1).isSel = true;
			tvStateType.setText(stateFilterModels.get(1).name);
		} else {
			stateFilterModels.get(0).isSel = true;
			stateFilterModels.get(1).isSel = false;
			tvStateType.setText(stateFilterModels.get(0).name);
		}

		//修改筛选按钮状态
		updateFilterButton();
		if(screenHistory.fromType == 1) {//如果来自附近站点筛选，刷新附近站点列表
			loadNearsites(1);
		} else {
			//刷新地图覆盖物
			refreshMapFilter();
		}

		//上传事件
		HashMap<String, String> map_value = new HashMap<String, String>();

		// Keys repeat: if both overground and underground are set, the second put wins and the
		// location value is the underground one. Charger type is recorded only when exactly one of
		// fast or slow is chosen.
		if(screenHistory.pay){
			map_value.put("支付方式", "e充支付");
		}
		if(screenHistory.free){
			map_value.put("空闲状态", "有空闲");
		}
		if(screenHistory.overground){
			map_value.put("位置", "地上");
		}
		if(screenHistory.underground){
			map_value.put("位置", "地下");
		}
		if(screenHistory.slow && !screenHistory.fast){
			map_value.put("电桩类型", "慢桩");
		}else if(screenHistory.fast && !screenHistory.slow){
			map_value.put("电桩类型", "快桩");
		}
		StringBuffer specialType = new StringBuffer();
		// special_type is split on underscores and needs at least three parts. A third part of "0"
		// is sent as is; otherwise one entry is written per digit 1 to 4 that it contains. For
		// example, "2_5_13" becomes "2_5_1,2_5_3" once the trailing comma is removed.
		String[] strs = screenHistory.special_type.split("_");
		if (strs[2].equals("0")) {
			specialType.append(screenHistory.special_type);
		} else {
			if (strs[2].contains("1")) {
				specialType.append(strs[0]).append("_").append(strs[1]).append("_1,");
			}
			if (strs[2].contains("2")) {
				specialType.append(strs[0]).append("_").append(strs[1]).append("_2,");
			}
			if (strs[2].contains("3")) {
				specialType.append(strs[0]).append("_").append(strs[1]).append("_3,");
			}
			if (strs[2].contains("4")) {
				specialType.append(strs[0]).append("_").append(strs[1]).append("_4,");
			}
			specialType.deleteCharAt(specialType.length() - 1);
		}

		map_value.put("carr_ids", screenHistory.carr_ids);
		map_value.put("special_type", specialType.toString());

		if(map_value != null && map_value.size()>0){
			MobclickAgent.onEventValue(getActivity(), "filter_condition", map_value, 0);
			StatisticsAgent.onEvent(getActivity(), "filter_condition", map_value);
		}
	}
	//刷新地图覆盖物
	private void refreshMapFilter(){

		// Only the flags and the two id fields reach the map; sortType and carr_ids are used only
		// by the list request.
		mapController.filterStations(
				screenHistory.pay,				screenHistory.free,
				screenHistory.overground,		screenHistory.underground,
				screenHistory.online,			screenHistory.fast,
				screenHistory.slow,				screenHistory.ids,
				screenHistory.changeIds,		screenHistory.special_type);
	}
	//更新筛选按钮状态
	private void updateFilterButton() {

		// The icon is highlighted when any filter differs from its default; "0_0_0" is the
		// special_type that counts as no selection.
		if(screenHistory.pay || screenHistory.free || screenHistory.overground
				|| screenHistory.underground || screenHistory.online || screenHistory.fast
				|| screenHistory.slow || (screenHistory.selMap != null && screenHistory.selMap.size() > 0)
				|| (screenHistory.selMapChange != null && screenHistory.selMapChange.size() > 0)
				|| !"0_0_0".equals(screenHistory.special_type)) {

			btn_category.setImageResource(R.drawable.g_category_sel);
		} else {
			btn_category.setImageResource(R.drawable.g_category);
		}
	}
	//////////////////////////附近//////////////////////////////////////////////////////////////////////////////
	private int pageIndex = 1;

	//初始化附近站点
	private void initNearbyView() {
		// Must run before the station adapter is built, because it creates the filter models that
		// onScreenChange later indexes.
		initFilterLists();

		nearbyStationAdapter = new NearbyStationAdapter(getActivity());
		listview.setAdapter(nearbyStationAdapter);

		// When a geo-code result arrives, the presenter's centre coordinates are replaced and, in
		// list mode, page 1 is reloaded around the new centre. A failed result or an exception
		// empties the list and shows the empty view.
		mapController.setListener(new StationMapPresenter.GeoCodeListener() {

			@Override
			public void onGeoCodeResult(GeoCodeResult geoCodeResult) {
				if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {

					//请求失败
					nearbyStationAdapter.clear();
					updateEmptyView(null);
					return;
				}
				try {
					mapController.centerLongitude = geoCodeResult.getLocation().longitude;
					mapController.centerLatitude = geoCodeResult.getLocation().latitude;
					//加载附近站点信息
					if(!isMapMode) {
						loadNearsites(1);
					}
				} catch (Exception e) {
					nearbyStationAdapter.clear();
					updateEmptyView(null);
				}

			}
		});

		//加载更多
		listview.setOnloadMoreListener(new LoadMoreListView.OnloadMoreListener() {

			@Override
			public void onLoadMore() {
				loadNearsites(pageIndex);
			}
		});
		// Reuses an existing loader when the view is rebuilt, but attaches a new listener bound to
		// the new views.
		if(nearsiteLoader == null) nearsiteLoader = new NearsiteFilterLoader();
		nearsiteLoader.setLoadListener(new LoaderListener() {

			@Override
			public void onLoadEnd(int requestFlag, Object data) {
				handleLoadEnd(requestFlag, (NearsiteListModel) data);
			}

			public void handleLoadEnd(int requestFlag, NearsiteListModel  model){

				// Every request flag except 3 advances pageIndex.
				if(requestFlag != 3){
					pageIndex ++;
				}

				// A page with fewer than 10 rows, the page size sent in loadNearsites, ends
				// paging; for example, 7 rows gives hasMore false. A null model or list leaves
				// hasMore true.
				boolean hasMore = true;
				if(model != null && model.lists != null) {

					showNearbyStations(model.lists);
					if(model.lists.size() > 0) {
						// The empty view is switched off only when the page has rows; an empty
						// page leaves its visibility as it was.
						updateEmptyView(model);
					}
					if(model.lists.size() < 10) {
						hasMore = false;
					}
				}
				listview.notifyLoadMoreEnd(hasMore);

			}

			@Override
			public void onLoadError(int requestFlag, int errCode, String errMsg) {

				// Errors report hasMore as true, so the list keeps offering load-more.
				listview.notifyLoadMoreEnd(true);
			}

		});

	}

	/**
	 * Results are appended to the adapter; clearing for page 1 happens earlier, in loadNearsites.
	 */
	private void showNearbyStations(List<NearsiteListModel.NearsiteModel> lists) {

		List<NearsiteListModel.NearsiteModel> models = new ArrayList<>();
		// With no carrier selection (null or empty lists, as the filter screen sends when no carrier
		// is chosen) the page is shown as is. Otherwise only stations whose carr_id appears in the
		// text of ids or changeIds are kept.
		if (screenHistory == null || ((screenHistory.ids == null || screenHistory.ids.isEmpty())
				&& (screenHistory.changeIds == null || screenHistory.changeIds.isEmpty()))) {
			nearbyStationAdapter.addAll(lists);
		} else {
			for (NearsiteListModel.NearsiteModel model : lists) {
				if (!containsId(screenHistory.ids, model.carr_id)
						&& !containsId(screenHistory.changeIds, model.carr_id)) {
					continue;
				}
				models.add(model);
			}
			nearbyStationAdapter.addAll(models);
		}

	}

	/**
	 * Accepts ids of any type and tokenizes its toString on brackets, commas and whitespace. For
	 * example, a list printing as "[12, 34]" yields the tokens "12" and "34", so an id of "34"
	 * matches.
	 */
	private static boolean containsId(Object ids, String id) {
		if (ids == null) {
			return false;
		}
		for (String s : ids.toString().split("[\\[\\],\\s]+")) {
			if (s.equals(id)) {
				return true;
			}
		}
		return false;
	}

	private void initFilterLists() {
		sortFilterModels = new ArrayList<>();
		stateFilterModels = new ArrayList<>();

		// Index 0 (distance first) starts selected; the chosen position is sent as sortType, so 0
		// means distance first and 1 means price first.
		NearbyFilterModel model = new NearbyFilterModel("距离优先", true);
		NearbyFilterModel model2 = new NearbyFilterModel("价格优先", false);
		sortFilterModels.add(model);
		sortFilterModels.add(model2);

		NearbyFilterModel model3 = new NearbyFilterModel("全部状态", true);
		NearbyFilterModel model4 = new NearbyFilterModel("只看空闲", false);
		stateFilterModels.add(model3);
		stateFilterModels.add(model4);

		filterAdapter = new NearbyFilterAdapter(getActivity());
		lvSortFilter.setAdapter(filterAdapter);

		// Tapping the row that is already selected just closes the panel. Any other row becomes
		// the only selected one, updates the tab label and sortType, and reloads page 1.
		lvSortFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (sortFilterModels.get(position).isSel) {
					hideFilterPanel();
					return;
				}
				for (int i = 0; i < sortFilterModels.size(); i++) {
					if (position == i) {
						sortFilterModels.get(i).isSel = true;
						tvSortType.setText(sortFilterModels.get(i).name);
					} else {
						sortFilterModels.get(i).isSel = false;
					}
				}
				screenHistory.sortType = position;
				filterAdapter.setData(sortFilterModels);
				loadNearsites(1);
				hideFilterPanel();
			}
		});
		// Any touch on the list closes the panel; returning false leaves the event unconsumed.
		lvSortFilter.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideFilterPanel();
				return false;
			}
		});

		// Shares filterAdapter with the sort list; switchFilterType decides which data it holds.
		lvStateFilter.setAdapter(filterAdapter);
		lvStateFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (stateFilterModels.get(position).isSel) {
					hideFilterPanel();
					return;
				}
				for (int i = 0; i < stateFilterModels.size(); i++) {
					if (position == i) {
						stateFilterModels.get(i).isSel = true;
						tvStateType.setText(stateFilterModels.get(i).name);
					} else {
						stateFilterModels.get(i).isSel = false;
					}
				}
				// Position 1 turns on the free filter and position 0 turns it off, the same
				// mapping onScreenChange applies in reverse; the icon is then refreshed because
				// free counts as an active filter.
				if(position == 1) {
					screenHistory.free = true;
				} else {
					screenHistory.free = false;
				}
				updateFilterButton();

				filterAdapter.setData(stateFilterModels);
				loadNearsites(1);
				hideFilterPanel();
			}
		});
		lvStateFilter.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideFilterPanel();
				return false;
			}
		});
	}

	private void updateEmptyView(NearsiteListModel model) {
		// Shows the empty view for a null model, a null list or zero rows, and shows the list
		// otherwise.
		if(model == null || model.lists == null || model.lists.size() <= 0) {
			emptyView.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
		}
	}

	//加载附近站点
	private void loadNearsites(int page) {
		// Without a stored location, nothing is requested and pageIndex is left unchanged.
		BDLocation location = MemoryDataStore.getInstance().getDbLocation();
		if(location == null) {
			return;
		}
		this.pageIndex = page;
        // Page 1 replaces the list, while later pages append to it through showNearbyStations.
        if (page == 1 && nearbyStationAdapter != null) {//加载第一页
			nearbyStationAdapter.clear();
		}

		// Booleans become 0 or 1 flags. Ground encodes as 3 for both, 1 for overground only, 2 for
		// underground only and 0 for neither.
		int is_network = screenHistory.pay ? 1 : 0;
		int is_free = screenHistory.free ? 1 : 0;
		int is_fast = screenHistory.fast ? 1 : 0;
		int is_slow = screenHistory.slow ? 1 : 0;
		int is_ground = 0;
		if (screenHistory.overground && screenHistory.underground) {
			is_ground = 3;
		} else if (screenHistory.overground) {
			is_ground = 1;
		} else if (screenHistory.underground) {
			is_ground = 2;
		}
		// Expands special_type in the same way as onScreenChange.
		StringBuffer specialType = new StringBuffer();
		String[] strs = screenHistory.special_type.split("_");
		if (strs[2].equals("0")) {
			specialType.append(screenHistory.special_type);
		} else {
			if (strs[2].contains("1")) {
				specialType.append(strs[0]).append("_").append(strs[1]).append("_1,");
			}
			if (strs[2].contains("2")) {
				specialType.append(strs[0]).append("_").append(strs[1]).append("_2,");
			}
			if (strs[2].contains("3")) {
				specialType.append(strs[0]).append("_").append(strs[1]).append("_3,");
			}
			if (strs[2].contains("4")) {
				specialType.append(strs[0]).append("_").append(strs[1]).append("_4,");
			}
			specialType.deleteCharAt(specialType.length() - 1);
		}

		// Sends the user's own location and the map centre as separate coordinates, with a page
		// size of 10 that matches the hasMore check in handleLoadEnd.
		nearsiteLoader.setRequestParams(pageIndex, 10, location.getLongitude(), location.getLatitude(),
				mapController.centerLongitude,
				mapController.centerLatitude,
				screenHistory.sortType, is_network, is_free, is_fast, is_slow, is_ground, specialType.toString(), screenHistory.carr_ids);
		nearsiteLoader.reload();

	}

	@OnItemClick(R.id.listview)
	void OnItemClickListener(AdapterView<?> parent, int position) {
		// Reads the row from the list's own adapter and opens the station screen with its site_id.
		NearsiteListModel.NearsiteModel nearsiteModel = (NearsiteListModel.NearsiteModel)parent.getAdapter().getItem(position);
		if(nearsiteModel != null) {
			ActivityUtil.startActivity(getActivity(), new Intent(getActivity(), StationActivity.class).putExtra("station_id", nearsiteModel.site_id));
		}

	}

	@Subscribe
	public void onSearch(SearchResultEvent event) {
		// Map results of type 1 get a search marker; other map results focus the point and close
		// the card; non-map results only focus the point.
		PointInfo info = event.getInfo();
		if (info.isMap) {
			if (info.type == 1) {
				showSearchPoint(info);
			}else {
				showPointOnMap(info);
				clearMap();
			}
		}else {
			showPointOnMap(info);
		}
	}
	@Override
	public Fragment obtainFragment() {
		// IMenuPlugin hands the host this fragment itself.
		return this;
	}
	@Override
	public void switchPlugin() {

	}

	@Override
	public void sendMessage(Bundle bundle) {

	}

	@Override
	public boolean canBack() {

		// Always false, so the host never lets this plugin handle back through canBack; back
		// presses are handled in onKeyDown instead.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the station card when it is showing and consumes the key; otherwise it is
		// passed on.
		if(keyCode == KeyEvent.KEYCODE_BACK && homePileView != null && homePileView.isShown()){
			clearMap();
			return true;
		}
		return false;
	}
}
