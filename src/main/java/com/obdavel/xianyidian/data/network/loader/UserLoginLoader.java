/*
 * Posts to /user/login like UserLogin, but the parameters come from addParams rather than a
 * constructor: phone, code, an empty openid, type as a string, the FMAgent black_box value and
 * system=android. The reply is parsed as a User, and nothing is cached or broadcast here.
 */
package com.obdavel.xianyidian.data.network.loader;

import android.content.Context;

import cn.fraudmetrix.sdk.FMAgent;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.User;

public class UserLoginLoader extends HttpLoader<User> {
    @Override
    public String getApiUrl() {
        return "/user/login";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<User>>(){};
    }

    public void addParams(Context context, String phoneNumber, String code, int type) {
        String blackBox = FMAgent.onEvent(context);
        addRequestParams("phone", phoneNumber);
        addRequestParams("code", code);
        addRequestParams("openid", "");
        addRequestParams("type", "" + type);
        addRequestParams("black_box", blackBox);
        addRequestParams("system", "android");
    }

}
