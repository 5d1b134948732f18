/*
 * Posts a complaint or suggestion with its type and content, both passed as given strings;
 * getTypeRef is not overridden, so the reply type comes from HttpLoader.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 投诉建议
 */
public class ComplaintSaveLoader extends HttpLoader<BaseData> {

    public ComplaintSaveLoader(String type, String content) {
        addRequestParams("type", type);
        addRequestParams("content", content);
    }

    @Override
    public String getApiUrl() {
        return "/complaint/save";
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
