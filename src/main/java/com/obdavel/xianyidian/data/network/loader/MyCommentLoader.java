/*
 * Builds a paged request to /comment/mycomment and describes the reply as
 * BaseModel<MyCommentModel>. Callers set the page and page size through setRequestParams.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.MyCommentModel;

/**
 * 我的评论
 */
public class MyCommentLoader extends HttpLoader<MyCommentModel> {

    /**
     * 页码和每页条数，以十进制字符串发送
     */
    public void setRequestParams(int page_num, int page_size) {
        addRequestParams("page", page_num + "");
        addRequestParams("page_size", page_size + "");
    }

    @Override
    public String getApiUrl() {
        return "/comment/mycomment";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        // The anonymous subclass keeps the full generic type BaseModel<MyCommentModel> at runtime.
        // Jackson needs this, because the type argument would otherwise be erased.
        return new TypeReference<BaseModel<MyCommentModel>>() {
        };
    }

    @Override
    protected boolean needPageTurn() {
        return true;
    }
}
