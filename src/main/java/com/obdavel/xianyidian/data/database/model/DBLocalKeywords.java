/*
 * ORMLite row for one locally searchable entry. It stores a station's name and address, each with
 * full and abbreviated pinyin columns, plus the station's coordinates. Fields are private, and
 * ORMLite reads and writes them through the annotations.
 */
package com.obdavel.xianyidian.data.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地搜索关键字：站点名称、地址及其拼音（全拼和缩写）
 */
@DatabaseTable(tableName = "tb_local_keywords")
public class DBLocalKeywords {

    /**
     * Assigned by the database on insert; the class has no setter, so new objects carry 0 until
     * saved.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /** 关键字类型（1站点） */
    @DatabaseField(columnName = "type")
    private int type;

    /**
     * Station id stored as text.
     */
    @DatabaseField(columnName = "station_id")
    private String stationId;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "name_pingyin")
    private String namePingYin;

    @DatabaseField(columnName = "name_pingyin_short")
    private String namePingYinShort;

    /**
     * The class offers no accessors for address or its pinyin columns, so in this code they are
     * only set and read through ORMLite field access.
     */
    @DatabaseField(columnName = "address")
    private String address;

    @DatabaseField(columnName = "address_pingyin")
    private String addressPingYin;

    @DatabaseField(columnName = "address_pingyin_short")
    private String addressPingYinShort;

    /**
     * Coordinates are stored as two separate double columns for the entry's map position.
     */
    @DatabaseField(columnName = "longitude")
    private double longitude;

    @DatabaseField(columnName = "latitude")
    private double latitude;

    public void setType(int type) {
        this.type = type;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNamePingYin(String namePingYin) {
        this.namePingYin = namePingYin;
    }

    public void setNamePingYinShort(String namePingYinShort) {
        this.namePingYinShort = namePingYinShort;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getStationId() {
        return stationId;
    }

    public String getName() {
        return name;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
