/*
 * Sends no parameters of its own to /user/checktoken and parses the reply as a CheckTokenModel
 * inside BaseModel; needCache returns false, so HttpLoader's caching option is off for this
 * request.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.CheckTokenModel;

public class CheckTokenLoader extends HttpLoader<CheckTokenModel> {
    @Override
    public String getApiUrl() {
        return "/user/checktoken";
    }

    @Override
    protected boolean needCache() {
        return false;
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<CheckTokenModel>>() {
        };
    }
}
