/*
 * Holds per-process state in one lazily created instance. The last location fix and the
 * filter-selected flag live in fields, while the banner is read through from BannerCache and not
 * stored here. Values last only while the process lives.
 */
package com.obdavel.xianyidian.data.datasource;

import com.baidu.location.BDLocation;
import com.obdavel.xianyidian.data.cache.BannerCache;
import com.obdavel.xianyidian.model.params.BannerModel;

/**
 * 进程内数据：最近一次定位结果、筛选类型、地图顶部广告
 */
public class MemoryDataStore {

    private BDLocation dbLocation;
    private boolean selectType;

    /**
     * Holder class: the JVM creates the instance when getInstance first touches this class, and
     * class initialization runs only once.
     */
    private static class SingletonInstance {
        private static final MemoryDataStore mInstance = new MemoryDataStore();
    }

    public static MemoryDataStore getInstance() {
        return SingletonInstance.mInstance;
    }

    private MemoryDataStore() {
    }

    /**
     * 最近一次定位结果，未定位时为null
     */
    public BDLocation getDbLocation() {
        return dbLocation;
    }

    public void setDbLocation(BDLocation dbLocation) {
        this.dbLocation = dbLocation;
    }

    /**
     * 筛选页是否选择了筛选条件
     */
    public boolean isSelectType() {
        return selectType;
    }

    public void setSelectType(boolean selectType) {
        this.selectType = selectType;
    }

    /**
     * 地图页顶部广告，与BannerCache共用
     */
    public BannerModel.Banner getBanner() {
        return BannerCache.getInstance().getBanner();
    }
}
