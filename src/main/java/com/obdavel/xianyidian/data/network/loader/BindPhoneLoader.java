/*
 * Posts a phone number with a verification code to bind it for car moving; getTypeRef is not
 * overridden, so the reply type is left to HttpLoader.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 绑定挪车手机号
 */
public class BindPhoneLoader extends HttpLoader<BaseData> {

    public BindPhoneLoader(String phone, String code) {
        addRequestParams("phone", phone);
        addRequestParams("code", code);
    }

    @Override
    public String getApiUrl() {
        return "/movecar/bindphone";
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
