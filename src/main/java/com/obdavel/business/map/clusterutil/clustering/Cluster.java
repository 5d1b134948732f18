/*
 * Holds one drawn marker's anchor position and the items it stands for; ClusterManager builds
 * these and maps each marker it draws back to one.
 */
package com.obdavel.business.map.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * 一组在当前地图级别下合并显示的点。
 */
public class Cluster<T extends ClusterItem> {

    private final LatLng position;
    private final List<T> items;

    /**
     * Package-private, so clusters are created only inside the clustering package; the list is
     * stored as given, not copied here.
     */
    Cluster(LatLng position, List<T> items) {
        this.position = position;
        this.items = items;
    }

    public LatLng getPosition() {
        return position;
    }

    public List<T> getItems() {
        return items;
    }

    public int getSize() {
        return items.size();
    }
}
