/*
 * Fetches one station's details from /station/detail, using the id given at construction, and
 * parses BaseModel<StationDetailModel>.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.StationDetailModel;

/**
 * 站点详情
 */
public class StationDetail extends HttpLoader<StationDetailModel> {

    public StationDetail(String station_id) {
        // The id is the only parameter and is sent as given.
        addRequestParams("station_id", station_id);
    }

    @Override
    public String getApiUrl() {
        return "/station/detail";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<StationDetailModel>>() {
        };
    }
}
