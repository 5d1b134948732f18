/*
 * POST request for the login step used by ChangeLogic. Each instance sends the fixed parameter
 * carr=1 and parses the reply as a BaseModel wrapping a ChangeApiResult.
 */
package com.obdavel.xianyidian.presenter.ui.change;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.base.HttpSetting;
import com.obdavel.xianyidian.data.network.model.BaseModel;

public class ChangeLoginLoader extends HttpLoader<ChangeApiResult> {

    @Override
    public String getApiUrl() {
        return HttpSetting.host("https://payservice.backend.example/app/swapLogin");
    }

    @Override
    protected boolean isPost() {
        return true;
    }

    public ChangeLoginLoader() {
        addRequestParams("carr", "1");
    }

    @Override
    public TypeReference<?> getTypeRef() {
        // The anonymous subclass keeps the nested generic type available at runtime for Jackson.
        return new TypeReference<BaseModel<ChangeApiResult>>() {
        };
    }
}
