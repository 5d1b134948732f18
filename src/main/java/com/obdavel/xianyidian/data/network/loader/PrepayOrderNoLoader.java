/*
 * Posts to the same recharge endpoint as PayReturnOrderLoader and parses the reply as an OrderInfo
 * wrapped in BaseModel; post adds type and billType=1 and then starts the request itself.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.base.HttpSetting;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.OrderInfo;

public class PrepayOrderNoLoader extends HttpLoader<OrderInfo> {

    @Override
    public String getApiUrl() {
        return HttpSetting.host("https://pay.app-service.example/app/recharge");
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<OrderInfo>>(){};
    }

    @Override
    protected boolean isPost() {
        return true;
    }

    /**
     * 获取预支付订单
     * @param type 支付类型
     * @param money 金额（未提交）
     * @param loaderListener 回调
     */
    public void post(int type,long money,LoaderListener<OrderInfo> loaderListener){
        // type is sent as its decimal string, so 3 becomes "3"; the parameters are added before
        // load so that they belong to this request.
        addRequestParams("type", String.valueOf(type));
        addRequestParams("billType", "1");
        load(loaderListener);
    }
}
