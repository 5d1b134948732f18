/*
 * A serializable selected location; station_id tells stations from plain places, and isMap picks
 * the map display mode.
 */
package com.obdavel.xianyidian.model.params;

import java.io.Serializable;

/**
 * 搜索选中的地点（站点或普通地点）
 */
public class PointInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String station_id;  // 站点时不为空
    public double latitude;
    public double longitude;
    public int type;           // 1普通地点
    public boolean isMap;      // 是否在地图模式下显示
}
