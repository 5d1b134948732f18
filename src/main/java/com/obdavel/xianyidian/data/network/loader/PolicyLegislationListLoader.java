/*
 * Requests one page of articles from /discover/policylist, filtered by type, and parses
 * BaseModel<PolicyLegislationListModel>. setRequestParams supplies all three parameters.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.PolicyLegislationListModel;

/**
 * 资讯列表，type：1政策法规，2行业资讯
 */
public class PolicyLegislationListLoader extends HttpLoader<PolicyLegislationListModel> {

    public void setRequestParams(int page_num, int page_size, int type) {
        addRequestParams("page", page_num + "");
        addRequestParams("page_size", page_size + "");
        // type is passed through unchecked, so a value other than 1 or 2 still reaches the server.
        // For example, type 2 sends type=2.
        addRequestParams("type", String.valueOf(type));
    }

    @Override
    public String getApiUrl() {
        return "/discover/policylist";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<PolicyLegislationListModel>>() {
        };
    }

    @Override
    protected boolean needPageTurn() {
        return true;
    }
}
