/*
 * Fetches the piles recorded under one station's assets, keyed by the station_id given to the
 * constructor, and parses them as BaseModel of AssetPileListModel; isPost is not overridden.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.AssetPileListModel;

/**
 * 站点资产中的电桩列表
 */
public class AssetPileListLoader extends HttpLoader<AssetPileListModel> {

    public AssetPileListLoader(String station_id) {
        addRequestParams("station_id", station_id);
    }

    @Override
    public String getApiUrl() {
        return "/report/assetpiles";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<AssetPileListModel>>() {
        };
    }
}
