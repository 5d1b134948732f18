/*
 * Queries the community list, parsed as BaseModel of CommunityModel. The get methods only add
 * request parameters and send nothing. The three page-based ones select all, keyword or area, and
 * getTabData adds a tab on top.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.CommunityModel;

/**
 * e社区小区查询：全部、按关键字、按区域，可再按标签筛选
 */
public class EclubDataLoader extends HttpLoader<CommunityModel> {

    public void getAllData(int page) {
        // page is sent as decimal text, so page 2 becomes "2".
        addRequestParams("page", String.valueOf(page));
    }

    public void getSearchAllData(int page, String keyword) {
        addRequestParams("page", String.valueOf(page));
        addRequestParams("keyword", keyword);
    }

    public void getAeraAllData(int page, String area) {
        addRequestParams("page", String.valueOf(page));
        addRequestParams("area", area);
    }

    /**
     * Adds only tab and sets no page.
     */
    public void getTabData(int tab) {
        addRequestParams("tab", String.valueOf(tab));
    }

    @Override
    public String getApiUrl() {
        return "/eclub/list";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<CommunityModel>>() {
        };
    }
}
