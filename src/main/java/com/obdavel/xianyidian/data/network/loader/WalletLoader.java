/*
 * Posts to /wallet/mywallet with no parameters of its own and parses the reply as a WalletModel
 * wrapped in BaseModel; caching and paging stay at HttpLoader's defaults.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.WalletModel;

public class WalletLoader extends HttpLoader<WalletModel> {
    @Override
    public String getApiUrl() {
        return "/wallet/mywallet";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<WalletModel>>() {
        };
    }
    @Override
    protected boolean isPost() {
        return true;
    }
}
