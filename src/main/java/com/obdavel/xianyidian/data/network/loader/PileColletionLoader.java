/*
 * Fetches the state of each pile in one station from /station/piles, using the station id given at
 * construction, and parses BaseModel<PilesStateModel>.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.PilesStateModel;

/**
 * 站点下各电桩的状态
 */
public class PileColletionLoader extends HttpLoader<PilesStateModel> {

    public PileColletionLoader(String station_id) {
        addRequestParams("station_id", station_id);
    }

    @Override
    public String getApiUrl() {
        return "/station/piles";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        // The anonymous subclass lets Jackson see PilesStateModel as the data type inside
        // BaseModel.
        return new TypeReference<BaseModel<PilesStateModel>>() {
        };
    }
}
