package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu Map SDK's Projection (the SDK is not served): converts between map
 * points and pixels of the MapView. At zoom z one pixel spans 2^(18-z) metres; the map's centre
 * (MapStatus.target) sits in the middle of the view.
 */
public final class Projection {

    private static final double M_PER_DEG_LAT = 110540.0;
    private static final double M_PER_DEG_LNG = 111320.0;

    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    static double metresPerPixel(float zoom) {
        return Math.pow(2, 18 - zoom);
    }

    public Point toScreenLocation(LatLng point) {
        double mpp = metresPerPixel(status.zoom);
        double dx = (point.longitude - status.target.longitude) * M_PER_DEG_LNG * Math.cos(Math.toRadians(status.target.latitude));
        double dy = (point.latitude - status.target.latitude) * M_PER_DEG_LAT;
        return new Point((int) Math.round(width / 2.0 + dx / mpp), (int) Math.round(height / 2.0 - dy / mpp));
    }

    public LatLng fromScreenLocation(Point point) {
        double mpp = metresPerPixel(status.zoom);
        double lat = status.target.latitude + (height / 2.0 - point.y) * mpp / M_PER_DEG_LAT;
        double lng = status.target.longitude + (point.x - width / 2.0) * mpp
                / (M_PER_DEG_LNG * Math.cos(Math.toRadians(status.target.latitude)));
        return new LatLng(lat, lng);
    }
}
