/*
 * POST request that creates a payment order from a signed ChangePayParam. It passes the parsed
 * ChangePayOrderResult, wrapped in BaseModel, to the listener given by the caller.
 */
package com.obdavel.xianyidian.presenter.ui.change;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.base.HttpSetting;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseModel;

public class ChangePayCreateOrderLoader extends HttpLoader<ChangePayOrderResult> {

    @Override
    public String getApiUrl() {
        return HttpSetting.host("https://payservice.backend.example/app/third/recharge");
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<ChangePayOrderResult>>() {
        };
    }

    @Override
    protected boolean isPost() {
        return true;
    }

    /**
     * The data, sign and timestamp values are copied into request params first, because load
     * starts the request with whatever params have been added by then.
     */
    public void postChangePile(ChangePayParam payParam, LoaderListener<ChangePayOrderResult> listener) {
        addRequestParams("data", payParam.getData());
        addRequestParams("sign", payParam.getSign());
        addRequestParams("timestamp", payParam.getTimestamp());
        load(listener);
    }
}
