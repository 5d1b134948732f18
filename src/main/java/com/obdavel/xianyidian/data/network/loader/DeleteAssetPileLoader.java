/*
 * Posts the removal of one pile from a station's assets, taking the station, pile and repile ids
 * from the given AssetPile, and parses the reply as BaseModel of AssetPile.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.AssetPile;

/**
 * 删除站点资产中的电桩
 */
public class DeleteAssetPileLoader extends HttpLoader<AssetPile> {

    public DeleteAssetPileLoader(AssetPile pile) {
        // pile must not be null. station_id and repile_id are converted with String.valueOf, while
        // pile_id is passed as it is.
        addRequestParams("station_id", String.valueOf(pile.station_id));
        addRequestParams("pile_id", pile.pile_id);
        addRequestParams("repile_id", String.valueOf(pile.repile_id));
    }

    @Override
    public String getApiUrl() {
        return "/report/deletepile";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<AssetPile>>() {
        };
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
