/*
 * Posts to /station/cancelcollect to remove a saved station. It sends the station id and an
 * integer type, both set at construction.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 取消收藏站点
 */
public class StationCancelcollect extends HttpLoader<BaseData> {

    public StationCancelcollect(String station_id, int type) {
        addRequestParams("station_id", station_id);
        // type is sent as decimal text, so 1 becomes "1".
        addRequestParams("type", String.valueOf(type));
    }

    @Override
    public String getApiUrl() {
        return "/station/cancelcollect";
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
