/*
 * Sends a POST to the /track/report API path with the given string as the only "data" request
 * parameter, typed on BaseData.
 */
package com.obdavel.xianyidian.common.logger.server;

import com.obdavel.xianyidian.data.network.base.BaseProtocol;
import com.obdavel.xianyidian.data.network.model.BaseData;

public class UploadLogLoader extends BaseProtocol<BaseData> {

    public UploadLogLoader(String data){
        addRequestParams("data", data);
    }

    @Override
    public String getApiUrl() {
        return "/track/report";
    }

    @Override
    protected boolean isPost() {
        return true;
    }

}
