/*
 * Sends coordinates to /station/nearsite and expects BaseModel<NearsiteListModel>. This is the
 * same reply type as the filtered query, but with no paging or filter parameters.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.NearsiteListModel;

/**
 * 附近站点
 */
public class NearsiteLoader extends HttpLoader<NearsiteListModel> {

    public void setRequestParams(double lng, double lat) {
        // Longitude is added before latitude, and both use String.valueOf's default double text.
        addRequestParams("lng", String.valueOf(lng));
        addRequestParams("lat", String.valueOf(lat));
    }

    @Override
    public String getApiUrl() {
        return "/station/nearsite";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<NearsiteListModel>>() {
        };
    }
}
