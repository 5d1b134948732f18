/*
 * Fetches, with no parameters, the number of users who have bound a car-moving phone, parsed as
 * BaseModel of BindPhoneNumsModel; isPost is not overridden.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.BindPhoneNumsModel;

/**
 * 已绑定挪车手机号的人数
 */
public class BindPhoneNumsLoader extends HttpLoader<BindPhoneNumsModel> {

    @Override
    public String getApiUrl() {
        return "/movecar/bindnums";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<BindPhoneNumsModel>>() {
        };
    }
}
