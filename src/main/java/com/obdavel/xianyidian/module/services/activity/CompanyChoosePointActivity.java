/*
 * Lets the user pick a company address by panning a Baidu map whose center is reverse-geocoded
 * each time panning stops. The map opens on the last known location. The geocoder callback fills
 * `address` and `poiName`, and the confirm button returns them to the caller. Panning clears
 * `address`, so the confirm check blocks until the lookup for the new center succeeds. The
 * `MapView` and `GeoCoder` are created in `onBindView`, follow the activity's resume and pause,
 * and are released in `onDestroy`.
 */
package com.obdavel.xianyidian.module.services.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

/**
 * 企业建桩：拖动地图选公司地址。地图中心逆地理编码得到地址和第一个POI名称，确定后以
 * Setup1Activity.REQUEST_CODE_CHOOSE_POINT 作为结果码返回 "address" 和 "poiName"。
 */
@ContentView(R.layout.activity_company_choose_point)
public class CompanyChoosePointActivity extends BaseActivity implements OnGetGeoCoderResultListener, View.OnClickListener {
	private MapView mapView;
	private BaiduMap baiduMap;
	private GeoCoder geoCoder;
	private TextView addressText;
	private String address;
	private String poiName;
	/**
	 * 上次定位的位置，无定位时为 (0, 0)
	 */
	private LatLng origin = new LatLng(0, 0);

	/**
	 * 关闭侧滑返回，拖动地图不会被当成返回手势
	 */
	@Override
	protected boolean isSwipeBackEnable() {
		return false;
	}

	@Override
	protected void initTitleBarView() {
		mTitleBarView.setTitleMainText("地图定位公司地址");
	}

	@Override
	protected void onBindView(Bundle savedInstanceState) {
		super.onBindView(savedInstanceState);
		mapView = findViewById(R.id.bmapView);
		addressText = findViewById(R.id.detail_address_textview);
		findViewById(R.id.btn_loction).setOnClickListener(this);
		findViewById(R.id.confirm_button).setOnClickListener(this);

		// The location comes from the shared in-memory store. When nothing has been located yet,
		// `origin` stays at (0, 0) and the map opens there.
		BDLocation location = MemoryDataStore.getInstance().getDbLocation();
		if (location != null) {
			origin = new LatLng(location.getLatitude(), location.getLongitude());
		}
		// The geocoder and its listener must be set up before the first `reverseGeoCode` call
		// below, or the first result has nowhere to go.
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);

		baiduMap = mapView.getMap();
		mapView.showZoomControls(false);
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(origin, 18.0f));
		// Looks up the starting point once, so the address text is filled before the user drags at
		// all.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(origin));
		baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			// 拖动中清空地址，停下后重新查询地图中心的地址
			@Override
			public void onMapStatusChangeStart(MapStatus status) {
				addressText.setText("");
				// Clearing `address` makes the confirm button refuse with a toast until a fresh
				// result arrives. `poiName` keeps its old value until then.
				address = null;
			}

			@Override
			public void onMapStatusChangeStart(MapStatus status, int reason) {
			}

			@Override
			public void onMapStatusChange(MapStatus status) {
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
				// Uses the current map center as the point to look up, which is the spot under the
				// fixed marker once the map stops moving.
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(baiduMap.getMapStatus().target));
			}
		});
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A failed or empty lookup leaves `address` as it was. After a drag that means null, so
		// confirm stays blocked.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
		address = result.getAddress();
		// Only the first POI is used. An empty or missing list gives null, and the text then shows
		// the bare address.
		poiName = result.getPoiList() != null && result.getPoiList().size() > 0 ? result.getPoiList().get(0).name : null;
		addressText.setText(TextUtils.isEmpty(poiName) ? address : address + poiName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_loction:
				// Pans the map back to the stored location without changing the zoom level.
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(origin));
				break;
			case R.id.confirm_button:
				if (TextUtils.isEmpty(address)) {
					Toast.makeText(this, "请选择公司地址", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("address", address);
				intent.putExtra("poiName", poiName);
				// The result code is the request-code constant from `Setup1Activity`, so the
				// caller must compare `resultCode` against that constant, not against `RESULT_OK`.
				setResult(Setup1Activity.REQUEST_CODE_CHOOSE_POINT, intent);
				finish();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The Baidu `MapView` has to be told about the activity's resume, pause and destroy to
		// manage its rendering and resources.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the geocoder so no result callback reaches the finished activity.
		geoCoder.destroy();
		mapView.onDestroy();
	}
}
