/*
 * A network payload mapping each map icon to the station ids that use it. To find a station's
 * icon, scan the id list of each item.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠站点：每项为一个图标及使用该图标的站点id
 */
public class PreferentialStationsModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<PreferentialStationItem> lists;

    public static class PreferentialStationItem implements Serializable {

        private static final long serialVersionUID = 1L;
        public String url;      // 地图图标
        public List<String> id; // 站点id
    }
}
