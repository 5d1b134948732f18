/*
 * Posts user feedback text with a numeric type sent as decimal text; getTypeRef is not overridden,
 * so the reply type is left to HttpLoader.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 意见反馈
 */
public class FeedbackLoader extends HttpLoader<BaseData> {

    public FeedbackLoader(String content, int type) {
        addRequestParams("content", content);
        addRequestParams("type", String.valueOf(type));
    }

    @Override
    public String getApiUrl() {
        return "/app/feedback";
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
