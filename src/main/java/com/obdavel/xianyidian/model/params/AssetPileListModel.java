/*
 * A network payload holding a station's asset piles; lists stays null unless it is set.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.util.List;

/**
 * 站点资产电桩列表
 */
public class AssetPileListModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<AssetPile> lists;
}
