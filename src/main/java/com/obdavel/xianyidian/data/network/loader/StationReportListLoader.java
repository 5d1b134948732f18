/*
 * Fetches reports from /report/history, filtered by an integer type fixed at construction, and
 * parses them into BaseModel<StationReportListModel>.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.StationReportListModel;

/**
 * 当前用户上报过的站点（type 7：新增站点）
 */
public class StationReportListLoader extends HttpLoader<StationReportListModel> {

    public StationReportListLoader(int type) {
        // The type is sent as decimal text, so 7 becomes "7". No paging parameters are added.
        addRequestParams("type", String.valueOf(type));
    }

    @Override
    public String getApiUrl() {
        return "/report/history";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<StationReportListModel>>() {
        };
    }
}
