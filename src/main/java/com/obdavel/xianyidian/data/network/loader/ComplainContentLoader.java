/*
 * Posts an appeal against a bill with the bill id, the chosen appeal type id and free text. The
 * reply is parsed as BaseModel of ComplainListItemModel, the same model the appeal type list uses.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.ComplainListItemModel;

/**
 * 提交账单申诉
 */
public class ComplainContentLoader extends HttpLoader<ComplainListItemModel> {

    public ComplainContentLoader(String bill_id, String type_id, String content) {
        addRequestParams("bill_id", bill_id);
        addRequestParams("type_id", type_id);
        addRequestParams("content", content);
    }

    @Override
    public String getApiUrl() {
        return "/complain/save";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<ComplainListItemModel>>() {
        };
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
