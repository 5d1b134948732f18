/*
 * Plans a driving route from the start to the end through the chosen charging stations and keeps
 * the plan in historyItem. It draws the selected route, numbered markers for the chosen stations
 * and markers for other stations found along the route. startPlan sends the search, and
 * onGetDrivingRouteResult stores the routes and calls drawSelectedRoute. drawSelectedRoute asks
 * the station presenter for stations along the route, and showStationMarkers then draws them and
 * refreshes the view. Marker taps go to the view, which calls changeStation; both changeStation
 * and switchDrivingPolicy start a fresh plan, and the lifecycle methods pass the host's state on
 * to the map view.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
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
import com.baidu.mapapi.utils.DistanceUtil;
import com.obdavel.business.map.clusterutil.ui.TextBubbleGenerator;
import com.obdavel.business.map.overlay.RouteOverlay;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.BitmapDescriptorUtil;
import com.obdavel.xianyidian.common.utils.SharedPreferenceUtils;
import com.obdavel.xianyidian.model.params.RoadPlanHistory;
import com.obdavel.xianyidian.model.params.RoadPlanLocationEntity;
import com.obdavel.xianyidian.model.params.StationDetailModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 充电规划：按起点、终点和选中的补电站点（途经点）规划驾车路线，在地图上画出选中的路线、
 * 途经站点（编号气泡）和沿途可补电的场站。点击场站后由界面决定是否加入/移出行程，
 * 每次变更都会重新规划。
 */
public class RoadPlanner implements OnGetRoutePlanResultListener, RoadPlanPresenter.StationListener {

    /**
     * 最多可添加的补电站点数
     */
    private static final int MAX_STATIONS = 20;

    /**
     * view receives route lists and station taps; mapView and baiduMap draw everything.
     */
    private Activity activity;
    private RoadPlanMapView view;
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * routePlanSearch delivers driving results to this object, and stationSearch delivers stations
     * along the route to showStationMarkers; onDestroy releases both.
     */
    private RoutePlanSearch routePlanSearch;
    private RoadPlanPresenter stationSearch;

    /**
     * 当前规划：起终点、续航、途经站点、策略、里程和沿途场站数，完成时整条交给详情页
     */
    private RoadPlanHistory.RoadPlanHistoryItem historyItem;
    /**
     * Routes from the latest successful search; null until the first one arrives, and unchanged
     * when a later search fails.
     */
    private List<DrivingRouteLine> routeLines;
    /**
     * Index into routeLines of the drawn route; reset to 0 on each new result.
     */
    private int selectedRouteIndex;
    /**
     * 选中路线的覆盖物，给出各段里程
     */
    private RouteOverlay routeOverlay;

    public RoadPlanner(Activity activity, RoadPlanMapView view, MapView mapView, RoadPlanLocationEntity start,
                       RoadPlanLocationEntity end, int maxEndurance) {
        this.activity = activity;
        this.view = view;
        this.mapView = mapView;
        this.baiduMap = mapView.getMap();

        // historyItem is built once and then changed in place by changeStation,
        // switchDrivingPolicy and the route callbacks, so getHistoryItem returns the live plan.
        historyItem = new RoadPlanHistory.RoadPlanHistoryItem();
        historyItem.start = start;
        historyItem.end = end;
        historyItem.maxEndurance = maxEndurance;
        historyItem.path = new ArrayList<>();
        historyItem.batchs = new HashMap<>();
        // 偏好设置里保存的默认策略，未设置时为空，按检索默认策略
        historyItem.policy = SharedPreferenceUtils.getInstance().getDefaultDrivingPolicy();

        // Route results come back to this object through onGetDrivingRouteResult.
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        stationSearch = StationSearchManager.getInstance();
        stationSearch.addListener(this);

        // Only markers carrying a StationDetailModel in their extra bundle react. This class adds
        // those only after a route is drawn, so routeLines is set when prevStation measures along
        // it. Returning true consumes the tap.
        baiduMap.setOnMarkerClickListener(marker -> {
            Bundle bundle = marker.getExtraInfo();
            StationDetailModel station = bundle == null ? null : (StationDetailModel) bundle.getSerializable("StationDetailModel");
            if (station != null) {
                // 已在行程中的站点直接移出，不需要续航检查
                view.showStationRoute(station, prevStation(station), indexInPath(station) >= 0);
            }
            return true;
        });
        // Any touch on the map hides an open info window.
        baiduMap.setOnMapTouchListener(motionEvent -> baiduMap.hideInfoWindow());
    }

