/*
 * Posts a request with no parameters to unbind the user's bank card, relying on HttpLoader for the
 * reply type.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 解绑银行卡
 */
public class CardUnbind extends HttpLoader<BaseData> {

    @Override
    public String getApiUrl() {
        return "/card/unbind";
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
