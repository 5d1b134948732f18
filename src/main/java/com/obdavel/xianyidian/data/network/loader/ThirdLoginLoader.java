/*
 * Posts a third-party login to /user/thirdlogin and parses the user record from BaseModel<User>.
 * It sends the account's openid, a platform type and a fixed system value.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.User;

/**
 * 第三方账号登录
 */
public class ThirdLoginLoader extends HttpLoader<User> {

    public ThirdLoginLoader(String openid, int type) {
        addRequestParams("openid", openid);
        addRequestParams("type", String.valueOf(type));
        // system is hard-coded to android for every request built by this class.
        addRequestParams("system", "android");
    }

    @Override
    public String getApiUrl() {
        return "/user/thirdlogin";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<User>>() {
        };
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
