/*
 * Fetches the current user's profile with no parameters, parsed as BaseModel of User; isPost is
 * not overridden.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.User;

/**
 * 当前用户信息
 */
public class GetUserInfoLoader extends HttpLoader<User> {

    @Override
    public String getApiUrl() {
        return "/user/userinfo";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<User>>() {
        };
    }
}
