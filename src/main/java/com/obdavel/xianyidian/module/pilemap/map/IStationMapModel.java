/*
 * Defines the data side of the station map. The load and request methods start fetching carriers,
 * station lists, station detail and banners. The getters and flags expose what is already held or
 * whether loading is in progress. The nested Callback has one method per kind of result those
 * loads can produce.
 */
package com.obdavel.xianyidian.module.pilemap.map;

import com.obdavel.xianyidian.model.params.BannerModel;
import com.obdavel.xianyidian.model.params.CarrinfoListModel;
import com.obdavel.xianyidian.model.params.PreferentialStationsModel;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.model.params.StationListModel;

import java.util.List;

/**
 * 地图页数据：站点列表、站点详情、运营商、广告
 */
public interface IStationMapModel {

    /**
     * 地图首次加载：运营商、顶部广告、弹出广告
     */
    void requestData();

    List<CarrinfoListModel.Carrinfo> getCarriers();

    List<CarrinfoListModel.Carrinfo> getCachedCarriers();

    /**
     * 运营商列表，没有时为空列表
     */
    List<CarrinfoListModel.Carrinfo> getCarrinfoList();

    StationListModel getStationList();

    boolean isLoadingStations();

    boolean isLoading();

    void loadStationCache();

    /**
     * 从缓存重新读取站点并重绘
     */
    void refreshStations();

    void loadStationDetail(String stationId);

    void loadTopBanner();

    void loadBanners();

    /**
     * Each method receives one kind of result: a station list, a single station's detail, one
     * banner, the popup banner set or the preferential stations.
     */
    interface Callback {

        void onStationListLoaded(StationListModel stationList);

        void onStationDetailLoaded(StationDetailModel stationDetail);

        void onBannerLoaded(BannerModel.Banner banner);

        void onPopupBannersLoaded(BannerModel bannerModel);

        void onPreferentialStationsLoaded(PreferentialStationsModel model);
    }
}
