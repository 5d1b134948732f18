/*
 * Fetches platform-wide counts from /platform/pileinfo without request parameters and binds them
 * to BaseModel<PileinfoModel>.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.PileinfoModel;

/**
 * 首页电桩数据（运营商数、站点数、电桩数）
 */
public class PileinfoLoader extends HttpLoader<PileinfoModel> {

    @Override
    public String getApiUrl() {
        return "/platform/pileinfo";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        // The braces make an anonymous subclass, so the generic argument survives erasure.
        return new TypeReference<BaseModel<PileinfoModel>>() {
        };
    }
}
