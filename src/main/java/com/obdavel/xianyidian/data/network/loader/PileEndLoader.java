/*
 * Posts an end-charging request to /pile/end for a pile and a charging session. The reply is read
 * as BaseModel<PileChargingData>, the same shape PileProgressLoader uses.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.PileChargingData;

/**
 * 结束充电
 */
public class PileEndLoader extends HttpLoader<PileChargingData> {

    public PileEndLoader(String pile_id, String sid) {
        addRequestParams("pile_id", pile_id);
        // sid names the session opened by PileStartLoader. Neither id is checked for null here.
        addRequestParams("sid", sid);
    }

    @Override
    public String getApiUrl() {
        return "/pile/end";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<PileChargingData>>() {
        };
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
