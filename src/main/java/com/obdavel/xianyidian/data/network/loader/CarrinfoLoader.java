/*
 * Fetches the operator information list with no parameters and parses it as BaseModel of
 * CarrinfoListModel. isPost is not overridden, so this is not sent as a POST from here.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.CarrinfoListModel;

/**
 * 运营商信息列表
 */
public class CarrinfoLoader extends HttpLoader<CarrinfoListModel> {

    @Override
    public String getApiUrl() {
        return "/carr/info";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<CarrinfoListModel>>() {
        };
    }
}
