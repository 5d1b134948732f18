package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's RoutePlanSearch (Baidu's routing servers are out of reach).
 * A driving search answers on the main looper with one route computed from its points: from the
 * start through each pass-by point to the end along straight legs, cut into steps of at most
 * 2 km; the road length is the straight length times 1.3, driven at 40 km/h. Every policy gives
 * the same route. No start or end: RESULT_NOT_FOUND.
 */
public class RoutePlanSearch {

    private static final double ROAD_FACTOR = 1.3;
    private static final double SPEED_M_PER_S = 40 / 3.6;
    private static final double STEP_M = 2000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        if (option.from == null || option.to == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            List<LatLng> nodes = new ArrayList<>();
            nodes.add(option.from.location);
            DrivingRouteLine line = new DrivingRouteLine();
            for (PlanNode node : option.passBy) {
                nodes.add(node.location);
                line.wayPoints.add(new RouteNode(node.location));
            }
            nodes.add(option.to.location);
            for (int i = 0; i + 1 < nodes.size(); i++) {
                LatLng a = nodes.get(i), b = nodes.get(i + 1);
                int parts = Math.max(1, (int) Math.ceil(DistanceUtil.getDistance(a, b) / STEP_M));
                LatLng from = a;
                for (int k = 1; k <= parts; k++) {
                    LatLng to = k == parts ? b : new LatLng(a.latitude + (b.latitude - a.latitude) * k / parts,
                            a.longitude + (b.longitude - a.longitude) * k / parts);
                    DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
                    step.points.add(from);
                    step.points.add(to);
                    step.distance = (int) Math.round(DistanceUtil.getDistance(from, to) * ROAD_FACTOR);
                    line.steps.add(step);
                    line.distance += step.distance;
                    from = to;
                }
            }
            line.duration = (int) Math.round(line.distance / SPEED_M_PER_S);
            result.routeLines.add(line);
        }
        main.post(() -> {
            if (listener != null) {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }
}
