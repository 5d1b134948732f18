/*
 * Axis-aligned rectangle in projected plane coordinates with an inclusive containment test.
 */
package com.obdavel.business.map.clusterutil.geometry;

/**
 * 平面坐标中的矩形范围（含边界）。
 */
public class ClusterBounds {

    private final double minX;
    private final double maxX;
    private final double minY;
    private final double maxY;

    public ClusterBounds(double minX, double maxX, double minY, double maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    public boolean contains(double x, double y) {
        // Edges count as inside; for example, bounds 0..100 on x contain x = 100 but not x =
        // 100.5.
        return x >= minX && x <= maxX && y >= minY && y <= maxY;
    }
}
