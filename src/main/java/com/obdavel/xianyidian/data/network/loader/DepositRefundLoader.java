/*
 * Posts a request with no parameters to refund the user's deposit, leaving the reply type to
 * HttpLoader.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 申请退还保证金
 */
public class DepositRefundLoader extends HttpLoader<BaseData> {

    @Override
    public String getApiUrl() {
        return "/wallet/refund";
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
