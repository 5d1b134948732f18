/*
 * Posts to the recharge endpoint built by HttpSetting.host and parses the reply as an OrderInfo.
 * Each post overload adds its parameters and then calls load at once. The two-argument form sends
 * only type, for example 3 as "3", while the three-argument form also sends the given orderNo and
 * billType=2.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.base.HttpSetting;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.OrderInfo;

public class PayReturnOrderLoader extends HttpLoader<OrderInfo> {
    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<OrderInfo>>(){};
    }

    @Override
    public String getApiUrl() {
        return HttpSetting.host("https://pay.app-service.example/app/recharge");
    }


    @Override
    protected boolean isPost() {
        return true;
    }


    public void post(int type,LoaderListener<OrderInfo> loaderListener){
        addRequestParams("type", String.valueOf(type));

        load(loaderListener);
    }
    /**
     * billType is fixed at 2 here, whereas PrepayOrderNoLoader sends 1 to the same endpoint.
     */
    public void post(int type,String sid,LoaderListener<OrderInfo> loaderListener){
        addRequestParams("type", String.valueOf(type));
        addRequestParams("orderNo", sid);
        addRequestParams("billType", "2");
        load(loaderListener);
    }
}