    /**
     * 按当前起终点、途经站点和策略发起驾车路线规划，结果在 onGetDrivingRouteResult
     */
    public void startPlan() {
        // The start and end go in as coordinates, and the chosen stations follow in path order as
        // pass-by nodes.
        DrivingRoutePlanOption option = new DrivingRoutePlanOption();
        option.from(PlanNode.withLocation(new LatLng(historyItem.start.latitude, historyItem.start.longitude)));
        option.to(PlanNode.withLocation(new LatLng(historyItem.end.latitude, historyItem.end.longitude)));
        List<PlanNode> passBy = new ArrayList<>();
        for (StationDetailModel station : historyItem.path) {
            passBy.add(PlanNode.withLocation(position(station)));
        }
        option.passBy(passBy);
        // Without a stored policy, the search uses its own default.
        if (historyItem.policy != null) {
            option.policy(historyItem.policy);
        }
        // The call returns at once; the routes arrive later in onGetDrivingRouteResult.
        routePlanSearch.drivingSearch(option);
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null, failed or empty result clears the routes on screen and returns, leaving
        // routeLines and selectedRouteIndex as they were.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getRouteLines().isEmpty()) {
            view.clearRoutes();
            return;
        }
        routeLines = result.getRouteLines();
        // Each new result starts on its first route.
        selectedRouteIndex = 0;
        // 有途经站点时只显示一条路线
        view.showRoutes(routeLines, !historyItem.path.isEmpty());
        drawSelectedRoute();
    }

    public void selectRoute(int index) {
        // An index past the end, or a call before any route has arrived, is ignored.
        if (routeLines == null || index >= routeLines.size()) {
            return;
        }
        selectedRouteIndex = index;
        baiduMap.hideInfoWindow();
        drawSelectedRoute();
    }

    /**
     * 画出选中的路线和途经站点，再搜索沿途场站；沿途场站画完后界面刷新（showStationMarkers）
     */
    private void drawSelectedRoute() {
        DrivingRouteLine line = routeLines.get(selectedRouteIndex);
        // The plan's distance follows the drawn route, so selecting another route changes it.
        historyItem.distance = line.getDistance();

        // clear removes every overlay, station markers included, so the route, the path markers
        // and the along-route markers are all redrawn from scratch.
        baiduMap.clear();
        routeOverlay = new RouteOverlay(baiduMap);
        routeOverlay.setRouteLine(line);
        routeOverlay.setFitBounds(true);
        routeOverlay.addToMap();
        routeOverlay.zoomToFit();

        TextBubbleGenerator bubbleGenerator = new TextBubbleGenerator(activity, R.layout.roadplan_text_bubble);
        // Path stations get bubbles numbered from 1 in path order at z-index 5, above the
        // along-route stations at 3; with path [A, B], A shows 1 and B shows 2.
        for (int i = 0; i < historyItem.path.size(); i++) {
            addStationMarker(historyItem.path.get(i), BitmapDescriptorFactory.fromBitmap(bubbleGenerator.generate("" + (i + 1))), 5);
        }
        // Stations along the route arrive later in showStationMarkers.
        stationSearch.searchStationsAlongRoute(line);
    }

    @Override
    public void showStationMarkers(Set<StationDetailModel> stations) {
        // stationCount counts every station found, path stations included: if 8 are found and 2
        // are in path, it is 8 while only 6 markers are added.
        historyItem.stationCount = stations.size();
        for (StationDetailModel station : stations) {
            // Path stations already have numbered markers from drawSelectedRoute, so they are
            // skipped here.
            if (indexInPath(station) < 0) {
                addStationMarker(station, BitmapDescriptorUtil.getInstance().getBitmapDescriptor(station), 3);
            }
        }
        view.refreshView();
    }

    /**
     * 规划地图上点击场站直接显示站点信息，不查询单个场站状态
     */
    @Override
    public void showStationStatus(StationDetailModel model, StationDetailModel batchInfo) {
    }

    private void addStationMarker(StationDetailModel station, BitmapDescriptor icon, int zIndex) {
        // The station travels in the marker's extra bundle, under the key the click listener reads
        // back.
        Bundle bundle = new Bundle();
        bundle.putSerializable("StationDetailModel", station);
        baiduMap.addOverlay(new MarkerOptions().position(position(station)).icon(icon).zIndex(zIndex).extraInfo(bundle));
    }

    /**
     * 加入或移出补电站点并重新规划
     *
     * @param prevStation 站点前一个出发的途经站点，为空时插在最前
     * @param direct      站点已在行程中：移出
     * @return 超过 MAX_STATIONS 个站点时不加入，返回 false
     */
    public boolean changeStation(StationDetailModel station, StationDetailModel prevStation, boolean direct) {
        // Removal looks the station up by station_id, so direct must be true only for a station
        // already in path; its batchs entry is removed with it.
        if (direct) {
            historyItem.path.remove(indexInPath(station));
            historyItem.batchs.remove(station.station_id);
        } else {
            // The limit applies only to adding: with 20 stations in path, the call returns false
            // and no new plan starts.
            if (historyItem.path.size() >= MAX_STATIONS) {
                return false;
            }
            // The station goes right after prevStation: path [A, B, C] with prevStation B puts it
            // at index 2, giving [A, B, X, C]. A null prevStation, or one not in path (index -1
            // plus 1), puts it first.
            historyItem.path.add(prevStation == null ? 0 : indexInPath(prevStation) + 1, station);
            historyItem.batchs.put(station.station_id, station);
        }
        // Every accepted change hides the info window and plans again, so the route and markers
        // follow the new path.
        baiduMap.hideInfoWindow();
        startPlan();
        return true;
    }

    /**
     * 从上一个出发点（前一个途经站点或起点）沿路线到该站点的里程是否在续航里程内
     */
    public boolean checkStationInRange(StationDetailModel station) {
        StationDetailModel prev = prevStation(station);
        // Both distances are driving distances to the nearest step end on the selected route; the
        // leg starts at 0 when no path station comes before.
        long distance = distanceAlongRoute(position(station)) - (prev == null ? 0 : distanceAlongRoute(position(prev)));
        // maxEndurance is in kilometres and is widened to long before scaling. For example, 300
        // gives 300000 m, so a station at 250000 m after a previous stop at 80000 m has a leg of
        // 170000 m and is in range.
        return distance <= historyItem.maxEndurance * 1000L;
    }

    /**
     * 各段里程（米）：起点到第一个途经站点、途经站点之间、最后一个途经站点到终点
     */
    public List<Long> getSegmentDistances() {
        // routeOverlay is set only in drawSelectedRoute, so this needs a drawn route.
        return routeOverlay.getResultIds();
    }

    /**
     * 沿路线在该站点之前的最后一个途经站点，没有时为空（从起点出发）
     */
    private StationDetailModel prevStation(StationDetailModel station) {
        // The walk stops at the station itself or at the first path station lying farther along
        // the route. With A at 50 km and B at 120 km, a station at 100 km gets A, and B itself
        // also gets A.
        long distance = distanceAlongRoute(position(station));
        StationDetailModel prev = null;
        for (StationDetailModel pathStation : historyItem.path) {
            if (pathStation.station_id.equals(station.station_id) || distanceAlongRoute(position(pathStation)) > distance) {
                break;
            }
            prev = pathStation;
        }
        return prev;
    }

    /**
     * Matches by station_id rather than object identity, so a copy of a path station is found too;
     * returns -1 when the station is absent.
     */
    private int indexInPath(StationDetailModel station) {
        for (int i = 0; i < historyItem.path.size(); i++) {
            if (historyItem.path.get(i).station_id.equals(station.station_id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 选中路线上离该点最近的位置（起点或某一路段的终点）距起点的行驶里程（米）
     */
    private long distanceAlongRoute(LatLng latLng) {
        long distance = 0;
        long nearestDistance = 0;
        // Starts from the straight-line distance to the start point, so a point nearest the start
        // returns 0.
        double min = DistanceUtil.getDistance(latLng, new LatLng(historyItem.start.latitude, historyItem.start.longitude));
        // Walks the selected route's steps, summing their lengths, and compares the point with
        // each step's last way point; the result is the running total at the closest step end.
        // With steps of 1000, 2000 and 500 m and the point closest to the end of the second step,
        // it returns 3000. The result is only as precise as one step.
        for (DrivingRouteLine.DrivingStep step : getDrivingRouteLine().getAllStep()) {
            distance += step.getDistance();
            List<LatLng> points = step.getWayPoints();
            // A step without way points still adds its length but cannot be chosen.
            if (!points.isEmpty()) {
                double d = DistanceUtil.getDistance(latLng, points.get(points.size() - 1));
                if (d < min) {
                    min = d;
                    nearestDistance = distance;
                }
            }
        }
        return nearestDistance;
    }

    private LatLng position(StationDetailModel station) {
        return new LatLng(station.geo.latitude, station.geo.longitude);
    }

    public boolean switchDrivingPolicy(DrivingRoutePlanOption.DrivingPolicy policy) {
        // The same policy returns false without a new search; a different one, null included, is
        // stored and planned, and a null policy makes startPlan leave the policy out.
        if (policy == historyItem.policy) {
            return false;
        }
        historyItem.policy = policy;
        startPlan();
        return true;
    }

    public DrivingRoutePlanOption.DrivingPolicy getDrivingPolicy() {
        return historyItem.policy;
    }

    /**
     * Needs a successful search first, since routeLines is null until then.
     */
    public DrivingRouteLine getDrivingRouteLine() {
        return routeLines.get(selectedRouteIndex);
    }

    public RoadPlanHistory.RoadPlanHistoryItem getHistoryItem() {
        return historyItem;
    }

    public int getSelectedRouteIndex() {
        return selectedRouteIndex;
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onStop() {
        // Stopping hides any open info window.
        baiduMap.hideInfoWindow();
    }

    public void onDestroy() {
        // Unregistering keeps stationSearch from calling back into this planner, or holding it,
        // after the screen ends; routePlanSearch is destroyed and the map view gets its onDestroy.
        stationSearch.removeListener(this);
        routePlanSearch.destroy();
        mapView.onDestroy();
    }

    /**
     * Only driving searches are sent, so the other route callbacks are left empty.
     */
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
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
    }
}
