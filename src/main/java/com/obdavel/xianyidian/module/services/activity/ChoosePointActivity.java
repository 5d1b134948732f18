/*
 * Lets the user choose a location by dragging the map until the wanted spot sits at its centre.
 * The map starts at the last location held by MemoryDataStore at zoom 18. Each time the map stops
 * moving, the centre is reverse-geocoded and the resulting address is shown, and the desire points
 * from DesireLoader are drawn as markers. Confirming passes the shown address and the centre
 * coordinates, as strings, to HopeWriteContactInfoActivity, while the title bar's right text
 * switches to manual entry. geoCoder and baiduMap are shared by the callbacks.
 */
package com.obdavel.xianyidian.module.services.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.MapBitmapUtils;
import com.obdavel.xianyidian.common.utils.StringUtils;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.data.network.loader.DesireLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.model.params.DesireModel;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@ContentView(value = R.layout.activity_choose_point)
public class ChoosePointActivity extends BaseActivity implements View.OnClickListener {
	private Context context;
	private MapView mapView = null;
	private BaiduMap baiduMap;
	/**
	 * Holds the last known position, or 0.0 when MemoryDataStore has no location; it is the
	 * fallback submit position and the recenter target.
	 */
	private double latitude;
	private double longitude;
	private GeoCoder geoCoder;
	private Button locateButton;
	private TextView addressText;
	private Button confirmButton;
	private String address;
	private List<PoiInfo> poiList;
	private String poiName;
	private AsyncTask<Void, Void, Void> markerTask;
	
	/**
	 * Set only when a map movement finishes; null means the map has not been moved yet.
	 */
	private LatLng centerPoint;
	
	private String city;
	
	/**
	 * 防止连续提交
	 */
	private boolean confirming = false;
	
	@Override
	protected boolean isSwipeBackEnable() {
		return false;
	}
	
	@Override
	protected void initTitleBarView() {
		// 初始化标题
		mTitleBarView.setTitleMainText("地图定位报桩地点")
			.setRightText("手填")
			.setOnRightTextClickListener(view -> {
				// Manual entry replaces this screen, so this activity is finished right after the
				// new one starts.
				Intent intent = new Intent(context, HopeWriteApplyPlaceActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);
			});
	}
	
	@Override
	protected void onBindView(Bundle savedInstanceState) {
		super.onBindView(savedInstanceState);
		
		context = this;
		
		// Order matters: the stored position must be read before initMap centres on it, bindViews
		// sets baiduMap, and initGeoCoder must run before initMap because initMap already sends a
		// reverse-geocode request.
		loadLastLocation();
		
		bindViews();
		setClickListeners();
		
		// 加载意向点数据
		loadDesirePoints();
		
		initGeoCoder();
		initMap();
	}
	
