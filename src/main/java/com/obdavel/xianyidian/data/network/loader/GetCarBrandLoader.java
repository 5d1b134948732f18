/*
 * Fetches, with no parameters, the car brand and model list, parsed as BaseModel of
 * CarBrandListModel. isPost is not overridden.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.CarBrandListModel;

/**
 * 车辆品牌及车型列表
 */
public class GetCarBrandLoader extends HttpLoader<CarBrandListModel> {

    @Override
    public String getApiUrl() {
        return "/car/brandlist";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<CarBrandListModel>>() {
        };
    }
}
