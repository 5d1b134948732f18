/*
 * Posts a third-party account openid with its platform type to link it to the user. The type is
 * sent as decimal text, and the reply type is left to HttpLoader.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 绑定第三方账号（微信、QQ、新浪）
 */
public class BindThirdLoader extends HttpLoader<BaseData> {

    public BindThirdLoader(String openid, int type) {
        addRequestParams("openid", openid);
        addRequestParams("type", String.valueOf(type));
    }

    @Override
    public String getApiUrl() {
        return "/user/bindthird";
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
