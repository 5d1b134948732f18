/*
 * Fetches the handling progress of the appeal on one bill, identified by the bill_id given to the
 * constructor, and parses it as BaseModel of ComplainProcessModel; isPost is not overridden.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.ComplainProcessModel;

/**
 * 账单申诉的处理进度
 */
public class ComplainProcessLoader extends HttpLoader<ComplainProcessModel> {

    public ComplainProcessLoader(String bill_id) {
        addRequestParams("bill_id", bill_id);
    }

    @Override
    public String getApiUrl() {
        return "/complain/process";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<ComplainProcessModel>>() {
        };
    }
}
