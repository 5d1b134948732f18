/*
 * Wraps the stations the user has reported in a single public list of StationError entries.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.util.List;

/**
 * 用户上报过的站点列表
 */
public class StationReportListModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<StationError> lists;
}
