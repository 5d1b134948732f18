/*
 * Holds objects whose plane points lie inside a fixed rectangle and returns those that fall inside
 * a query rectangle. add silently drops points outside the fixed rectangle, and search scans every
 * stored point in turn. Both methods synchronize on the manager, so adds and searches from several
 * threads do not interleave.
 */
package com.obdavel.business.map.clusterutil.index;

import com.obdavel.business.map.clusterutil.geometry.ClusterBounds;
import com.obdavel.business.map.clusterutil.model.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 平面坐标点的索引：只收范围（minX, maxX, minY, maxY）内的点，按矩形范围查找。
 */
public class ClusterItemManager<T extends ClusterItemManager.ClusterItemSource> {

    /**
     * 能给出自己平面坐标的对象
     */
    public interface ClusterItemSource {
        ClusterItem getPoint();
    }

    private final ClusterBounds bounds;
    /**
     * items and points are parallel lists: index i in one belongs to index i in the other.
     */
    private final List<T> items = new ArrayList<>();
    private final List<ClusterItem> points = new ArrayList<>();

    public ClusterItemManager(double minX, double maxX, double minY, double maxY) {
        bounds = new ClusterBounds(minX, maxX, minY, maxY);
    }

    public synchronized void add(T item) {
        // getPoint is read once, so the point stored is the same one checked against the bounds.
        ClusterItem point = item.getPoint();
        if (bounds.contains(point.x, point.y)) {
            items.add(item);
            points.add(point);
        }
    }

    public synchronized Collection<T> search(ClusterBounds searchBounds) {
        List<T> found = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (searchBounds.contains(points.get(i).x, points.get(i).y)) {
                found.add(items.get(i));
            }
        }
        // A new list on each call; it is empty when no stored point lies in searchBounds.
        return found;
    }
}
