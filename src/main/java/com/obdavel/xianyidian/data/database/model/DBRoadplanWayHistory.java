/*
 * ORMLite row for one saved route. It stores the start and end points, each with an address, a
 * name and coordinates, plus the endurance value. The id is generated on insert; endurance can be
 * written here but has no getter.
 */
package com.obdavel.xianyidian.data.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 路线规划的路线历史：起点、终点和续航里程
 */
@DatabaseTable(tableName = "tb_roadplan_way_history")
public class DBRoadplanWayHistory {

    /**
     * 0 until inserted, then assigned by the database and readable through getId.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    /**
     * The start-point columns mirror the end-point columns below: address, name, latitude and
     * longitude.
     */
    @DatabaseField(columnName = "start_address")
    private String startAddress;

    @DatabaseField(columnName = "start_baidu_name")
    private String startBaiduName;

    @DatabaseField(columnName = "start_latitude")
    private double startLatitude;

    @DatabaseField(columnName = "start_longitude")
    private double startLongitude;

    /**
     * The end point uses the same four kinds of column as the start.
     */
    @DatabaseField(columnName = "end_address")
    private String endAddress;

    @DatabaseField(columnName = "end_baidu_name")
    private String endBaiduName;

    @DatabaseField(columnName = "end_latitude")
    private double endLatitude;

    @DatabaseField(columnName = "end_longitude")
    private double endLongitude;

    /** 续航里程（公里） */
    @DatabaseField(columnName = "endurance")
    private int endurance;

    public int getId() {
        return id;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartBaiduName() {
        return startBaiduName;
    }

    public void setStartBaiduName(String startBaiduName) {
        this.startBaiduName = startBaiduName;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndBaiduName() {
        return endBaiduName;
    }

    public void setEndBaiduName(String endBaiduName) {
        this.endBaiduName = endBaiduName;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    /**
     * The class has no getter for this value, so in this code it is read back only through
     * ORMLite.
     */
    public void setEndurance(int endurance) {
        this.endurance = endurance;
    }
}
