/*
 * Posts a phone number to request an SMS verification code; getTypeRef is not overridden, so the
 * reply type is left to HttpLoader.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 获取短信验证码
 */
public class Applycode extends HttpLoader<BaseData> {

    public Applycode(String phone) {
        addRequestParams("phone", phone);
    }

    @Override
    public String getApiUrl() {
        return "/user/applycode";
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
