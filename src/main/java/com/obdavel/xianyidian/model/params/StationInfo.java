/*
 * Holds one charging station's basic data as public fields: id, title, operator id, opening hours,
 * ground marker and pile counts by kind. Geo is nested inside it and carries the station's
 * coordinates and address.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;

/**
 * 站点基本信息
 */
public class StationInfo extends BaseData {

    private static final long serialVersionUID = 1L;

    public String station_id;
    public String title;
    public int carrier_id;      // 运营商id
    public Geo geo;             // 位置
    public String open_time;    // 营业时间
    public int is_ground;       // 0无标识，1地上，2地下，3地上地下
    public int is_guobiao;      // 是否国标
    public int total_num;       // 电桩总数
    public int quick_num;       // 快充桩数
    public int slow_num;        // 慢充桩数
    public int fast_available;  // 空闲快充桩数
    public int slow_available;  // 空闲慢充桩数

    /**
     * Geo implements Serializable itself, because Java serialization of a StationInfo needs every
     * non-transient field to be serializable.
     */
    public static class Geo implements Serializable {

        private static final long serialVersionUID = 1L;
        public double latitude;
        public double longitude;
        public String location; // 地址
    }
}
