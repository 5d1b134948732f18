/*
 * Shows the locations from the desire list on a Baidu map, either as markers or as a heat map,
 * with the count of people in the title. onBindView sets up the map at zoom 11, centers it on
 * fixed default coordinates and starts the load. The load callback then sets the title, draws the
 * markers and keeps the points for the heat map. A dialog switches modes: heat mode builds a
 * HeatMap on a worker thread and hands it to a main-thread handler, while marker mode removes the
 * heat layer and redraws the markers. Both drawing paths clear the map first, so only one layer is
 * shown at a time.
 */
package com.obdavel.xianyidian.module.services.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.MapBitmapUtils;
import com.obdavel.xianyidian.common.utils.StringUtils;
import com.obdavel.xianyidian.common.widget.dialog.HeatMapDialog;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.data.network.base.HttpSetting;
import com.obdavel.xianyidian.data.network.loader.DesireLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.model.params.DesireModel;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The handler's only message, MSG_UPDATE_HEAT_MAP, means a heat map has been built and is ready to
 * draw.
 */
@ContentView(R.layout.activity_hope)
@Route(path = "/yidian/presenter/peopleApplyBuild")
public class HopeActivity extends BaseActivity implements View.OnClickListener {
    /*************************************** static values ***************************************/
    private static final int MSG_UPDATE_HEAT_MAP = 0;

    /*************************************** views ***************************************/
    private MapView mapView = null;
    private Button locationButton ;
    private Button startHopeButton;
    private ImageView heatMapButton;
    private TextView buildProcessView;