	/**
	 * 获取上次保存的位置
	 */
	private void loadLastLocation() {
		BDLocation location = MemoryDataStore.getInstance().getDbLocation();
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			city = location.getCity();
		}
	}
	
	private void bindViews() {
		mapView = (MapView)findViewById(R.id.bmapView);
		locateButton = (Button)findViewById(R.id.btn_loction);
		addressText = (TextView)findViewById(R.id.detail_address_textview);
		confirmButton = (Button)findViewById(R.id.confirm_button);
		
		mapView.removeViewAt(1);
		
		baiduMap = mapView.getMap();
		mapView.showZoomControls(false);
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
		baiduMap.setMapStatus(msu);
	}

	private void setClickListeners() {
		locateButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
	
	/**
	 * 初始化地图
	 */
	private void initMap() {
		MapStatus.Builder builder = new MapStatus.Builder();
		LatLng latLng = new LatLng(latitude, longitude);
		// The starting position is geocoded at once, so the address field is filled before the
		// user moves the map.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
		builder.target(latLng);
		MapStatus mapStatus = builder.build();
		MapStatusUpdate m = MapStatusUpdateFactory.newMapStatus(mapStatus);
		baiduMap.setMapStatus(m);
		
		// 地图状态改变监听器
		baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			
			@Override
			public void onMapStatusChangeStart(MapStatus arg0) {
				// The address is cleared as soon as a drag starts, so a confirm made before the
				// new geocode result arrives fails the empty-address check.
				addressText.setText("");
			}
			
			@Override
			public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
				
			}
			
			@Override
			public void onMapStatusChangeFinish(MapStatus arg0) {
				// The final centre is read from the map itself; this is the value that a confirm
				// later submits.
				centerPoint = baiduMap.getMapStatus().target;
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(centerPoint));
			}
			
			@Override
			public void onMapStatusChange(MapStatus arg0) {
			}
			
		});
	}
	
	/**
	 * 加载意向点
	 */
	private void loadDesirePoints() {
		DesireLoader loader = new DesireLoader();
		loader.setLoadListener(new LoaderListener<DesireModel>() {

			@Override
			public void onLoadEnd(int pageflag, DesireModel listModel) {
				if(listModel != null) {
					// Nothing is drawn when the list is null or empty; only a load error shows a
					// toast.
					if (listModel.lists != null && listModel.lists.size() > 0) {
						showDesirePoints(listModel);
					}
				}
			}

			@Override
			public void onLoadError(int pageflag, int errCode, String errMsg) {
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});
		loader.reload();
	}
	
	/**
	 * 初始化地理编码
	 */
	private void initGeoCoder() {
		// 地理编码服务监听器
		geoCoder = GeoCoder.newInstance();
		OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
			// 正向地理编码查询回调函数
			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				}
			}
			
			// 逆向地理编码查询回调函数
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// A failed lookup leaves the address field unchanged, which means empty if a drag
				// cleared it.
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
					return;
				}
				
				address = result.getAddress();
				poiList = result.getPoiList();
				
				// The first nearby POI name is appended directly after the address with no
				// separator: address "A" and POI "B" display as "AB".
				if (poiList != null && poiList.size() > 0) {
					poiName = poiList.get(0).name;
					addressText.setText(address + poiName);
				} else {
					addressText.setText(address);
				}
			}
		};
		geoCoder.setOnGetGeoCodeResultListener(listener);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_loction: // 定位
				recenterMap();
				break;
				
			case R.id.confirm_button:
				// confirming blocks repeated taps; it is reset only when submission fails, because
				// a successful submission finishes the activity.
				if (!confirming) {
					confirming = true;
					submitLocation();
				}
				break;
				
			default:
				break;
		}
	}
	
	private void submitLocation() {
		String longitude;
		String latitude;
		
		// Uses the map centre if the map has been moved and the stored position otherwise; both
		// become strings by concatenation, so 34.25 becomes "34.25".
		if (centerPoint != null) {
			longitude = "" + centerPoint.longitude;
			latitude = "" + centerPoint.latitude;
		} else {
			longitude = "" + ChoosePointActivity.this.longitude;
			latitude = "" + ChoosePointActivity.this.latitude;
		}
		String detailAddress = addressText.getText().toString().trim();
		
		// An empty address cancels the submission and re-enables the confirm button for another
		// try.
		if (TextUtils.isEmpty(detailAddress)) {
			confirming = false;
			Toast.makeText(context, "提交失败！", Toast.LENGTH_SHORT).show();
		} else {
			// 下一个页面
			Intent intent = new Intent(mActivity, HopeWriteContactInfoActivity.class);
			intent.putExtra("detailAddress", detailAddress);
			intent.putExtra("longitude", longitude);
			intent.putExtra("latitude", latitude);
			startActivity(intent);
			overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);
			finish();
		}
	}
	
	private void navigateToCompleteInfo() {
		String longitude;
		String latitude;
		
		if (centerPoint != null) {
			longitude = "" + centerPoint.longitude;
			latitude = "" + centerPoint.latitude;
		} else {
			longitude = "" + ChoosePointActivity.this.longitude;
			latitude = "" + ChoosePointActivity.this.latitude;
		}
		String detailAddress = addressText.getText().toString().trim();
		
		if (!TextUtils.isEmpty(detailAddress)) {
			Intent intent = new Intent(mActivity, CompleteInfoActivity.class);
			intent.putExtra("longitude", longitude);
			intent.putExtra("latitude", latitude);
			intent.putExtra("detailAddress", detailAddress);
			ActivityUtil.startActivity(mActivity, intent);
			finish();
		}
	}
	
	/**
	 * 定位
	 */
	private void recenterMap() {
		// Three cases are checked in order. If the centre is more than 100 by
		// StringUtils.getDistanceM from the stored position, the map animates back to it.
		// Otherwise a zoom below 14 is raised to 14. Otherwise the centre moves to the stored
		// position shifted by 0.002 degrees in both latitude and longitude, so 34.250 becomes
		// 34.252.
		float zoom = baiduMap.getMapStatus().zoom;
		LatLng target = baiduMap.getMapStatus().target;
		double nowLatitude = target.latitude;
		double nowLongitude = target.longitude;
		if (StringUtils.getDistanceM(longitude, latitude, nowLongitude, nowLatitude) > 100) {
			moveToOrigin();
		} else if (zoom < 14) {
			MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
			baiduMap.animateMapStatus(msu);
		} else {
			LatLng latLng = new LatLng(latitude + 0.002, longitude + 0.002);
			MapStatusUpdate m = MapStatusUpdateFactory.newLatLng(latLng);
			baiduMap.animateMapStatus(m);
		}
	}
	
	private void moveToOrigin() {
		LatLng latLng = new LatLng(latitude, longitude);
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
		baiduMap.animateMapStatus(msu);
	}
	
	BitmapDescriptor pointIcon;
	/**
	 * 在地图上显示意向点
	 */
	private void showDesirePoints(final DesireModel datas) {
		// The icon is built on each call and kept in pointIcon, so onDestroy can recycle it.
		Bitmap matchBitmap = MapBitmapUtils.loadScaleBitmap(getResources(), R.drawable.poi_desire_no, 16.0f);
		pointIcon = BitmapDescriptorFactory.fromBitmap(matchBitmap);
		// The background step does nothing; all drawing happens in onPostExecute, which runs on
		// the main thread where the map can be changed.
		markerTask = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}
			
			@Override
			protected void onPostExecute(Void result) {
				// The cast requires lists to be an ArrayList at runtime.
				ArrayList<DesireModel.DesireList> desires = (ArrayList<DesireModel.DesireList>)datas.lists;
				// Every overlay already on the map is removed before the new markers are added.
				baiduMap.clear();
				Marker marker = null;
				for (DesireModel.DesireList desire : desires) {
					// onPause cancels this task, and the loop stops adding markers once it has
					// been cancelled.
					if (isCancelled()) {
						break;
					}
					LatLng latLng = new LatLng(desire.latitude, desire.longitude);
					OverlayOptions options = new MarkerOptions().position(latLng).icon(pointIcon).zIndex(5);
					marker = (Marker)baiduMap.addOverlay(options);
				}
			}
		}.execute();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		if (markerTask != null && !markerTask.isCancelled()) {
			markerTask.cancel(true);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the geocoder and the map view, then recycles the marker icon if markers were
		// ever shown.
		geoCoder.destroy();
		mapView.onDestroy();
		if (pointIcon != null) {
			pointIcon.recycle();
		}
	}
	
}
