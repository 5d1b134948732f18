/*
 * Wraps one StationDetailModel as a map cluster item. The constructor reads the station's
 * coordinates once into a LatLng and asks the shared BitmapDescriptorUtil to load the marker image
 * for that station. Each later getBitmapDescriptor call fetches the image from the same utility,
 * so loading must happen first. The other getters read straight from the wrapped station.
 */
package com.obdavel.xianyidian.presenter.entity;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;
import com.obdavel.business.map.clusterutil.clustering.ClusterItem;
import com.obdavel.xianyidian.common.utils.BitmapDescriptorUtil;
import com.obdavel.xianyidian.model.params.StationDetailModel;

public class MyClusterItem implements ClusterItem {

    private LatLng position;
    private StationDetailModel station;

    /**
     * station and station.geo must not be null, or this throws a NullPointerException.
     */
    public MyClusterItem(StationDetailModel station) {
        this.station = station;
        position = new LatLng(station.geo.latitude, station.geo.longitude);
        BitmapDescriptorUtil.getInstance().loadBitmapDescriptor(station);
    }

    @Override
    public LatLng getPosition() {

        return position;
    }

    @Override
    public String getProvince() {
        return station.province;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {

        // Looked up on each call rather than cached, so it reflects whatever the utility holds for
        // this station at that moment.
        return BitmapDescriptorUtil.getInstance().getBitmapDescriptor(station);
    }

    @Override
    public String getId() {
        // 地图覆盖物按场站 id 记录（StationMapPresenter.onPreferentialStationsLoaded 按它取）
        return station.station_id;
    }

    public StationDetailModel getStation() {
        return station;
    }
}
