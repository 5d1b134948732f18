/*
 * Fetches the service page's third-party tool list from /app/thirdtools without request parameters
 * and parses BaseModel<ThirdTools>.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.ThirdTools;

/**
 * 服务页的第三方工具
 */
public class ThirdToolsLoader extends HttpLoader<ThirdTools> {

    @Override
    public String getApiUrl() {
        return "/app/thirdtools";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        // The anonymous subclass keeps ThirdTools as the payload type for Jackson.
        return new TypeReference<BaseModel<ThirdTools>>() {
        };
    }
}
