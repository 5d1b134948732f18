/*
 * A network payload of full station details fetched in one batch; the field is named list, not
 * lists.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.util.List;

/**
 * 批量查询的站点详情
 */
public class StationBatchListModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<StationDetailModel> list;
}
