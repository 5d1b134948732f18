/*
 * Requests the station list from /station/list and parses BaseModel<StationListModel>. The version
 * number is set through setRequestParams.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.StationListModel;

/**
 * 全部站点列表，version为本地缓存的版本号，0取全量
 */
public class StationListLoader extends HttpLoader<StationListModel> {

    public void setRequestParams(int version) {
        // Version 0 sends version=0. The value is not checked here.
        addRequestParams("version", String.valueOf(version));
    }

    @Override
    public String getApiUrl() {
        return "/station/list";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<StationListModel>>() {
        };
    }
}
