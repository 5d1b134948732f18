/*
 * Queries /pile/progress with the same two parameters as PileEndLoader and reads the same
 * BaseModel<PileChargingData> reply, but does not override isPost.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.PileChargingData;

/**
 * 充电进度
 */
public class PileProgressLoader extends HttpLoader<PileChargingData> {

    public PileProgressLoader(String pile_id, String sid) {
        addRequestParams("pile_id", pile_id);
        // Both ids come from the caller unchanged.
        addRequestParams("sid", sid);
    }

    @Override
    public String getApiUrl() {
        return "/pile/progress";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<PileChargingData>>() {
        };
    }
}
