/*
 * A network payload that reuses the station detail pile type for a list of pile states.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.util.List;

/**
 * 站点电桩状态列表
 */
public class PilesStateModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<StationDetailModel.PileInfo> piles;
}
