/*
 * Presenter for a map of charging stations. It centres the map on the device location, clusters
 * station markers and marks one as selected, filters stations on a background task, and shows
 * popup banners by a per-banner display rule. The model calls back with loaded data. The selected
 * and search markers and the centre coordinates are kept as shared state. Callers use the
 * three-argument constructor, then init, then register, then the onResume, onPause and onStop pair
 * as the host screen changes state, and destroy last.
 */
package com.obdavel.xianyidian.module.pilemap.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.business.map.clusterutil.clustering.Cluster;
import com.obdavel.business.map.clusterutil.clustering.ClusterManager;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.BitmapDescriptorUtil;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.common.utils.MapBitmapUtils;
import com.obdavel.xianyidian.common.utils.StringUtils;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.data.persistent.PreferencesUtil;
import com.obdavel.xianyidian.model.event.FilterEvent;
import com.obdavel.xianyidian.model.event.RefreshAllStationsEvent;
import com.obdavel.xianyidian.model.params.BannerModel;
import com.obdavel.xianyidian.model.params.CarrinfoListModel;
import com.obdavel.xianyidian.model.params.PointInfo;
import com.obdavel.xianyidian.model.params.PreferentialStationsModel;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.model.params.StationListModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.presenter.entity.MyClusterItem;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 地图控制类
 */
public class StationMapPresenter implements IStationMapModel.Callback{

	/**
	 * Analytics event key sent by logEvent when a station marker is tapped.
	 */
	public static final String STATION_CLICK_EVENT = "station_mapclick";
	public static final String ROUTE_PLAN_NODE = "routePlanNode";
	/**
	 * Zoom level set at start-up; recenter also uses it as the lowest zoom it allows.
	 */
	public static final float DEFAULT_ZOOM = 14.0f;

	private Activity activity;
	private IStationMapView view;
	private IStationMapModel model;

	private MapView mapView = null;
	private BaiduMap baiduMap = null;

	/**
	 * Map centre, kept up to date by the cluster map-status listener; the first location fix seeds
	 * it only while either coordinate is still 0.
	 */
	public double centerLatitude;
	public double centerLongitude;

	/**
	 * Holds every station marker on the map; filterStationsAsync replaces its items, and
	 * onPreferentialStationsLoaded looks up its markers by station id.
	 */
	public ClusterManager<MyClusterItem> clusterManager;
	/** 地理搜索得到的地址 */
	private Marker searchMarker;
	/** 站点覆盖物 */
	private Marker selectedMarker;

	private GeoCodeListener listener;
	private LocationClient locationClient;
	/**
	 * Counts location fixes so the camera jumps to the user only on the first fix, not on every
	 * periodic update.
	 */
	private int locateCount = 0;

	/**
	 * Kept by onPreferentialStationsLoaded for the discount check in addFilteredStations; null
	 * until that callback gets a non-empty list.
	 */
	private PreferentialStationsModel preferentialModel;

	/**
	 * Sets only the activity; view, model, mapView and baiduMap stay null.
	 */
	public StationMapPresenter(Activity mActivity) {
		activity = mActivity;
	}

	/**
	 * Creates its own model with this presenter as its callback, so model results come back
	 * through the IStationMapModel.Callback methods below.
	 */
	public StationMapPresenter(Activity context, IStationMapView mView, MapView mMapView) {
		activity = context;
		view = mView;
		model = new StationMapModelImpl(this);
		mapView = mMapView;
		baiduMap = mMapView.getMap();
	}

	public void setListener(GeoCodeListener listener) {
		this.listener = listener;
	}

	/**
	 * Builds the map state, the cluster manager and the location client; it must run before
	 * register, because data loaded there is placed into clusterManager.
	 */
	public void init() {
		initMapStatus();
		initClusterManager();
		initLocation();
	}

	/**
	 * Starts loading banners and the station list, then subscribes to the event bus so
	 * onRefreshAllStationData is called; destroy unsubscribes.
	 */
	public void register() {
		model.requestData();
		model.getStationList();
		EventBus.getDefault().register(this);
	}

