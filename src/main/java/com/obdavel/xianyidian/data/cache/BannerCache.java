/*
 * Holds one banner in a lazily created process-wide singleton; set and get are plain field
 * accesses, with no persistence.
 */
package com.obdavel.xianyidian.data.cache;

import com.obdavel.xianyidian.model.params.BannerModel;

/**
 * 地图页顶部广告
 */
public class BannerCache {

    private BannerModel.Banner banner;

    /**
     * The holder class is loaded on the first getInstance, which gives lazy creation without
     * locks.
     */
    private static class SingletonInstance {
        private static final BannerCache mInstance = new BannerCache();
    }

    public static BannerCache getInstance() {
        return SingletonInstance.mInstance;
    }

    private BannerCache() {
    }

    public BannerModel.Banner getBanner() {
        return banner;
    }

    public void setBanner(BannerModel.Banner banner) {
        this.banner = banner;
    }
}
