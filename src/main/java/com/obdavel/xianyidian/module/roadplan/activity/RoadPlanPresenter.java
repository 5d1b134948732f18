/*
 * Declares the station lookups used during route planning. Results go to the listeners registered
 * with addListener; RoadPlanner registers itself and removes itself again in onDestroy.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.obdavel.xianyidian.model.params.StationDetailModel;

import java.util.Set;

/**
 * 路线规划中的场站查询：沿途场站搜索和单个场站状态查询，结果回给注册的监听
 */
public interface RoadPlanPresenter {

    void addListener(StationListener listener);

    void removeListener(StationListener listener);

    void loadStationCache();

    /**
     * Returns nothing; the stations found come back through StationListener.showStationMarkers.
     */
    void searchStationsAlongRoute(DrivingRouteLine drivingRouteLine);

    void fetchStationInfo(StationDetailModel model);

    interface StationListener {
        /**
         * 沿途找到的场站
         */
        void showStationMarkers(Set<StationDetailModel> stations);

        /**
         * 场站状态查询结果
         *
         * @param model     查询的场站（详情查询时为空）
         * @param batchInfo 服务端返回的场站信息
         */
        void showStationStatus(StationDetailModel model, StationDetailModel batchInfo);
    }
}
