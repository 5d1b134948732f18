/*
 * Posts the user's default payment method as a numeric code in decimal text, so 2 is sent as "2";
 * the reply type is left to HttpLoader.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 设置默认支付方式：1百度钱包，2支付宝，3微信，4银联
 */
public class Defaultpay extends HttpLoader<BaseData> {

    public Defaultpay(int default_pay) {
        addRequestParams("default_pay", String.valueOf(default_pay));
    }

    @Override
    public String getApiUrl() {
        return "/wallet/defaultpay";
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
