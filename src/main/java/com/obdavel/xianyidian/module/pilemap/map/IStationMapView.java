/*
 * Declares the callbacks a station map screen implements, so its logic can clear markers, show a
 * QR code with pile text, bind a banner, and fill in station details together with the user's
 * position.
 */
package com.obdavel.xianyidian.module.pilemap.map;

import android.graphics.Bitmap;

import com.obdavel.xianyidian.model.params.BannerModel;
import com.obdavel.xianyidian.model.params.StationDetailModel;

public interface IStationMapView {

    /**
     * 移除地图上原先标注点
     */
    void clearMap();

    /**
     * 显示二维码
     */
    void showQrCode(Bitmap bitmap,String piles);

    /**
     * 绑定首页广告
     */
    void showBanner(BannerModel.Banner banners);

    /**
     * 填充充电站详情
     */
    void showStationDetail(StationDetailModel stationDetail, double mylat, double mylng);


}
