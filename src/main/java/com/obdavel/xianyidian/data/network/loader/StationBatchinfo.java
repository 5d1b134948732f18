/*
 * Fetches details for several stations in one call to /station/batchinfo and parses
 * BaseModel<StationBatchListModel>.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.StationBatchListModel;

/**
 * 批量查询站点详情
 */
public class StationBatchinfo extends HttpLoader<StationBatchListModel> {

    public StationBatchinfo(String station_ids) {
        // All the ids travel in one string built by the caller. No joining or splitting is done
        // here.
        addRequestParams("station_ids", station_ids);
    }

    @Override
    public String getApiUrl() {
        return "/station/batchinfo";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<StationBatchListModel>>() {
        };
    }
}
