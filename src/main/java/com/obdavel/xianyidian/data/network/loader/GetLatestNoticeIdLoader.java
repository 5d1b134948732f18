/*
 * Fetches, with no parameters, the id of the latest notice, parsed as BaseModel of
 * LatestNoticeModel. isPost is not overridden.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.LatestNoticeModel;

/**
 * 最新公告id
 */
public class GetLatestNoticeIdLoader extends HttpLoader<LatestNoticeModel> {

    @Override
    public String getApiUrl() {
        return "/message/latestnotice";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<LatestNoticeModel>>() {
        };
    }
}
