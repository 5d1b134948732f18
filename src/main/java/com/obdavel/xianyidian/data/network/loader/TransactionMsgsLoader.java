/*
 * Fetches transaction messages from /message/transactions, one page per instance, and parses
 * BaseModel<TransactionMessageModel>.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.TransactionMessageModel;

/**
 * 交易消息，每页10条
 */
public class TransactionMsgsLoader extends HttpLoader<TransactionMessageModel> {

    public TransactionMsgsLoader(int page_num) {
        // Only page is sent. Unlike NoticeMessagesLoader, no page_size is added, so the page
        // length is not chosen here.
        addRequestParams("page", page_num + "");
    }

    @Override
    public String getApiUrl() {
        return "/message/transactions";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<TransactionMessageModel>>() {
        };
    }

    @Override
    protected boolean needPageTurn() {
        // Returning true marks the request as paged.
        return true;
    }
}
