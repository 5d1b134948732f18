/*
 * Checks a phone number against /platform/check and reads the answer as BaseModel<PlatformModel>.
 * The number is the only parameter and is set in the constructor.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.PlatformModel;

/**
 * 查询手机号是否为数据平台用户
 */
public class PlatformLoader extends HttpLoader<PlatformModel> {

    public PlatformLoader(String phone) {
        // Sent as given, without formatting or validation.
        addRequestParams("phone", phone);
    }

    @Override
    public String getApiUrl() {
        return "/platform/check";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<PlatformModel>>() {
        };
    }
}
