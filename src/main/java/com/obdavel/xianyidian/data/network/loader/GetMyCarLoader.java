/*
 * Fetches, with no parameters, the current user's car list, parsed as BaseModel of MyCarListModel.
 * isPost is not overridden.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.MyCarListModel;

/**
 * 我的车辆列表
 */
public class GetMyCarLoader extends HttpLoader<MyCarListModel> {

    @Override
    public String getApiUrl() {
        return "/car/mycar";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<MyCarListModel>>() {
        };
    }
}
