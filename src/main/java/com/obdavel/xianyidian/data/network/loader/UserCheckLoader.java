/*
 * Posts a phone number to /user/check and parses the reply as a UserCheckModel. addParams pairs
 * the number with the string FMAgent.onEvent returns for the given context, sent as black_box,
 * plus system=android.
 */
package com.obdavel.xianyidian.data.network.loader;

import android.content.Context;

import cn.fraudmetrix.sdk.FMAgent;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.UserCheckModel;

public class UserCheckLoader extends HttpLoader<UserCheckModel>{

    @Override
    public String getApiUrl() {
        return "/user/check";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<UserCheckModel>>(){};
    }

    @Override
    protected boolean isPost() {
        return  true;
    }

    /**
     * The Context is used only to obtain the black_box value from FMAgent.
     */
    public void addParams(Context context,String phoneNumber) {
        String blackBox = FMAgent.onEvent(context);
        addRequestParams("phone", phoneNumber);
        addRequestParams("black_box", blackBox);
        addRequestParams("system", "android");
    }

}
