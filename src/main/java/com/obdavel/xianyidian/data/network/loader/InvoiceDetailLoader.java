/*
 * Fetches the details of one invoice, parsed as BaseModel of InvoiceDetailModel. The receipt_id is
 * added through setRequestParams and not in the constructor, so it has to be set before the loader
 * is used.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.InvoiceDetailModel;

/**
 * 发票详情
 */
public class InvoiceDetailLoader extends HttpLoader<InvoiceDetailModel> {

    public void setRequestParams(String receipt_id) {
        addRequestParams("receipt_id", receipt_id);
    }

    @Override
    public String getApiUrl() {
        return "/record/receiptdetail";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<InvoiceDetailModel>>() {
        };
    }
}
