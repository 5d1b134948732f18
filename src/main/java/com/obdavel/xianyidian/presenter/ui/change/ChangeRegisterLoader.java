/*
 * Builds a POST request to the swap registration endpoint on the configured host. Each request
 * carries the parameter carr=1, and the response is parsed as a BaseModel wrapping
 * ChangeApiResult.
 */
package com.obdavel.xianyidian.presenter.ui.change;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.base.HttpSetting;
import com.obdavel.xianyidian.data.network.model.BaseModel;

public class ChangeRegisterLoader extends HttpLoader<ChangeApiResult>{
    @Override
    public String getApiUrl() {
        return HttpSetting.host("https://payservice.example/app/swapRegist");
    }

    @Override
    protected boolean isPost() {
        return true;
    }

    public ChangeRegisterLoader(){
        // The constructor adds carr=1, so every instance of this loader sends it.
        addRequestParams("carr","1");
    }

    @Override
    public TypeReference<?> getTypeRef() {
        // The anonymous subclass keeps the full generic type at runtime, so Jackson can parse the
        // nested ChangeApiResult.
        return new TypeReference<BaseModel<ChangeApiResult>>(){

        };
    }
}