    /*************************************** local data ***************************************/
    private LocationClient locationClient;
    private Context context;
    public double userLatitude;
    public double userLongitude;
    private BaiduMap baiduMap;
    private BitmapDescriptor markerIcon;
    /**
     * Latest marker-drawing task. onPause and the heat-map handler cancel it so that its
     * onPostExecute stops adding markers.
     */
    private AsyncTask<Void, Void, Void> markerTask;
    /**
     * Stays null until a load returns a non-empty list. Until then, buildHeatMap has nothing to
     * draw.
     */
    private List<LatLng> heatMapPoints;
    private HeatMapDialog heatMapDialog;
    /**
     * Current display mode, stored as the id of the dialog radio button that chose it. Markers are
     * the starting mode.
     */
    private int mapMode = R.id.rb_poi;
    /**
     * Built on a worker thread in buildHeatMap and added to the map by the handler. Marker mode
     * calls removeHeatMap on it.
     */
    private HeatMap heatMap;
    /**
     * Set in onDestroy so that a heat map finishing after the screen closes is not added to the
     * destroyed map.
     */
    private boolean destroyed;
    /**
     * Last successful load, kept so that switching back to marker mode can redraw without loading
     * again.
     */
    private DesireModel desireModel;
    /**
     * Fixed center set by setDefaultCenter. The location button measures from it and returns to
     * it.
     */
    private double defaultLatitude;
    private double defaultLongitude;

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mapView.onResume()
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mapView.onPause()
        mapView.onPause();
        // Cancelled here before it ends, the task adds no markers.
        if (markerTask != null && !markerTask.isCancelled()) {
            markerTask.cancel(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Flagged before the map is destroyed, because the heat-map thread can still post its
        // message afterwards.
        destroyed = true;
        mapView.onDestroy();
        if (markerIcon != null) {
            // Releases the current marker bitmap once the map will no longer draw it.
            markerIcon.recycle();
        }
    }

    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected void initTitleBarView() {
        // Shows a count of 0 until the load returns a non-empty nums value.
        mTitleBarView.setTitleMainText("已有0人需要建桩");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        context = this;
        // Order matters: initMap assigns mapView and baiduMap, which setDefaultCenter and the load
        // callback use.
        initMap();
        bindListeners();

        setDefaultCenter();
        loadDesires();

    }

    private void initMap() {
        mapView = (MapView) findViewById(R.id.bmapView);
        locationButton = (Button) findViewById(R.id.btn_loction);
        startHopeButton = (Button) findViewById(R.id.btn_start_hope);
        heatMapButton = (ImageView) findViewById(R.id.iv_heatmap);
        buildProcessView = (TextView) findViewById(R.id.build_pile_process);

        mapView.removeViewAt(1);
        baiduMap = mapView.getMap();

        mapView.showZoomControls(false);//隐藏放大缩小按钮

        // 这两句话是为了设置地图缩放的级别
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(11);
        baiduMap.setMapStatus(msu);
    }

    private void bindListeners() {
        locationButton.setOnClickListener(this);
        startHopeButton.setOnClickListener(this);
        heatMapButton.setOnClickListener(this);
        buildProcessView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.navigateToBrowser(mActivity, getString(R.string.build_pile_process), HttpSetting.host("https://appapiv2.example/discover/buildprocess"));
            }
        });
    }

    /**
     * Must run before the location button can be used, since defaultLatitude and defaultLongitude
     * stay 0.0 until they are set here.
     */
    private void setDefaultCenter() {
        defaultLatitude = 25.05;
        defaultLongitude = 102.720000;
        //定义地图状态
        MapStatus.Builder builder = new MapStatus.Builder();
        LatLng latLng=new LatLng(defaultLatitude,defaultLongitude);
        builder.target(latLng);
        MapStatus mapStatus = builder.build();
        MapStatusUpdate statusUpdate=MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(statusUpdate);
    }

    private void startLocation() {
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setScanSpan(10000);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                MemoryDataStore.getInstance().setDbLocation(bdLocation);
                if (userLatitude == 0 || userLongitude == 0) {
                    userLatitude = bdLocation.getLatitude();
                    userLongitude = bdLocation.getLongitude();
                }

                // 构造定位数据
                MyLocationData data = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                // 设置定位数据
                baiduMap.setMyLocationData(data);
                // 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
                MyLocationConfiguration config = new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.NORMAL, true, null);
                baiduMap.setMyLocationConfigeration(config);
                moveToUserLocation();
            }
        });
        baiduMap.setMyLocationEnabled(true);
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }

    private void moveToUserLocation() {
        LatLng latLng = new LatLng(MemoryDataStore.getInstance().getDbLocation().getLatitude(),
                MemoryDataStore.getInstance().getDbLocation().getLongitude());
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(msu);
    }

    private void loadDesires() {
        DesireLoader loader=new DesireLoader();
        loader.setLoadListener(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object data) {
                handleLoaded(pageflag, (DesireModel) data);
            }

            public void handleLoaded(int pageflag, DesireModel listModel) {
                // A null model leaves the title and any drawn markers as they were.
                if (listModel != null) {
                    desireModel = listModel;
                    if (!TextUtils.isEmpty(listModel.nums)) {
                        mTitleBarView.setTitleMainText("已有" + listModel.nums + "人需要建桩");
                    }
                    // Markers and heat points are produced only for a non-empty list. An empty
                    // list still replaces desireModel but leaves heatMapPoints as it was.
                    if (listModel.lists != null && listModel.lists.size() > 0) {
                        showDesireMarkers(listModel);//添加小红桩覆盖物
                        //热力图待绘制数据
                        heatMapPoints = new ArrayList<>();
                        for (DesireModel.DesireList desire : listModel.lists) {
                            double lat = desire.latitude;
                            double lng = desire.longitude;
                            heatMapPoints.add(new LatLng(lat, lng));
                        }
                    }
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // Only a toast is shown: the map keeps its default center and the title keeps its
                // last text.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
        loader.reload();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_loction:
                onLocationButtonClick();
                break;
            case R.id.btn_start_hope:
                // Replaces this screen with the point chooser. overridePendingTransition, called
                // after finish, sets the animations for that switch.
                Intent intent = new Intent(context, ChoosePointActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);
                break;
            case R.id.iv_heatmap:
                showHeatMapDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Each press takes one of three steps. If the center is more than 100 from the default by
     * getDistanceM, the map returns to the default. Otherwise a zoom below 14 zooms in to 14, and
     * a zoom of 14 or more shifts the center to the default plus 0.002 in both axes. Example:
     * centered on the default at zoom 11, the first press zooms to 14. The next press moves the
     * target to (25.052, 102.722), and the press after that measures the distance from that
     * shifted center.
     */
    private void onLocationButtonClick() {
        float zoom = baiduMap.getMapStatus().zoom;
        LatLng target = baiduMap.getMapStatus().target;
        double nowLatitude = target.latitude;
        double nowLongitude = target.longitude;
        //判断目前地图中心点与城市中心点距离大于100，将地图中心切换到城市中心
        if (StringUtils.getDistanceM(defaultLongitude, defaultLatitude, nowLongitude, nowLatitude) > 100.f) {
            moveToDefaultLocation();
        } else {
            if (zoom < 14) {
                MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14);
                baiduMap.animateMapStatus(msu);
            } else {
                LatLng latLng=new LatLng(defaultLatitude+0.002,defaultLongitude+0.002);
                MapStatusUpdate newLatLng = MapStatusUpdateFactory.newLatLng(latLng);
                baiduMap.animateMapStatus(newLatLng);
            }
        }
    }

    private void moveToDefaultLocation() {
        LatLng latLng = new LatLng(defaultLatitude, defaultLongitude);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(msu);
    }

    private void showDesireMarkers(final DesireModel datas) {
        // The scaled bitmap becomes the single icon shared by every marker in this pass.
        Bitmap matchBitmap = MapBitmapUtils.loadScaleBitmap(getResources(), R.drawable.poi_desire, 16);
        markerIcon = BitmapDescriptorFactory.fromBitmap(matchBitmap);
        // Markers are added on the main thread after the task, and each call replaces markerIcon and
        // markerTask.
        markerTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                ArrayList<DesireModel.DesireList> desires=(ArrayList<DesireModel.DesireList>) datas.lists;
                //清除所有图层
                baiduMap.clear();
                for (DesireModel.DesireList desire : desires) {
                    // Checked before each marker, so a cancel from onPause or from the heat-map
                    // handler stops the drawing partway and keeps the markers added so far.
                    if (isCancelled()) {
                        break;
                    }

                    LatLng latLng = new LatLng(desire.latitude, desire.longitude);
                    OverlayOptions options = new MarkerOptions().position(latLng).icon(markerIcon).zIndex(5);
                    Marker marker = (Marker) baiduMap.addOverlay(options);
                }
            }
        }.execute();
    }

    /**
     * Builds the HeatMap off the main thread and hands it to the handler. With no points, nothing
     * is posted and the map keeps what it shows.
     */
    private void buildHeatMap() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (heatMapPoints != null && heatMapPoints.size() > 0) {
                    heatMap = new HeatMap.Builder().data(heatMapPoints).build();
                    handler.sendEmptyMessage(MSG_UPDATE_HEAT_MAP);
                }
            }
        }.start();
    }

    /**
     * Created on the main thread along with the activity, so handleMessage runs there and may
     * change the map.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_HEAT_MAP:
                    if (!destroyed) {
                        // Cancels a pending marker task so that it cannot draw markers over the
                        // heat map, then clears the map before adding the heat layer.
                        if (markerTask != null&&!markerTask.isCancelled()) {
                            markerTask.cancel(true);
                        }
                        baiduMap.clear();
                        baiduMap.addHeatMap(heatMap);
                    }
                    break;
            }
        }
    };

    private void showHeatMapDialog() {
        // A new dialog is made on each press and given the current mode.
        heatMapDialog = new HeatMapDialog(this,mapMode);
        heatMapDialog.setOnCheckedChangeListener(new HeatMapDialog.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    // Heat mode switches the icon and starts the build. The map changes only when
                    // the handler receives the finished heat map.
                    case R.id.rb_heat_map:
                        mapMode = R.id.rb_heat_map;
                        heatMapButton.setImageResource(R.drawable.map_change_window_switched_selected);
                        buildHeatMap();
                        heatMapDialog.dismiss();
                        break;
                    case R.id.rb_poi:
                        mapMode = R.id.rb_poi;
                        heatMapButton.setImageResource(R.drawable.map_change_window_switched);
                        // Marker mode removes any heat layer, then redraws from the last loaded
                        // model. Before any load has succeeded, nothing is drawn.
                        if (heatMap != null) {
                            heatMap.removeHeatMap();
                        }
                        if(desireModel != null){
                            showDesireMarkers(desireModel);
                        }
                        heatMapDialog.dismiss();
                        break;
                }
            }
        });
        heatMapDialog.show();
    }

}
