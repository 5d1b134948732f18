/*
 * Shows a map for an address passed in by the caller. The intent's address text is shown, and if
 * the intent carries non-zero coordinates the map animates to them at zoom 18 and places a scaled
 * marker there. Otherwise the map centers on the last device location held in the in-memory store.
 * One button recenters the map step by step, and the map view follows the activity's pause, resume
 * and destroy.
 */
package com.obdavel.xianyidian.module.pilemap.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.MapBitmapUtils;
import com.obdavel.xianyidian.common.utils.StringUtils;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.module.base.YdBaseActivity;

public class ApplyAddressActivity extends YdBaseActivity implements View.OnClickListener {

    /**
     * Set from the layout in initViews; the lifecycle methods below forward to it.
     */
    private MapView mapView = null;
    private BaiduMap baiduMap;
    private Button locationButton;
    private TextView addressText;

    /**
     * Last known device position, read once at creation. Both stay 0.0 when the store holds no
     * location, so fallback centering and recentering then aim at latitude 0, longitude 0.
     */
    private double myLatitude;
    private double myLongitude;
    /**
     * Created only when the intent carries coordinates; recycled in onDestroy.
     */
    BitmapDescriptor markerIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_address);
        setTopTitle("申请地址");
        // Runs before initComponents, which falls back to these coordinates. initViews must also
        // run before initComponents, because it sets baiduMap.
        loadLastLocation();
        initViews();
        initListeners();
        initComponents();
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    private void loadLastLocation() {
        BDLocation location = MemoryDataStore.getInstance().getDbLocation();
        if (location != null) {
            myLatitude = location.getLatitude();
            myLongitude = location.getLongitude();
        }
    }

    private void initViews() {
        mapView = (MapView) findViewById(R.id.map_view);
        locationButton = (Button) findViewById(R.id.btn_loction);
        addressText = (TextView) findViewById(R.id.tv_detail_address);

        // Removes the child at index 1 of the map view before taking its map, so the view needs at
        // least two children here.
        mapView.removeViewAt(1);
        baiduMap = mapView.getMap();
        // 不显示地图缩放控件（按钮控制栏）
        mapView.showZoomControls(false);

    }

    private void initListeners() {
        locationButton.setOnClickListener(this);
    }

    public void initComponents() {
        String address = getIntent().getStringExtra("address");
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        if (!TextUtils.isEmpty(address)) {
            addressText.setText(address);
        }
        // A zero in either coordinate, including a missing extra that defaults to 0, selects the
        // fallback branch.
        if (latitude != 0 && longitude != 0) {
            Bitmap matchBitmap = MapBitmapUtils.loadScaleBitmap(getResources(), R.drawable.poi_desire, 16.0f);
            markerIcon = BitmapDescriptorFactory.fromBitmap(matchBitmap);

            LatLng latLng = new LatLng(latitude, longitude);
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(latLng, 18.0f);
            baiduMap.animateMapStatus(msu);

            // Draws the marker at z-index 5 and grows it in; the returned marker is not kept.
            OverlayOptions options = new MarkerOptions().position(latLng).icon(markerIcon).zIndex(5)
                    .animateType(MarkerOptions.MarkerAnimateType.grow);
            Marker marker = (Marker) baiduMap.addOverlay(options);
        } else {
            // No marker is added here; only the camera moves, at zoom 18.
            LatLng latLng = new LatLng(myLatitude, myLongitude);
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(latLng, 18.0f);
            baiduMap.animateMapStatus(msu);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_loction:
                recenterMap();
                break;
        }
    }

    /**
     * Each press does one step. Far from the device position it moves there; nearby but zoomed out
     * it zooms in; otherwise it pans. Example: with the camera 50 m away at zoom 12 the press
     * gives zoomTo(14), and a second press at zoom 14 then pans.
     */
    private void recenterMap() {
        float zoom = baiduMap.getMapStatus().zoom;
        LatLng target = baiduMap.getMapStatus().target;
        double nowLatitude = target.latitude;
        double nowLongitude = target.longitude;
        // 超过100米，则直接移动至当前定位;
        if (StringUtils.getDistanceM(myLongitude, myLatitude, nowLongitude, nowLatitude) > 100) {
            moveToMyLocation();
        } else if (zoom < 14.0) {
            MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
            baiduMap.animateMapStatus(msu);
        } else {
            // Pans to a point 0.002 degrees north and east of the device position and keeps the
            // current zoom.
            LatLng latLng = new LatLng(myLatitude + 0.002, myLongitude + 0.002);
            MapStatusUpdate newLatLng = MapStatusUpdateFactory.newLatLng(latLng);
            baiduMap.animateMapStatus(newLatLng);
        }
    }

    private void moveToMyLocation() {
        LatLng latLng = new LatLng(myLatitude, myLongitude);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(msu);

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Releases the marker bitmap, which is null when the intent had no coordinates.
        if (markerIcon != null) {
            markerIcon.recycle();
        }
    }

}
