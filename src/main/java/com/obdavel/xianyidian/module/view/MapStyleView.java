/*
 * FrameLayout that holds a Baidu MapView fixed at zoom level 18 and shows one location marker on
 * it. The constructor reads a boolean styleable attribute, inflates the map layout and sets up the
 * map. showLocation centres the map and replaces the previous marker. That attribute decides
 * whether touches reach the map, and the host must call destroy to release it.
 */
package com.obdavel.xianyidian.module.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.obdavel.xianyidian.R;

public class MapStyleView extends FrameLayout {

    private Marker marker;
    /**
     * From attribute index 0 of MapStyle, default false; when false the map receives no touches.
     */
    boolean enabled;
    private MapView mapView;
    private BaiduMap baiduMap;
    private Context context;

    public MapStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.MapStyle);
        boolean map_style = attributes.getBoolean(0, false);
        attributes.recycle();
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        View view = layoutInflater.inflate(R.layout.mapstyle_view, this);
        // The map must be found before initMap runs, which is why initMap is called at the end of
        // this method.
        mapView = (MapView) ButterKnife.findById(view, R.id.bmapview);
        enabled = map_style;
        initMap();
    }

    private void initMap() {
        // Removes the MapView's child at index 1 before the map is configured.
        mapView.removeViewAt(1);
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        // 设置地图缩放大小
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18);
        baiduMap.setMapStatus(msu);
    }

    /**
     * Each call builds a status with only a target and installs a new listener with empty
     * callbacks, replacing the previous one.
     */
    private void centerMap(LatLng lat) {
        // 设置地图中点
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(lat);
        MapStatus mapStatus = builder.build();
        MapStatusUpdate m = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(m);
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus arg0) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus arg0) {
            }

            @Override
            public void onMapStatusChange(MapStatus arg0) {
            }
        });
    }

    /**
     * Centres first, then adds the marker with z-index 5.
     */
    public void showLocation(double latitude, double longitude) {
        LatLng location = new LatLng(latitude, longitude);
        centerMap(location);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.search_end_location);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(location)
                .icon(bitmap).zIndex(5);
        // 在地图上添加Marker，并显示
        if (marker != null) {
            // Removing the old marker keeps exactly one marker on the map after each call.
            marker.remove();
        }
        marker = (Marker) baiduMap.addOverlay(option);
    }

    /**
     * The host must call this when it is done with the view so the MapView releases its resources.
     */
    public void destroy() {
        mapView.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false when disabled means neither the map nor any child gets the touch, and
        // the event is reported as not handled.
        return enabled ? super.dispatchTouchEvent(ev) : false;
    }
}
