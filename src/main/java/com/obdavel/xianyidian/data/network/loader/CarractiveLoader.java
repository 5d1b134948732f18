/*
 * Fetches the operators currently running activities, with no parameters, parsed as BaseModel of
 * CarrActiveModel. The anonymous TypeReference subclass keeps that generic type for Jackson at
 * runtime.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.CarrActiveModel;

/**
 * 正在活动的运营商
 */
public class CarractiveLoader extends HttpLoader<CarrActiveModel> {

    @Override
    public String getApiUrl() {
        return "/carr/active";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<CarrActiveModel>>() {
        };
    }
}
