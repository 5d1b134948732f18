/*
 * Contract for points that ClusterManager groups: a map position, a province for low-zoom
 * grouping, an icon used when the point stands alone, and an optional marker key.
 */
package com.obdavel.business.map.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * 可被 ClusterManager 聚合的地图点。
 */
public interface ClusterItem {

    LatLng getPosition();

    /** 所在省份，低级别地图按省聚合 */
    String getProvince();

    /** 单独显示时的图标 */
    BitmapDescriptor getBitmapDescriptor();

    /** 单独显示时其覆盖物在 ClusterManager.getMarkerCollection().getMarkerMap() 中的键，null 不记 */
    default String getId() {
        return null;
    }
}
