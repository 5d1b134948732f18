/*
 * Draws one driving route on a Baidu map and derives data from it. getPoints flattens the route's
 * steps into one point list. addToMap uses that list for the polyline and the start and end
 * markers, and zoomToFit uses it for the camera bounds. getResultIds splits the total distance at
 * the route's waypoints. Until setRouteLine is called, these see no points.
 */
package com.obdavel.business.map.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线覆盖物：路线折线，起点（绿）与终点（红）标记。
 */
public class RouteOverlay {

    private final BaiduMap baiduMap;
    /**
     * Null until setRouteLine; every reader treats null as a route with no points.
     */
    private DrivingRouteLine routeLine;
    private boolean fitBounds;

    public RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setRouteLine(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /** 为 true 时 zoomToFit 把地图缩放到整条路线可见 */
    public void setFitBounds(boolean fitBounds) {
        this.fitBounds = fitBounds;
    }

    public void addToMap() {
        List<LatLng> points = getPoints();
        // A polyline needs at least two points, so nothing is drawn for a shorter route.
        if (points.size() < 2) {
            return;
        }
        baiduMap.addOverlay(new PolylineOptions().points(points).width(10).color(0xff3a7ff0));
        // zIndex 4 keeps both end markers above overlays with a lower zIndex.
        baiduMap.addOverlay(new MarkerOptions().position(points.get(0)).icon(dot(0xff2bb24c)).zIndex(4));
        baiduMap.addOverlay(new MarkerOptions().position(points.get(points.size() - 1)).icon(dot(0xffe84c3d)).zIndex(4));
    }

    public void zoomToFit() {
        List<LatLng> points = getPoints();
        // Does nothing unless setFitBounds(true) was called and the route has points.
        if (!fitBounds || points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /**
     * 各段路程（米）：起点到第一个途经点、相邻途经点之间、最后一个途经点到终点，依次排列。
     */
    public List<Long> getResultIds() {
        List<Long> legs = new ArrayList<>();
        if (routeLine == null) {
            return legs;
        }
        int next = 0;
        long leg = 0;
        // Step distances add up into the current leg; a leg closes when a step ends exactly on the
        // next unmatched waypoint's location.
        for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
            leg += step.getDistance();
            List<LatLng> stepPoints = step.getWayPoints();
            if (next < routeLine.getWayPoints().size() && !stepPoints.isEmpty()) {
                // Example: steps of 100, 200 and 300 m, where the second ends on waypoint 0, give
                // [300, 300]; if no step ends on a waypoint, the result is a single total.
                if (same(stepPoints.get(stepPoints.size() - 1), routeLine.getWayPoints().get(next).getLocation())) {
                    legs.add(leg);
                    leg = 0;
                    next++;
                }
            }
        }
        // The final leg is always added, so a non-null route yields at least one entry.
        legs.add(leg);
        return legs;
    }

    private List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        if (routeLine != null) {
            for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
                for (LatLng point : step.getWayPoints()) {
                    // 相邻两步首尾相接，去掉重复点
                    if (points.isEmpty() || !same(points.get(points.size() - 1), point)) {
                        points.add(point);
                    }
                }
            }
        }
        return points;
    }

    private static boolean same(LatLng a, LatLng b) {
        // Exact double comparison, so points must be identical, not merely close.
        return a.latitude == b.latitude && a.longitude == b.longitude;
    }

    private static BitmapDescriptor dot(int color) {
        // 36-pixel bitmap: a radius-18 circle in the first paint colour, then a radius-13 circle
        // in the given colour, leaving a 5-pixel ring.
        Bitmap bitmap = Bitmap.createBitmap(36, 36, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffffff);
        canvas.drawCircle(18, 18, 18, paint);
        paint.setColor(color);
        canvas.drawCircle(18, 18, 13, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
