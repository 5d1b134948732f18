/*
 * Fetches, with no parameters, the platform's car statistics and parses them as BaseModel of
 * CarinfoModel. The anonymous TypeReference subclass keeps that generic type available to Jackson
 * at runtime.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.CarinfoModel;

/**
 * 首页车辆数据（车企数、车型数、车辆数）
 */
public class CarinfoLoader extends HttpLoader<CarinfoModel> {

    @Override
    public String getApiUrl() {
        return "/platform/carinfo";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<CarinfoModel>>() {
        };
    }
}
