/*
 * A network model for one pile in a station's assets. The no-argument constructor leaves every
 * field at its default, and the three-argument one fills only the ids. A static list shared by all
 * instances holds removed second numbers as strings and outlives any single object.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点资产中的一个电桩
 */
public class AssetPile extends BaseData {

    private static final long serialVersionUID = 1L;

    /** 本次上报中已删除电桩的repile_id，上报页面退出时清空 */
    public static List<String> rtnPilesStr = new ArrayList<String>();

    public int station_id;
    public String pile_id;
    public int repile_id;   // 第二编号，0表示没有
    public String pile_no;
    public int inter_type;  // 1慢充，其他快充

    public AssetPile() {
    }

    /**
     * Leaves pile_no null and inter_type 0, which by the field rule counts as a fast pile.
     */
    public AssetPile(int station_id, String pile_id, int repile_id) {
        this.station_id = station_id;
        this.pile_id = pile_id;
        this.repile_id = repile_id;
    }

    public String getPile_id() {
        return pile_id;
    }

    public int getRepile_id() {
        return repile_id;
    }
}
