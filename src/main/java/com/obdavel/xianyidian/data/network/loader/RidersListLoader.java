/*
 * Fetches one page of rider activities from /discover/riders into BaseModel<RidersListItemModel>.
 * The page and size are fixed in the constructor, so each page needs a new instance.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.RidersListItemModel;

/**
 * 车友活动列表
 */
public class RidersListLoader extends HttpLoader<RidersListItemModel> {

    public RidersListLoader(int page_num, int page_size) {
        addRequestParams("page", page_num + "");
        addRequestParams("page_size", page_size + "");
    }

    @Override
    public String getApiUrl() {
        return "/discover/riders";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<RidersListItemModel>>() {
        };
    }

    @Override
    protected boolean needPageTurn() {
        // Returning true marks the request as paged for the base class.
        return true;
    }
}
