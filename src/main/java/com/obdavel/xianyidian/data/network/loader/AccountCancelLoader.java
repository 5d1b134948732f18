/*
 * Posts to /user/logoutaccount with the single code parameter that addParams adds, and parses the
 * reply as an AccountCancelModel wrapped in BaseModel; the overrides give HttpLoader the path,
 * POST method and response type.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.AccountCancelModel;

public class AccountCancelLoader extends HttpLoader<AccountCancelModel> {
    @Override
    public String getApiUrl() {
        return "/user/logoutaccount";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<AccountCancelModel>>(){};
    }

    @Override
    protected boolean isPost() {
        return  true;
    }

    public void addParams(String code){
        addRequestParams("code",code);
    }

}
