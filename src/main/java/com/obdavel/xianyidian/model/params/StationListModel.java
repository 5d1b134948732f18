/*
 * Holds the whole station list next to an int version, as public fields with no logic.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.util.List;

/**
 * 全部站点列表及其版本号
 */
public class StationListModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public int version;
    public List<StationDetailModel> site_lists;
}
