/*
 * ORMLite row for one place in the route-planning search history: its address, the name kept in
 * baiduName, and its latitude and longitude. The id is generated on insert and can only be read.
 */
package com.obdavel.xianyidian.data.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 路线规划的地点搜索历史
 */
@DatabaseTable(tableName = "tb_roadplan_search_history")
public class DBRoadplanSearchHistory {

    /**
     * 0 until the row is inserted, then assigned by the database.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    @DatabaseField(columnName = "address")
    private String address;

    /**
     * Name column baidu_name, held alongside the address text.
     */
    @DatabaseField(columnName = "baidu_name")
    private String baiduName;

    /**
     * Position stored as two double columns.
     */
    @DatabaseField(columnName = "latitude")
    private double latitude;

    @DatabaseField(columnName = "longitude")
    private double longitude;

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBaiduName() {
        return baiduName;
    }

    public void setBaiduName(String baiduName) {
        this.baiduName = baiduName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
