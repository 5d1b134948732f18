/*
 * Resolves carrier names and icon URLs by numeric id. Each lookup goes through getCarrier, which
 * lazily builds an id map from the carrier list stored in the database cache under
 * "K_CACHE_KEY_CARRINFO". setData drops that map so the next lookup rebuilds it, and records names
 * from station lists as a fallback for getCarrierName.
 */
package com.obdavel.xianyidian.data.cache;

import android.text.TextUtils;
import android.util.SparseArray;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.database.util.DBUtil;
import com.obdavel.xianyidian.model.params.CarrinfoListModel;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.model.params.StationListModel;

/**
 * 运营商信息：名称与logo。logo和地图图标取自运营商列表缓存（K_CACHE_KEY_CARRINFO），
 * 名称也可由站点列表补充
 */
public class CarriersCache {

    /** 运营商id -> 运营商信息，为null时从数据库缓存重新读取 */
    private SparseArray<CarrinfoListModel.Carrinfo> carriers;
    /** 运营商id -> 站点列表里的运营商名称 */
    private SparseArray<String> stationCarrierNames = new SparseArray<>();

    private static class SingletonInstance {
        private static final CarriersCache mInstance = new CarriersCache();
    }

    public static CarriersCache getInstance() {
        return SingletonInstance.mInstance;
    }

    private CarriersCache() {
    }

    /**
     * 站点数据更新：记下各站点的运营商名称，并在下次查询时重新读取运营商列表缓存
     */
    public synchronized void setData(StationListModel model) {
        // Cleared even when the model is null, so any setData call forces a reload from the
        // database cache.
        carriers = null;
        if (model == null || model.site_lists == null) {
            return;
        }
        for (StationDetailModel station : model.site_lists) {
            if (!TextUtils.isEmpty(station.carrier_name)) {
                // Entries are only added or overwritten, so names from earlier station lists
                // persist; for duplicate ids the last station wins.
                stationCarrierNames.put(station.carrier_id, station.carrier_name);
            }
        }
    }

    private synchronized CarrinfoListModel.Carrinfo getCarrier(int carrierId) {
        if (carriers == null) {
            carriers = new SparseArray<>();
            // The map is created even when the cache is empty, so the database is read again only
            // after the next setData, not on every lookup.
            CarrinfoListModel model = (CarrinfoListModel) DBUtil.getCache("K_CACHE_KEY_CARRINFO");
            if (model != null && model.lists != null) {
                for (CarrinfoListModel.Carrinfo carrinfo : model.lists) {
                    try {
                        // carr_id is held as a string, so it is parsed to match the int ids
                        // callers pass.
                        carriers.put(Integer.parseInt(carrinfo.carr_id), carrinfo);
                    } catch (NumberFormatException e) {
                        // 非数字id的运营商无法按id查询
                    }
                }
            }
        }
        // Returns null for an unknown id.
        return carriers.get(carrierId);
    }

    public String getCarrierName(int carrierId) {
        CarrinfoListModel.Carrinfo carrinfo = getCarrier(carrierId);
        // A carrier-list name wins; an empty one falls through to the station-list name, and "" is
        // returned when neither exists.
        if (carrinfo != null && !TextUtils.isEmpty(carrinfo.carr_name)) {
            return carrinfo.carr_name;
        }
        String name = stationCarrierNames.get(carrierId);
        return name == null ? "" : name;
    }

    /**
     * 运营商logo地址，没有时返回null
     */
    public String getLogoUrl(int carrierId) {
        CarrinfoListModel.Carrinfo carrinfo = getCarrier(carrierId);
        return carrinfo == null ? null : carrinfo.icon_light;
    }

    /**
     * 在线站点的地图图标（亮色logo）
     */
    public String getOnlinePoiUrl(int carrierId) {
        CarrinfoListModel.Carrinfo carrinfo = getCarrier(carrierId);
        return carrinfo == null ? null : carrinfo.icon_light;
    }

    /**
     * 离线站点的地图图标（黑色logo）
     */
    public String getOfflinePoiUrl(int carrierId) {
        CarrinfoListModel.Carrinfo carrinfo = getCarrier(carrierId);
        // The dim icon, whereas the two lookups above return the light one.
        return carrinfo == null ? null : carrinfo.icon_dim;
    }

    /**
     * 没有logo地址时使用的默认运营商logo
     */
    public int getDefaultLogo() {
        return R.drawable.carrier_logo_s;
    }

    /**
     * 不可用站点的地图图标
     */
    public int getUnablePin() {
        return R.drawable.default_poi_unable;
    }
}
