/*
 * Fetches, with no parameters, the list of intended charging-pile sites, parsed as BaseModel of
 * DesireModel. isPost is not overridden.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.DesireModel;

/**
 * 建桩意向点列表
 */
public class DesireLoader extends HttpLoader<DesireModel> {

    @Override
    public String getApiUrl() {
        return "/build/desirelist";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<DesireModel>>() {
        };
    }
}
