/*
 * Fetches the bills covered by one receipt from /record/receiptbills and parses
 * BaseModel<ReceiptBillsModel>. The receipt id is added by setRequestParams, not by the
 * constructor.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.ReceiptBillsModel;

/**
 * 发票包含的账单
 */
public class ReceiptBillsLoader extends HttpLoader<ReceiptBillsModel> {

    public void setRequestParams(String receipt_id) {
        // This is the only parameter the class adds, and it is not checked for null or empty.
        addRequestParams("receipt_id", receipt_id);
    }

    @Override
    public String getApiUrl() {
        return "/record/receiptbills";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<ReceiptBillsModel>>() {
        };
    }
}
