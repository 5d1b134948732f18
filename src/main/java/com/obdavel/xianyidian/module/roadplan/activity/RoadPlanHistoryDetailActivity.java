/*
 * Shows one driving-route plan on a map and lets the user save it to, or delete it from, the
 * cached plan history. The plan item and an optional computed route line come from the launch
 * intent. Without a line, a driving search is run again through the item's stored stations. Either
 * way, numbered markers are drawn for the planned stations, and when there are none, the stations
 * the presenter finds along the route get markers instead. Tapping a marker centres it and asks
 * the presenter for the station's state, and the answer comes back through showStationStatus. The
 * fields historyItem, routeLine and selectedMarker are shared by the map listeners, the search
 * callback and the background drawing task.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obdavel.business.map.overlay.RouteOverlay;
import com.obdavel.business.map.clusterutil.ui.TextBubbleGenerator;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.ScreenUtils;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.BitmapDescriptorUtil;
import com.obdavel.xianyidian.common.utils.MapBitmapUtils;
import com.obdavel.xianyidian.common.utils.NavigationUtils;
import com.obdavel.xianyidian.common.utils.PixValue;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.utils.StringUtils;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.common.widget.slidingUpPanel.SlidingUpPanelLayout;
import com.obdavel.xianyidian.data.database.util.DBUtil;
import com.obdavel.xianyidian.model.params.RoadPlanHistory;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.module.pilemap.map.StationActivity;
import com.obdavel.xianyidian.module.roadplan.adapter.RoadPlanPathDetailAdapter;
import com.obdavel.xianyidian.module.view.StationInfoWindow;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 历史记录详情
 */
