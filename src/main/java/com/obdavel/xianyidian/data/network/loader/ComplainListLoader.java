/*
 * Fetches the list of appeal types with no parameters, parsed as BaseModel of
 * ComplainListItemModel, the same model ComplainContentLoader parses its reply into.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.ComplainListItemModel;

/**
 * 申诉类型列表
 */
public class ComplainListLoader extends HttpLoader<ComplainListItemModel> {

    @Override
    public String getApiUrl() {
        return "/complain/typelist";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<ComplainListItemModel>>() {
        };
    }
}
