/*
 * Contract for a route-planning map screen: show a route between two stations, refresh the view,
 * clear routes, and display a list of driving route lines.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.obdavel.xianyidian.model.params.StationDetailModel;

import java.util.List;

public interface RoadPlanMapView {
    void showStationRoute(StationDetailModel startStation, StationDetailModel endStation, boolean newRoute);
    void refreshView();
    void clearRoutes();
    void showRoutes(List<DrivingRouteLine> driveRoutes, boolean drivingRoute);
}