@ContentView(R.layout.activity_roadplan_history_detail)
public class RoadPlanHistoryDetailActivity extends BaseActivity implements RoadPlanPresenter.StationListener,
        StationInfoWindow.Callback {
    /**
     * Intent extra keys read in onBindView: the plan item is Serializable and the route line is
     * Parcelable.
     */
    public final static String ROAD_PLAN_HISTORY_ITEM_KEY = "RoadPlanHistoryItem";
    public final static String DRIVING_ROUTE_LINE_KEY = "DrivingRouteLine";
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.panel_view)
    ImageView panelView;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.bottom_info_layout_end)
    LinearLayout bottomInfoLayoutEnd;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.panel_layout)
    LinearLayout panelLayout;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.path)
    TextView path;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.end)
    TextView end;
    @BindView(R.id.sliding_view)
    SlidingUpPanelLayout slidingView;

    /**
     * Assigned in initViews; initMapListeners and drawStationMarkers both use it, so initViews
     * must run first.
     */
    private BaiduMap baiduMap;
    /**
     * Must be present in the launch intent; every method here dereferences it without a null
     * check.
     */
    private RoadPlanHistory.RoadPlanHistoryItem historyItem;
    private RoadPlanPathDetailAdapter pathDetailAdapter;
    private RoadPlanPresenter presenter;
    private StationInfoWindow stationInfoWindow;
    /**
     * The non-path marker currently showing the selected icon, or null. It stays null when a
     * planned path station is tapped, so clearSelectedMarker never changes the numbered bubble
     * icons.
     */
    private Marker selectedMarker;
    /**
     * Created only when no route line came with the intent; onDestroy releases it only in that
     * case.
     */
    private RoutePlanSearch routePlanSearch;
    /**
     * Either the intent's line or the first line of the driving search result. RouteOverlay in
     * drawStationMarkers reads this field, not the drawRouteLine parameter.
     */
    private DrivingRouteLine routeLine;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is obtained through getInstance and keeps a listener list, so this
        // activity must unregister itself or later station callbacks would reach a destroyed
        // screen.
        presenter.removeListener(this);
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
    }

    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected void initTitleBarView() {
        // The right-hand title action deletes the plan after a confirmation dialog.
        mTitleBarView.setTitleMainText("规划详情")
                .setRightText("删除")
                .setOnRightTextClickListener(v -> {
                    showDeleteConfirm();
                });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        historyItem = (RoadPlanHistory.RoadPlanHistoryItem) getIntent().getSerializableExtra(ROAD_PLAN_HISTORY_ITEM_KEY);
        routeLine = (DrivingRouteLine) getIntent().getParcelableExtra(DRIVING_ROUTE_LINE_KEY);
        initViews();
        initMapListeners();
        bindRouteInfo();
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        HashMap<String, String> map_value = new HashMap<>();
        map_value.put("startLon", "" + historyItem.start.longitude);
        map_value.put("startLat", "" + historyItem.start.latitude);
        map_value.put("endLon", "" + historyItem.end.longitude);
        map_value.put("endLat", "" + historyItem.end.latitude);
        map_value.put("distance", "" + historyItem.distance);
        map_value.put("stationCount", "" + historyItem.stationCount);
        com.umeng.analytics.MobclickAgent.onEvent(this, "roadplan_save", map_value);
        StatisticsAgent.onEvent(this, "roadplan_save", map_value);
        // The save time is stamped on the item itself before it is stored.
        historyItem.time = System.currentTimeMillis();
        RoadPlanHistory history = (RoadPlanHistory) DBUtil.getCacheByJson("K_CACHE_KEY_ROADPLAN_HISTORY",
                RoadPlanHistory.class);
        // With no cached history yet, a new container is used, so the first save still succeeds.
        if (history == null) {
            history = new RoadPlanHistory();
        }
        // Index 0 keeps the newest plan first. There is no duplicate check, so saving the same
        // item twice stores two entries.
        history.history.add(0, historyItem);
        DBUtil.saveCacheByJson("K_CACHE_KEY_ROADPLAN_HISTORY", history);
        Toast.makeText(RoadPlanHistoryDetailActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, RoadPlanActivity.class);
        // CLEAR_TOP removes the activities stacked above an existing planning screen instead of
        // opening another one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    private void initViews() {
        baiduMap = mapView.getMap();
        // Panel sizes are known only after layout, so the sliding panel and map margins are set in
        // the first global layout pass.
        panelLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The collapsed panel height is the panel's measured height, minus 10 dp when the
                // bottom layout is visible. For example, a 200 px panel at density 3 gives 200 −
                // 30 = 170 px.
                slidingView.setPanelHeight(panelLayout.getMeasuredHeight() - (bottomLayout.getVisibility() == View
                        .VISIBLE ? PixValue.dip.valueOf(10) : 0));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.MATCH_PARENT);
                // A bottom margin keeps the map's visible area above the collapsed panel, with 10
                // dp of overlap.
                lp.setMargins(0, 0, 0, panelLayout.getMeasuredHeight() - PixValue.dip.valueOf(10));
                mapView.setLayoutParams(lp);
                // The listener removes itself so that changing the map's layout params does not
                // re-run this on every later layout. API levels below 16 only offer the older
                // method name.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    panelLayout.getViewTreeObserver()

                            .removeGlobalOnLayoutListener(this);
                } else {
                    panelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        slidingView.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout
                    .PanelState newState) {
                // Only the fully expanded and fully collapsed states swap the handle icon; other
                // states keep the current one.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    panelView.setImageResource(R.drawable.roadplan_bottom_info_close);
                }
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    panelView.setImageResource(R.drawable.roadplan_bottom_open_icon);
                }
            }
        });
        pathDetailAdapter = new RoadPlanPathDetailAdapter(this);
        listview.setAdapter(pathDetailAdapter);
        // The info window reports back through this activity's StationInfoWindow.Callback methods.
        stationInfoWindow = new StationInfoWindow(this, this);
    }

    private void bindRouteInfo() {
        presenter = StationSearchManager.getInstance();
        // Loads the presenter's station cache and registers for its callbacks before any route
        // drawing can ask it to search.
        presenter.loadStationCache();
        presenter.addListener(RoadPlanHistoryDetailActivity.this);
        // With no route line passed in, the save button area is hidden and a fresh driving search
        // runs; drawing then happens asynchronously in onGetDrivingRouteResult.
        if (routeLine == null) {
            bottomLayout.setVisibility(View.GONE);
            initRouteSearch();

            requestDrivingRoute();
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            drawRouteLine(routeLine);
        }
        // 设置公里数和充电站数
        distance.setText(StringUtils.formartFloat(historyItem.distance / 1000f) + " 公里");
        // A non-empty planned path shows its waypoint count; otherwise the stored count of
        // stations passed is shown.
        if (historyItem.path != null && !historyItem.path.isEmpty()) {
            path.setText(historyItem.path.size() + "个途经点");
        } else {
            path.setText("共经过" + historyItem.stationCount + "个充电站");
        }
        start.setText(historyItem.start.address);
        end.setText(historyItem.end.address);
    }

    private void showDeleteConfirm() {
        new AlertView(null, "确定要删除行程规划？", "取消", new String[]{"确定"}, null, mActivity, AlertView.Style.Alert, new
                OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position -1 is the cancel button and only dismisses the dialog; any
                        // other position confirms the delete.
                        if (position == -1) {
                            ((AlertView) o).dismiss();
                        } else {
                            // 删除规划记录
                            showWaitDialog("正在删除", false, null);
                            RoadPlanHistory his = (RoadPlanHistory) DBUtil.getCacheByJson("K_CACHE_KEY_ROADPLAN_HISTORY",
                                    RoadPlanHistory.class);
                            if (his != null) {
                                // remove(Object) drops the first entry equal to historyItem under
                                // its equals method; if none matches, the list is saved back
                                // unchanged.
                                his.history.remove(historyItem);
                                DBUtil.saveCacheByJson("K_CACHE_KEY_ROADPLAN_HISTORY", his);
                            }
                            Toast.makeText(RoadPlanHistoryDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            // The wait dialog is shown and dismissed in the same synchronous block
                            // around the cache write, and the screen then closes.
                            dismissWaitDialog();
                            finish();
                        }
                    }
                }).show();
    }

    private void initMapListeners() {
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // The zoom buttons are hidden and the scale bar moved only once the map has
                // loaded, inside this callback.
                mapView.showZoomControls(false);
                mapView.setScaleControlPosition(new Point(0, 0));
            }
        });
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers without an extra bundle are ignored; station markers from
                // drawStationMarkers carry their model under "StationDetailModel".
                Bundle bundle = marker.getExtraInfo();
                if (bundle != null) {
                    StationDetailModel model = (StationDetailModel) bundle.getSerializable("StationDetailModel");
                    moveToStation(model);
                    // Planned path stations keep their numbered icon. Other stations get the
                    // selected icon and z-index 100, which puts them above path markers (5) and
                    // along-route markers (3).
                    if (historyItem.path != null && historyItem.path.contains(model)) {
                        // 规划中的点
                        selectedMarker = null;
                    } else {
                        marker.setIcon(BitmapDescriptorUtil.getInstance().getSelectBitmapDescriptor(model));
                        marker.setZIndex(100);
                        selectedMarker = marker;
                    }

                    if (model != null) {
                        // 根据id查询状态
                        presenter.fetchStationInfo(model);
                    }
                }
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Any touch on the map closes the open info window and restores the selected
                // marker's normal icon.
                baiduMap.hideInfoWindow();
                clearSelectedMarker();
            }
        });
        baiduMap.showMapPoi(false);
    }

    /**
     * Only the driving callback does work; the other route types are never requested here.
     */
    private void initRouteSearch() {

        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                // On a null result, a search error or no route lines, the wait dialog from
                // requestDrivingRoute is closed, and routeLine stays null with nothing drawn.
                if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR || drivingRouteResult
                        .getRouteLines().isEmpty()) {
                    dismissWaitDialog();
                    Toast.makeText(mActivity, "计算路径失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The first returned line is used. On success the wait dialog stays open until
                // drawStationMarkers finishes in onPostExecute.
                routeLine = drivingRouteResult.getRouteLines().get(0);
                drawRouteLine(routeLine);
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });
    }

    /**
     * A null path adds no pass-by nodes; otherwise its stations become pass-by nodes in path order.
     * A stored policy is applied only when present; otherwise the search default holds.
     */
    private void requestDrivingRoute() {
        // 路线规划
        showWaitDialog("正在规划", false, null);
        DrivingRoutePlanOption option = new DrivingRoutePlanOption();
        // LatLng takes latitude first, so the stored coordinates are swapped from the longitude
        // and latitude field order used elsewhere.
        option.from(PlanNode.withLocation(new LatLng(historyItem.start.latitude, historyItem.start.longitude)));
        option.to(PlanNode.withLocation(new LatLng(historyItem.end.latitude, historyItem.end.longitude)));
        List<PlanNode> pathPlanNodes = new ArrayList<>();
        if (historyItem.path != null) {
            for (StationDetailModel model : historyItem.path) {
                pathPlanNodes.add(PlanNode.withLocation(new LatLng(model.geo.latitude, model.geo.longitude)));
            }
        }
        if (historyItem.policy != null) {
            option.policy(historyItem.policy);
        }
        option.passBy(pathPlanNodes);
        // The search is asynchronous; the result comes back through the listener set in
        // initRouteSearch.
        routePlanSearch.drivingSearch(option);
    }

    private void drawRouteLine(DrivingRouteLine routeLine) {
        // With planned stations, markers are drawn at once with no along-route set. Otherwise the
        // presenter searches along the route and later calls showStationMarkers with what it
        // found.
        if (historyItem.path != null && !historyItem.path.isEmpty()) {
            drawStationMarkers(null);
        } else {
            presenter.searchStationsAlongRoute(routeLine);
        }
    }

    private void moveToStation(StationDetailModel stationEntity) {
        // 定位地图到站点
        LatLng latLng = new LatLng(stationEntity.geo.latitude, stationEntity.geo.longitude);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(msu);
    }

    /**
     * Restores the selected marker's icon and z-index 1. A "url" extra gives a descriptor from the
     * URL. Otherwise the bitmap is read reflectively from the current descriptor's field "a" and
     * scaled.
     */
    public void clearSelectedMarker() {
        if (selectedMarker != null) {
            Bitmap srcBitmap = null;
            String imgUrl = selectedMarker.getExtraInfo().getString("url");
            selectedMarker.setZIndex(1);
            if (!TextUtils.isEmpty(imgUrl)) {
                selectedMarker.setIcon(BitmapDescriptorUtil.getInstance().getBitmapDescriptor(imgUrl));
            } else {
                try {
                    // Markers added in drawStationMarkers carry no "url" key, so this branch runs
                    // for them. If reflection throws, the trace is printed and the icon is left
                    // unchanged.
                    Field field = selectedMarker.getIcon().getClass().getDeclaredField("a");
                    field.setAccessible(true);
                    srcBitmap = (Bitmap) field.get(selectedMarker.getIcon());
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                if (srcBitmap != null) {
                    Bitmap scaleBitmap = MapBitmapUtils.scaleBitmap(srcBitmap, 12);
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(scaleBitmap));
                }
            }
            // Cleared in every case, so a second call does nothing.
            selectedMarker = null;
        }
    }

    public void queryStationInfo(StationDetailModel model) {
        ((StationSearchManager) presenter).fetchStationInfoWithDetail(model);
    }

    private void drawStationMarkers(Set<StationDetailModel> set) {
        // onPreExecute shows the wait dialog on the UI thread. doInBackground adds the route
        // overlay and markers on a pool thread, and onPostExecute hands the overlay's result ids
        // to the list adapter and closes the dialog.
        new AsyncTask<String, Integer, List<Long>>() {

            @Override
            protected List<Long> doInBackground(String... strings) {
                RouteOverlay overlay = new RouteOverlay(baiduMap);
                overlay.setRouteLine(routeLine);
                // With fit bounds on, zoomToFit frames the whole route line.
                overlay.setFitBounds(true);
                overlay.addToMap();
                overlay.zoomToFit();
                TextBubbleGenerator mIconGenerator = new TextBubbleGenerator(mActivity, R.layout.roadplan_text_bubble);

                if (historyItem.path != null) {
                    for (StationDetailModel model : historyItem.path) {
                        LatLng latLng = new LatLng(model.geo.latitude, model.geo.longitude);
                        // The bubble label is the station's 1-based position from indexOf, so the
                        // third station reads "3". Equal stations share the label of the first
                        // occurrence.
                        BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(mIconGenerator.generate("" + (historyItem.path.indexOf
                                (model) + 1)));
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("StationDetailModel", model);
                        MarkerOptions options = new MarkerOptions().position(latLng).icon(bd).zIndex(5).extraInfo(bundle);
                        baiduMap.addOverlay(options);
                    }
                }

                // 途经的点（除了规划中的点）
                if (set != null) {
                    for (StationDetailModel model : set) {
                        // Stations already drawn as numbered path markers are skipped under
                        // equals, so each location gets one marker.
                        if (historyItem.path == null || !historyItem.path.contains(model)) {
                            LatLng latLng = new LatLng(model.geo.latitude, model.geo.longitude);
                            BitmapDescriptor bd = BitmapDescriptorUtil.getInstance().getBitmapDescriptor(model);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("StationDetailModel", model);
                            MarkerOptions options = new MarkerOptions().position(latLng).icon(bd).zIndex(3).extraInfo(bundle);
                            baiduMap.addOverlay(options);
                        }
                    }
                }
                // These overlay ids drive the step list in the adapter, together with the plan
                // item.
                List<Long> ids = overlay.getResultIds();
                return ids;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showWaitDialog("正在绘制", false, null);
            }

            @Override
            protected void onPostExecute(List<Long> s) {
                pathDetailAdapter.setRouteData(historyItem, s);
                dismissWaitDialog();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    @Override
    public void showStationMarkers(Set<StationDetailModel> set) {
        drawStationMarkers(set);
    }

    @Override
    public void showStationStatus(StationDetailModel model, StationDetailModel batchInfo) {
        // The checks are ordered. If model equals batchInfo, the station is treated as offline but
        // navigation can still be confirmed. A null model then relies on batchInfo being non-null:
        // a non-empty op_state asks for confirmation, and an empty one navigates straight away.
        if (model != null && model.equals(batchInfo)) {
            new AlertView(null, "该站点已下线，是否继续导航?", "取消", new String[]{"确定"}, null, mActivity, AlertView.Style
                    .Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == 0) {
                        NavigationUtils.getInstance().showNavigation(mActivity, model.geo.latitude,
                                model.geo.longitude, "", model.station_id,
                                model.title, 1);
                    }
                }
            }).show();
        } else if (model == null) {
            if (!TextUtils.isEmpty(batchInfo.op_state)) {
                new AlertView(null, "该站点暂停运营，是否继续导航?", "取消", new String[]{"确定"}, null, mActivity, AlertView.Style
                        .Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            NavigationUtils.getInstance().showNavigation(mActivity, batchInfo.geo.latitude,
                                    batchInfo.geo.longitude, "", batchInfo.station_id,
                                    batchInfo.title, 1);
                        }
                    }
                }).show();
            } else {
                NavigationUtils.getInstance().showNavigation(mActivity, batchInfo.geo.latitude,
                        batchInfo.geo.longitude, "",
                        batchInfo.station_id, batchInfo.title, 1);
            }

        } else if (batchInfo == null) {
            // A null batchInfo with a non-null model only warns that the station is offline and
            // suggests replanning, with no navigation offered.
            new AlertView(null, "该站点已下线，建议重新规划路径", "知道了", null, null, mActivity, AlertView.Style.Alert, null).show();
        } else if (!TextUtils.isEmpty(batchInfo.op_state)) {
            // A non-empty op_state here only suggests replanning, unlike the null-model branch,
            // which offers navigation.
            new AlertView(null, "该站点暂停运营，建议重新规划路径", "知道了", null, null, mActivity, AlertView.Style.Alert, null).show();
        } else {
            stationInfoWindow.setStation(batchInfo);
            // The window sits above the station by a twelfth... by screen width divided by 11
            // pixels: a 1080 px screen gives −98. It is shown after 300 ms via postDelayed.
            final InfoWindow infoWindow = new InfoWindow(stationInfoWindow.getView(), new LatLng(batchInfo.geo.latitude, batchInfo
                    .geo.longitude), -ScreenUtils.getScreenWidth() / 11);
            mapView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mapView.getMap().showInfoWindow(infoWindow);
                }
            }, 300);
        }
    }

    @Override
    public void openStationDetail(StationDetailModel stationModel) {
        // Records the event with both analytics clients, then opens the station screen with only
        // station_id as its extra.
        com.umeng.analytics.MobclickAgent.onEvent(this, "roadplan_station_detail");
        StatisticsAgent.onEvent(this, "roadplan_station_detail");
        ActivityUtil.startActivity(mActivity, new Intent(mActivity, StationActivity.class).putExtra("station_id", stationModel
                .station_id));
    }
}
