/*
 * Fetches one page of notices from /message/notices. Unlike the setter-based list loaders, page
 * and page size are fixed in the constructor, so each page needs a new instance.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.NoticeMessagesModel;

/**
 * 通知公告列表
 */
public class NoticeMessagesLoader extends HttpLoader<NoticeMessagesModel> {

    public NoticeMessagesLoader(int page_num, int page_size) {
        // Page numbering is whatever the caller passes, and no bound is applied here.
        addRequestParams("page", page_num + "");
        addRequestParams("page_size", page_size + "");
    }

    @Override
    public String getApiUrl() {
        return "/message/notices";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<NoticeMessagesModel>>() {
        };
    }

    @Override
    protected boolean needPageTurn() {
        return true;
    }
}
