/*
 * Posts a station id to /station/collect to save it. Unlike StationCancelcollect, no type
 * parameter is sent.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 收藏站点
 */
public class StationCollect extends HttpLoader<BaseData> {

    public StationCollect(String station_id) {
        addRequestParams("station_id", station_id);
    }

    @Override
    public String getApiUrl() {
        return "/station/collect";
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
