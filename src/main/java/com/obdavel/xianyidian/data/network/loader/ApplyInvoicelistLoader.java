/*
 * Fetches a page of bills that can be invoiced, parsed as BaseModel of ApplyInvoiceList, and marks
 * itself as paged through needPageTurn.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.ApplyInvoiceList;

/**
 * 可开发票的账单列表
 */
public class ApplyInvoicelistLoader extends HttpLoader<ApplyInvoiceList> {

    /**
     * 页码和每页条数，以十进制字符串发送
     */
    public void setRequestParams(int page_num, int page_size) {
        // Concatenating with an empty string yields decimal text, so page 3 with size 20 sends "3"
        // and "20". Values are not checked, so zero or negative numbers are sent as given.
        addRequestParams("page", page_num + "");
        addRequestParams("page_size", page_size + "");
    }

    @Override
    public String getApiUrl() {
        return "/record/invoicebills";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<ApplyInvoiceList>>() {
        };
    }

    @Override
    protected boolean needPageTurn() {
        return true;
    }
}
