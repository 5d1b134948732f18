/*
 * Projects latitude and longitude onto a square plane of side worldWidth with spherical Mercator,
 * for pixel-distance work; createBounds turns a latitude/longitude box into a ClusterBounds in the
 * same plane.
 */
package com.obdavel.business.map.clusterutil.geometry;

import com.baidu.mapapi.model.LatLng;
import com.obdavel.business.map.clusterutil.model.ClusterItem;

/**
 * 球面墨卡托投影：经纬度 → 平面坐标，整个世界宽、高均为 worldWidth（x 向东、y 向南）。
 */
public class ClusterItemBuilder {

    private final double worldWidth;

    public ClusterItemBuilder(double worldWidth) {
        this.worldWidth = worldWidth;
    }

    public ClusterItem position(LatLng latLng) {
        // Longitude −180..180 maps to 0..1 before scaling; for example, longitude 0 gives x =
        // worldWidth/2.
        double x = latLng.longitude / 360 + 0.5;
        double siny = Math.sin(Math.toRadians(latLng.latitude));
        // Latitude 0 gives 0.5, and northern latitudes give smaller values, so y grows southward.
        double y = 0.5 * Math.log((1 + siny) / (1 - siny)) / -(2 * Math.PI) + 0.5;
        return new ClusterItem(x * worldWidth, y * worldWidth);
    }

    /**
     * 由左、上、右、下四边（经度、纬度、经度、纬度）围成的范围。
     */
    public ClusterBounds createBounds(double left, double top, double right, double bottom) {
        ClusterItem topLeft = position(new LatLng(top, left));
        ClusterItem bottomRight = position(new LatLng(bottom, right));
        // Taking the min and max keeps the rectangle valid whichever way the two corners fall.
        return new ClusterBounds(Math.min(topLeft.x, bottomRight.x), Math.max(topLeft.x, bottomRight.x),
                Math.min(topLeft.y, bottomRight.y), Math.max(topLeft.y, bottomRight.y));
    }
}
