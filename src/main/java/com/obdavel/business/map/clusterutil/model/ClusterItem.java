/*
 * Immutable pair of projected plane coordinates, in the units of the projection's world width.
 */
package com.obdavel.business.map.clusterutil.model;

/**
 * 平面坐标点：由 geometry.ClusterItemBuilder 把经纬度投影而来（x 向东、y 向南）。
 */
public class ClusterItem {

    public final double x;
    public final double y;

    public ClusterItem(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
