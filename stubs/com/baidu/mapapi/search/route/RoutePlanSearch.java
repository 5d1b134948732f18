package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's RoutePlanSearch (Baidu's routing servers are out of reach).
 * A driving search answers on the main looper with three routes computed from its points, each
 * leg from the start through each pass-by point to the end: city streets straight along the leg
 * (40 km/h, jammed), a toll expressway bending left of it by 15% of the leg (80 km/h) and a
 * toll-free arterial bending right by 25% (60 km/h). Legs are cut into steps of at most 2 km;
 * the road length is the straight length times 1.3. The driving policy orders the routes: shortest
 * distance (ECAR_DIS_FIRST), shortest time (ECAR_TIME_FIRST, the default), no toll then shortest
 * (ECAR_FEE_FIRST), no jam then no toll (ECAR_AVOID_JAM). No start or end: RESULT_NOT_FOUND.
 */
public class RoutePlanSearch {

    private static final double ROAD_FACTOR = 1.3;
    private static final double STEP_M = 2000;
    /** 道路：偏离路段的比例（左正右负）、车速 km/h、收费、拥堵 */
    private static final double[][] ROADS = { { 0, 40, 0, 1 }, { 0.15, 80, 1, 0 }, { -0.25, 60, 0, 0 } };

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: a result still pending reaches no listener. */
    public void destroy() {
        listener = null;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        if (option.from == null || option.to == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            List<LatLng> nodes = new ArrayList<>();
            nodes.add(option.from.location);
            for (PlanNode node : option.passBy) {
                nodes.add(node.location);
            }
            nodes.add(option.to.location);
            List<DrivingRouteLine> lines = new ArrayList<>();
            List<Integer> roads = new ArrayList<>();
            for (double[] road : ROADS) {
                roads.add(lines.size());
                lines.add(route(nodes, option.passBy, road));
            }
            roads.sort(order(option.policy, lines));
            for (int road : roads) {
                result.routeLines.add(lines.get(road));
            }
        }
        main.post(() -> {
            if (listener != null) {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    /** The policy's order of the roads (indexes into ROADS and lines, the routes computed along them). */
    private static Comparator<Integer> order(DrivingRoutePlanOption.DrivingPolicy policy, List<DrivingRouteLine> lines) {
        Comparator<Integer> distance = Comparator.comparingInt(i -> lines.get(i).distance);
        Comparator<Integer> time = Comparator.comparingInt(i -> lines.get(i).duration);
        Comparator<Integer> toll = Comparator.comparingDouble(i -> ROADS[i][2]);
        switch (policy) {
            case ECAR_DIS_FIRST:
                return distance;
            case ECAR_FEE_FIRST:
                return toll.thenComparing(distance);
            case ECAR_AVOID_JAM:
                return Comparator.<Integer>comparingDouble(i -> ROADS[i][3]).thenComparing(toll).thenComparing(time);
            default:
                return time;
        }
    }

    /** One route along the given road through the nodes; each leg bends at its middle. */
    private static DrivingRouteLine route(List<LatLng> nodes, List<PlanNode> passBy, double[] road) {
        DrivingRouteLine line = new DrivingRouteLine();
        for (PlanNode node : passBy) {
            line.wayPoints.add(new RouteNode(node.location));
        }
        for (int i = 0; i + 1 < nodes.size(); i++) {
            LatLng a = nodes.get(i), b = nodes.get(i + 1);
            // 路段中点沿左侧法线方向偏移（纬度、经度直接按比例，近距离足够）
            LatLng mid = new LatLng((a.latitude + b.latitude) / 2 + (b.longitude - a.longitude) * road[0],
                    (a.longitude + b.longitude) / 2 - (b.latitude - a.latitude) * road[0]);
            LatLng from = a;
            for (LatLng to : road[0] == 0 ? Arrays.asList(b) : Arrays.asList(mid, b)) {
                int parts = Math.max(1, (int) Math.ceil(DistanceUtil.getDistance(from, to) / STEP_M));
                LatLng start = from;
                for (int k = 1; k <= parts; k++) {
                    LatLng end = k == parts ? to : new LatLng(from.latitude + (to.latitude - from.latitude) * k / parts,
                            from.longitude + (to.longitude - from.longitude) * k / parts);
                    DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
                    step.points.add(start);
                    step.points.add(end);
                    step.distance = (int) Math.round(DistanceUtil.getDistance(start, end) * ROAD_FACTOR);
                    line.steps.add(step);
                    line.distance += step.distance;
                    start = end;
                }
                from = to;
            }
        }
        line.duration = (int) Math.round(line.distance / (road[1] / 3.6));
        return line;
    }
}
