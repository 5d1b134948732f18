/*
 * Sends /pile/ischarging without adding any parameters and maps the reply to BaseModel<PileCode>.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.PileCode;

/**
 * 查询当前用户是否有正在进行的充电
 */
public class PileIsChargingLoader extends HttpLoader<PileCode> {

    @Override
    public String getApiUrl() {
        return "/pile/ischarging";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        // PileCode is the payload type Jackson binds inside the BaseModel wrapper.
        return new TypeReference<BaseModel<PileCode>>() {
        };
    }
}
