/*
 * A serializable route-plan location that converts between Baidu location fixes and two kinds of
 * database history record. The static factories build a new entity and copy names and coordinates
 * field by field. toDBHistory and toDBWayHistory go the other way, and the latter joins this start
 * point with an end point and a range into one route row.
 */
package com.obdavel.xianyidian.model.params;

import com.baidu.location.BDLocation;
import com.obdavel.xianyidian.data.database.model.DBRoadplanSearchHistory;
import com.obdavel.xianyidian.data.database.model.DBRoadplanWayHistory;

import java.io.Serializable;

/**
 * 路线规划的一个地点
 */
public class RoadPlanLocationEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String address;   // 地点名称
    public String baiduName; // 所在城市区县或详细地址
    public double latitude;
    public double longitude;
    public String showName;  // 显示名称（如"我的位置"），为空时显示address

    /**
     * Copies only the address and coordinates, so baiduName and showName stay null; a null
     * location throws NullPointerException.
     */
    public static RoadPlanLocationEntity fromBDLocation(BDLocation location) {
        RoadPlanLocationEntity entity = new RoadPlanLocationEntity();
        entity.address = location.getAddrStr();
        entity.latitude = location.getLatitude();
        entity.longitude = location.getLongitude();
        return entity;
    }

    /**
     * Copies address, baiduName and coordinates, and leaves showName null.
     */
    public static RoadPlanLocationEntity fromDBHistory(DBRoadplanSearchHistory history) {
        RoadPlanLocationEntity entity = new RoadPlanLocationEntity();
        entity.address = history.getAddress();
        entity.baiduName = history.getBaiduName();
        entity.latitude = history.getLatitude();
        entity.longitude = history.getLongitude();
        return entity;
    }

    /**
     * Reads only the start-side columns of a route row; the end-side factory below reads the
     * mirror columns, so the two together rebuild both ends.
     */
    public static RoadPlanLocationEntity fromWayHistoryStartLocation(DBRoadplanWayHistory history) {
        RoadPlanLocationEntity entity = new RoadPlanLocationEntity();
        entity.address = history.getStartAddress();
        entity.baiduName = history.getStartBaiduName();
        entity.latitude = history.getStartLatitude();
        entity.longitude = history.getStartLongitude();
        return entity;
    }

    public static RoadPlanLocationEntity fromWayHistoryEndLocation(DBRoadplanWayHistory history) {
        RoadPlanLocationEntity entity = new RoadPlanLocationEntity();
        entity.address = history.getEndAddress();
        entity.baiduName = history.getEndBaiduName();
        entity.latitude = history.getEndLatitude();
        entity.longitude = history.getEndLongitude();
        return entity;
    }

    /**
     * Writes the four fields that fromDBHistory reads back, so a round trip keeps address,
     * baiduName and coordinates but drops showName.
     */
    public DBRoadplanSearchHistory toDBHistory() {
        DBRoadplanSearchHistory history = new DBRoadplanSearchHistory();
        history.setAddress(address);
        history.setBaiduName(baiduName);
        history.setLatitude(latitude);
        history.setLongitude(longitude);
        return history;
    }

    /**
     * 以本地点为起点、end为终点生成一条路线历史
     */
    public DBRoadplanWayHistory toDBWayHistory(RoadPlanLocationEntity end, int endurance) {
        // end must not be null because its fields are read directly; neither point's showName is
        // stored.
        DBRoadplanWayHistory history = new DBRoadplanWayHistory();
        history.setStartAddress(address);
        history.setStartBaiduName(baiduName);
        history.setStartLatitude(latitude);
        history.setStartLongitude(longitude);
        history.setEndAddress(end.address);
        history.setEndBaiduName(end.baiduName);
        history.setEndLatitude(end.latitude);
        history.setEndLongitude(end.longitude);
        // Endurance is stored on the row, but neither way-history factory reads it back.
        history.setEndurance(endurance);
        return history;
    }
}