	public void onResume() {
		mapView.onResume();
		baiduMap.setMyLocationEnabled(true);
		// onStop stops the client, so a return to the screen has to start it again here.
		if (locationClient != null && !locationClient.isStarted()) {
			locationClient.start();
		}
		MobclickAgent.onPageStart("首页地图页");
	}

	public void onPause() {
		mapView.onPause();
		MobclickAgent.onPageEnd("首页地图页");
	}

	public void onStop() {
		if (locationClient != null) {
			locationClient.stop();
		}
		baiduMap.setMyLocationEnabled(false);
	}

	public void destroy() {
		EventBus.getDefault().unregister(this);
		if (locationClient != null) {
			locationClient.stop();
		}
		mapView.onDestroy();
	}

	private void initMapStatus() {
		// Applies the default zoom before any data or location arrives.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(DEFAULT_ZOOM);
		baiduMap.setMapStatus(msu);
		baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent arg0) {
				// Any touch on the map asks the view to clear its map overlays.
				view.clearMap();
			}
		});
	}

	private void initClusterManager() {
		clusterManager = new ClusterManager<>(activity, baiduMap);
		clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyClusterItem>() {
			@Override
			public boolean onClusterClick(Cluster<MyClusterItem> cluster, Marker marker) {
				// Tapping a cluster zooms to level 15 at the cluster, so the clusterer can split
				// it into smaller groups or single stations.
				MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(marker.getPosition(), 15);
				baiduMap.animateMapStatus(msu);
				marker.remove();
				return false;
			}
		});
		// Tapping a single station makes it the selected marker: it restores the previous
		// selection, swaps in the selected icon, moves the camera and asks the model for the
		// station's details.
		clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyClusterItem>() {
			@Override
			public boolean onClusterItemClick(MyClusterItem clusterItem, Marker marker) {
				logEvent(STATION_CLICK_EVENT);

				marker.setToTop();
				// Runs before selectedMarker is reassigned, so the earlier selection gets its
				// normal icon back.
				clearSelectedMarker();

				marker.setIcon(BitmapDescriptorUtil.getInstance().getSelectBitmapDescriptor(clusterItem.getStation()));
				Bundle bundle;
				if (marker.getExtraInfo() == null) {
					bundle = new Bundle();
				} else {
					bundle = marker.getExtraInfo();
				}
				// Saves the station's normal image URL in the marker's extras; clearSelectedMarker
				// reads it back to undo the selected icon.
				bundle.putString("url", BitmapDescriptorUtil.getInstance().getImgUrl(clusterItem.getStation()));
				marker.setExtraInfo(bundle);
				selectedMarker = marker;

				moveToStation(clusterItem.getStation());

				model.loadStationDetail(clusterItem.getStation().station_id);
				// Returning true marks the tap as handled here.
				return true;
			}
		});
		clusterManager.setOnClusterMapStatusListener(new ClusterManager.OnClusterMapStatusListener() {

			@Override
			public void onMapStatusChange(MapStatus arg0) {
				if (arg0!=null && arg0.target!=null) {
					centerLatitude = arg0.target.latitude;
					centerLongitude = arg0.target.longitude;
				}
			}
		});
	}

	/**
	 * Sends the event with the user's id, or "0" when no user is cached, as its single attribute.
	 */
	private void logEvent(String stationClickEvent) {
		User user = UserCache.getInstance().getUser();
		Map<String, String> pMap = new HashMap<>();
		pMap.put("uid", user == null ? "0" : user.user_id);
		MobclickAgent.onEventValue(activity, stationClickEvent, pMap, 0);
	}

	private void initLocation() {
		locationClient = new LocationClient(activity);     //声明LocationClient类
		LocationClientOption option = new LocationClientOption();
		// Asks for fixes in Baidu's bd09ll coordinates, the system the Baidu map draws in, so no
		// conversion is needed.
		option.setCoorType("bd09ll");  // 设置定位结果类型
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		// Asks for a new fix every 10000 ms, that is every 10 seconds, while the client runs.
		option.setScanSpan(10000);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Stores each fix in the shared MemoryDataStore; recenter, moveToMyLocation and
				// onStationDetailLoaded all read the location from there.
				MemoryDataStore.getInstance().setDbLocation(location);

				if (centerLatitude==0 || centerLongitude==0) {
					centerLatitude = location.getLatitude();
					centerLongitude = location.getLongitude();
				}

				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				baiduMap.setMyLocationData(locData);
				// NORMAL mode draws the location dot without moving the camera; the true flag
				// turns on the direction arrow, and null keeps the default icon.
				MyLocationConfiguration config = new MyLocationConfiguration(
						MyLocationConfiguration.LocationMode.NORMAL, true, null);
				baiduMap.setMyLocationConfigeration(config);

				if (locateCount == 0) {
					locateCount++;
					moveToMyLocation();
				}
			}
		});
		baiduMap.setMyLocationEnabled(true);
		if (!locationClient.isStarted()) {
			locationClient.start();
		}
	}

	/**
	 * Reads the location stored by the listener; it is called only from the first-fix branch and
	 * from recenter after a null check, so a location exists by then.
	 */
	private void moveToMyLocation() {
		LatLng centerPoint = new LatLng(MemoryDataStore.getInstance().getDbLocation().getLatitude(),
				MemoryDataStore.getInstance().getDbLocation().getLongitude());
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(centerPoint);
		baiduMap.animateMapStatus(msu);
	}

	private void moveToStation(StationDetailModel stationEntity) {
		LatLng centerPoint = new LatLng(stationEntity.geo.latitude, stationEntity.geo.longitude);
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(centerPoint);
		baiduMap.animateMapStatus(msu);
	}

	/**
	 * Removes the previous search marker before drawing a new one, so at most one is on the map; a
	 * null point only clears it.
	 */
	public void showSearchMarker(PointInfo point) {
		if (searchMarker != null) {
			searchMarker.remove();
			searchMarker = null;
		}
		if (point != null) {
			LatLng centerPoint = new LatLng(point.latitude, point.longitude);
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(centerPoint);
			baiduMap.animateMapStatus(msu);
			BitmapDescriptor theMarker = BitmapDescriptorFactory
					.fromResource(R.drawable.search_end_location);
			MarkerOptions otMarkerOptions = new MarkerOptions().position(centerPoint).icon(
					theMarker).zIndex(5);
			searchMarker = (Marker) baiduMap.addOverlay(otMarkerOptions);
		}
	}

	/**
	 * Clears the search and selected markers, then zooms to level 17 on the point; when the point
	 * has a station id, the station's details are also loaded.
	 */
	public void focusPoint(PointInfo point) {
		if (searchMarker != null) {
			searchMarker.remove();
			searchMarker = null;
		}
		if (selectedMarker != null) {
			clearSelectedMarker();
		}

		if (point != null) {
			if (point.station_id != null) {
				model.loadStationDetail(point.station_id);
			}

			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(
					new LatLng(point.latitude, point.longitude), 17);
			baiduMap.animateMapStatus(msu);
		}
	}

	/**
	 * Does one of three things by how far the map centre is from the stored location. If the
	 * distance is over 100, it pans back to the user. If not, and the zoom is below DEFAULT_ZOOM,
	 * it zooms back in. If neither, it pans to the location shifted by 0.002 in latitude and
	 * longitude. For example, a location of (30.000, 120.000) at zoom 16 pans to (30.002,
	 * 120.002).
	 */
	public void recenter() {
		float zoom = baiduMap.getMapStatus().zoom;
		double nowLatitude;
		double nowLongitude;
		LatLng target = baiduMap.getMapStatus().target;
		nowLatitude = target.latitude;
		nowLongitude = target.longitude;

		BDLocation bdLocation = MemoryDataStore.getInstance().getDbLocation();
		if (bdLocation == null) {
			Logger.d("Get Db location failed.");
		} else {
			//如果移动距离较远，执行移动回位，否则执行缩放
			if (StringUtils.getDistanceM(
					bdLocation.getLongitude(), bdLocation.getLatitude(),
					nowLongitude, nowLatitude) > 100) {
				moveToMyLocation();
			} else {
				if (zoom < DEFAULT_ZOOM) {
					MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(DEFAULT_ZOOM);
					baiduMap.animateMapStatus(msu);
				} else {
					LatLng centerPoint = new LatLng(MemoryDataStore.getInstance().getDbLocation().getLatitude() + 0.002, MemoryDataStore.getInstance().getDbLocation().getLongitude() + 0.002);
					MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(centerPoint);
					baiduMap.animateMapStatus(msu);
				}
			}
		}
	}

	public void clearSelectedMarker() {
		if (selectedMarker != null) {
			// The "url" entry comes from the click listener; when it is present, the normal icon
			// is rebuilt from that URL.
			String url = selectedMarker.getExtraInfo().getString("url");
			if (!TextUtils.isEmpty(url)) {
				selectedMarker.setIcon(BitmapDescriptorUtil.getInstance().getBitmapDescriptor(url));
			} else {
				Bitmap oldBitmap = null;
				// read the icon's bitmap through reflection so it can be scaled back down
				try {
					Field field = selectedMarker.getIcon().getClass().getDeclaredField("a");
					field.setAccessible(true);
					oldBitmap = (Bitmap) field.get(selectedMarker.getIcon());
				} catch (Exception e) {
					ThrowableExtension.printStackTrace(e);
				}
				if (oldBitmap != null) {
					Bitmap newBitmap = MapBitmapUtils.scaleBitmap(oldBitmap, 12.0f);
					selectedMarker.setIcon(BitmapDescriptorFactory
							.fromBitmap(newBitmap));
				}
			}
			// Resetting to null keeps the method idempotent: a second call does nothing.
			selectedMarker = null;
		}
	}

	/**
	 * Filters a station list on a worker thread and rebuilds the clusters on the main thread.
	 * doInBackground returns how many stations were rejected, and items gets the ones that pass.
	 * specialStr holds three "_"-separated parts; the value "0_0_0", or a station with an empty
	 * special_type, skips the special check. forceUpdateCache decides whether a result toast is
	 * shown.
	 */
	public void filterStationsAsync(final StationListModel mStationsEntity,
	                                   final boolean forceUpdateCache, final boolean mNeedPay, final boolean mNeedFree,
	                                   final boolean mNeedOverground, final boolean mNeedUnderground, final boolean mNeedOnline,
	                                   final boolean mNeedFast, final boolean mNeedSlow, final List<Integer> mCarrierIds,
	                                   final List<Integer> mChangeCarrierIds, final String specialStr) {
		new AsyncTask<Void, Void, Integer>() {
			// Filled only on the worker thread, then read in onPostExecute, which runs after
			// doInBackground ends.
			private final List<MyClusterItem> items = new ArrayList<>();

			@Override
			protected Integer doInBackground(Void... params) {
				int count = 0;

				if (mStationsEntity!=null && mStationsEntity.site_lists!=null) {
					List<StationDetailModel> mStationDetailItemLists = mStationsEntity.site_lists;
					String[] special = specialStr.split("_");
					for (StationDetailModel stationDetailModel : mStationDetailItemLists) {
						// A station passes the special check if its special_type starts with part
						// 0. When part 0 is "2", it must also contain "_" + part 1 + "_". When
						// part 2 is not "0", its own third part must be a substring of part 2. For
						// example, specialStr "2_5_13" accepts type "2_5_3", because "13" contains
						// "3".
						if (!TextUtils.isEmpty(stationDetailModel.special_type) && !specialStr.equals("0_0_0")) {
							if (!stationDetailModel.special_type.startsWith(special[0])) {
								count++;
								continue;
							} else if (special[0].equals("2")) {
								if (!stationDetailModel.special_type.contains("_"+special[1]+"_")) {
									count++;
									continue;
								}else if (!special[2].equals("0")) {
									if (!special[2].contains(stationDetailModel.special_type.split("_")[2])) {
										count++;
										continue;
									}
								}
							}
						}
						if (mNeedPay && stationDetailModel.is_network != 1) {
							count++;
							continue;
						}
						if (mNeedFree && stationDetailModel.free_pile_num <= 0) {
							count++;
							continue;
						}
						// With both ground options on, only is_ground 0 is rejected. Overground
						// alone accepts 1 or 3, and underground alone accepts 2 or 3.
						if (mNeedOverground && mNeedUnderground) {
							if (stationDetailModel.is_ground == 0) {
								count++;
								continue;
							}
						} else {
							if (mNeedOverground && (stationDetailModel.is_ground != 1 && stationDetailModel.is_ground != 3)) {
								count++;
								continue;
							}
							if (mNeedUnderground && (stationDetailModel.is_ground != 2 && stationDetailModel.is_ground != 3)) {
								count++;
								continue;
							}
						}
						if (mNeedOnline && stationDetailModel.is_online != 1) {
							count++;
							continue;
						}
						// Ticking both fast and slow, or neither, applies no speed filter; ticking
						// one requires that station to have that kind of pile.
						if (mNeedFast && mNeedSlow) {
						} else if (mNeedFast || mNeedSlow) {
							if (mNeedFast && stationDetailModel.hasFast != 1) {
								count++;
								continue;
							} else if (mNeedSlow && stationDetailModel.hasSlow != 1) {
								count++;
								continue;
							}
						}
						// When either carrier list is non-empty, a station is kept only if it
						// matches by type. A station whose isChange() is false must have its
						// carrier in mCarrierIds, and a station whose isChange() is true must have
						// it in mChangeCarrierIds.
						if ((mCarrierIds != null && !mCarrierIds.isEmpty())
								|| (mChangeCarrierIds != null && !mChangeCarrierIds.isEmpty())) {
							boolean hasIt = false;
							if (mCarrierIds != null && mCarrierIds.contains(stationDetailModel.carrier_id)
									&& !stationDetailModel.isChange()) {
								MyClusterItem item = new MyClusterItem(stationDetailModel);
								items.add(item);
								hasIt = true;
							}
							if (mChangeCarrierIds != null && mChangeCarrierIds.contains(stationDetailModel.carrier_id)
									&& stationDetailModel.isChange()) {
								MyClusterItem item = new MyClusterItem(stationDetailModel);
								items.add(item);
								hasIt = true;
							}
							if (!hasIt) {
								count++;
							}

						} else {
							// No carrier lists given: every station that got this far is kept.
							MyClusterItem item = new MyClusterItem(stationDetailModel);
							items.add(item);
						}
					}
				}

				return count;
			}

			@Override
			protected void onPostExecute(Integer result) {
				// Old cluster items and every map overlay are removed before the new items are
				// added, so stations that no longer match disappear. The status listener is set
				// again so the clusters follow zoom changes.
				if (mStationsEntity!=null && mStationsEntity.site_lists!=null) {
					clusterManager.clearItems();
					baiduMap.clear();
					for (MyClusterItem item : items) {
						clusterManager.addItem(item);
					}
					baiduMap.setOnMapStatusChangeListener(clusterManager);
				}
				clusterManager.cluster();

				// result is the rejected count, so the matches are the total minus result. For
				// example, 50 stations with 12 rejected gives a toast for 38 matches; 50 rejected
				// gives the no-match toast. When the select-type flag is off, a reset toast is
				// shown in its place.
				if (forceUpdateCache){
					int count = mStationsEntity.site_lists.size();
					if (MemoryDataStore.getInstance().isSelectType()){
						if (result == count) {
							ToastUtil.show("没有符合条件的站点");
						} else {
							ToastUtil.show("共" + (count - result) + "个符合条件的站点");
						}
					} else ToastUtil.show("站点已重置");
				}
			}
		}.execute();
	}

	/**
	 * Works like filterStationsAsync, but runs on the calling thread, reads its options from a
	 * FilterEvent, adds passing stations straight to clusterManager without clearing it, and
	 * returns the rejected count. It also has a discount check, and its carrier filter works
	 * differently.
	 */
	private int addFilteredStations(List<StationDetailModel> mStationDetailItemLists,
	                                FilterEvent event) {
		int count = 0;
		for (StationDetailModel stationDetailModel : mStationDetailItemLists) {
			if (event.isPay() && stationDetailModel.is_network != 1) {
				count++;
				continue;
			}
			if (event.isFree() && stationDetailModel.free_pile_num <= 0) {
				count++;
				continue;
			}
			if (event.isOverground() && event.isUnderground()) {
				if (stationDetailModel.is_ground == 0) {
					count++;
					continue;
				}
			} else {
				if (event.isOverground()
						&& (stationDetailModel.is_ground != 1 && stationDetailModel.is_ground != 3)) {
					count++;
					continue;
				}
				if (event.isUnderground()
						&& (stationDetailModel.is_ground != 2 && stationDetailModel.is_ground != 3)) {
					count++;
					continue;
				}
			}

			// A station counts as discounted only if its id is in the id list of the first entry
			// in preferentialModel.lists; with no preferential data, every station fails this
			// check.
			if (event.isDiscount()) {
				boolean useDiscount = false;
				if (preferentialModel!=null && preferentialModel.lists.size()>0 && preferentialModel.lists.get(0).id != null && preferentialModel.lists.get(0).id.size()>0) {
					for (int i = 0; i < preferentialModel.lists.get(0).id.size(); i++) {
						if (stationDetailModel.station_id.equals(preferentialModel.lists.get(0).id.get(i))) {
							useDiscount = true;
							break;
						} else useDiscount = false;
					}
				}
				if (!useDiscount) {
					count++;
					continue;
				}
			}

			if (event.isOnline() && stationDetailModel.is_online != 1) {
				count++;
				continue;
			}
			if (event.isFast() && event.isSlow() || !event.isFast()
					&& !event.isSlow()) {
			} else if (event.isFast() && stationDetailModel.hasFast != 1) {
				count++;
				continue;
			} else {
				if (event.isSlow() && stationDetailModel.hasSlow != 1) {
					count++;
					continue;
				}
			}
			// The carrier filter applies only when the event has a non-empty id list whose size
			// differs from the full carrier list; picking none or all carriers shows every
			// carrier.
			if (event.getIds() != null
					&& event.getIds().size() != getCarrinfoList().size()
					&& event.getIds().size() != 0
					&& !event.getIds().contains(stationDetailModel.carrier_id)) {
				count++;
				continue;
			}
			MyClusterItem item = new MyClusterItem(stationDetailModel);
			clusterManager.addItem(item);
		}
		return count;
	}

	public boolean isTrafficEnabled() {
		return baiduMap.isTrafficEnabled();
	}

	public void toggleTraffic() {
		baiduMap.setTrafficEnabled(!isTrafficEnabled());
	}

	@Override
	public void onStationListLoaded(StationListModel mStationListModel) {
		// Called when the model delivers the station list: every filter is off and specialStr is
		// "0_0_0", so every station is clustered and no toast is shown.
		filterStationsAsync(mStationListModel, false, false, false, false, false, false, false, false, null, null, "0_0_0");
	}

	@Override
	public void onStationDetailLoaded(StationDetailModel mStationDetailModel) {
		// The detail is shown with the user's coordinates; when no location has arrived yet, the
		// loaded detail is dropped.
		BDLocation bdLocation = MemoryDataStore.getInstance().getDbLocation();
		if (bdLocation != null) {
			view.showStationDetail(mStationDetailModel, bdLocation.getLatitude(), bdLocation.getLongitude());
		}
	}

	@Override
	public void onBannerLoaded(BannerModel.Banner mBanner) {
		view.showBanner(mBanner);
	}

	@Override
	public void onPopupBannersLoaded(BannerModel mBannerModel) {
		// Only the first banner of the list is used; a null banner or an empty image URL shows
		// nothing.
		BannerModel.Banner banner = mBannerModel.lists.get(0);
		if (banner == null || TextUtils.isEmpty(banner.banurl)) {
			return;
		}
		// push picks the rule: 1 shows a banner URL once, 2 shows it once a day, 3 shows it on
		// every load, and any other value falls back to once.
		switch (banner.push) {
			case 1:
				showBannerOnce(banner);
				break;
			case 2:
				showBannerDaily(banner);
				break;
			case 3:
				showBanner(banner);
				break;
			default:
				showBannerOnce(banner);
				break;
		}
	}

	@Override
	public void onPreferentialStationsLoaded(PreferentialStationsModel model) {
		if (model.lists == null || model.lists.isEmpty()) {
			return;
		}
		preferentialModel = model;
		Map<String, Marker> markerMap = clusterManager.getMarkerCollection().getMarkerMap();
		for (PreferentialStationsModel.PreferentialStationItem item : model.lists) {
			for (String stationID : item.id) {
				Marker marker = markerMap.get(stationID);
				if (marker != null) {
					marker.setIcon(BitmapDescriptorUtil.getInstance().getPreferentialBitmapDescriptor(item.url));
				}
			}
		}
	}

	/**
	 * The URL is stored only after the image loads, so a failed load is tried again the next time
	 * banners arrive.
	 */
	private void showBannerOnce(final BannerModel.Banner banner) {
		String lastUrl = PreferencesUtil.get().getString(
				"home_page_activities_version", "");
		if (!lastUrl.equals(banner.banurl)) {
			ImageLoader.getInstance().loadImage(banner.banurl, LoadImageOptions.mBannerOption,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							if (loadedImage != null) {
								StationMapPresenter.this.view.showQrCode(loadedImage, banner.details);
								PreferencesUtil.get().put(
										"home_page_activities_version", banner.banurl);

							}
						}
					}
			);
		}
	}

	/**
	 * Shows the banner when its URL differs from the stored one, or when the stored date is not
	 * today. After a successful load it stores both the URL and today's date, so it appears at
	 * most once per day per URL.
	 */
	private void showBannerDaily(final BannerModel.Banner banner) {
		String lastUrlEveryday = PreferencesUtil.get().getString(
				"home_page_activities_url", "");
		int date = PreferencesUtil.get().getInt(
				"home_page_activities_date", 0);
		if (!lastUrlEveryday.equals(banner.banurl)) {
			ImageLoader.getInstance().loadImage(banner.banurl, LoadImageOptions.mBannerOption,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							if (loadedImage != null) {
								StationMapPresenter.this.view.showQrCode(loadedImage, banner.details);
								PreferencesUtil.get().put(
										"home_page_activities_date",
										TimeUtil.getCurrentDate());
								PreferencesUtil.get().put(
										"home_page_activities_url", banner.banurl);
							}
						}
					}
			);
		} else if (date != TimeUtil.getCurrentDate()) {
			ImageLoader.getInstance().loadImage(banner.banurl, LoadImageOptions.mBannerOption,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							if (loadedImage != null) {
								StationMapPresenter.this.view.showQrCode(loadedImage, banner.details);
								PreferencesUtil.get().put(
										"home_page_activities_date",
										TimeUtil.getCurrentDate());
								PreferencesUtil.get().put(
										"home_page_activities_url", banner.banurl);
							}
						}
					}
			);
		}
	}

	/**
	 * Shows the banner on every call, with nothing kept in preferences.
	 */
	private void showBanner(final BannerModel.Banner banner) {
		if (banner == null || TextUtils.isEmpty(banner.banurl)) {
			return;
		}
		ImageLoader.getInstance().loadImage(banner.banurl, LoadImageOptions.mBannerOption,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						if (loadedImage != null) {
							StationMapPresenter.this.view.showQrCode(loadedImage, banner.details);
						}
					}
				}
		);
	}

	public List<CarrinfoListModel.Carrinfo> getCarrinfoList() {
		return model.getCarrinfoList();
	}

	/**
	 * Does nothing while the model is loading or has no cached list. Otherwise it filters the
	 * cached list with forceUpdateCache true, so the user gets a result toast.
	 */
	public void filterStations(boolean mNeedPay, boolean mNeedFree,
	                           boolean mNeedOverground, boolean mNeedUnderground,
	                           boolean mNeedOnline, boolean mNeedFast, boolean mNeedSlow,
	                           List<Integer> mCarrierIds,List<Integer> mChangeCarrierIds,String specialStr) {
		if (!model.isLoading()) {
			StationListModel datas = model.getStationList();
			if (datas != null) {
				filterStationsAsync(datas, true, mNeedPay, mNeedFree, mNeedOverground,
						mNeedUnderground, mNeedOnline, mNeedFast, mNeedSlow, mCarrierIds,mChangeCarrierIds,specialStr);
			}
		}
	}

	/**
	 * Runs on the main thread when a RefreshAllStationsEvent is posted; this only works after
	 * register has subscribed the presenter.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshAllStationData(RefreshAllStationsEvent event) {
		model.refreshStations();
	}

	public interface GeoCodeListener {
		void onGeoCodeResult(GeoCodeResult result);
	}
}
