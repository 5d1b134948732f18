/*
 * A network model for a station correction or new-station report. Pile counts, ground type, hours
 * and prices are strings, while state and coordinates are typed. The no-argument constructor
 * leaves every field at its default, and the eleven-argument one fills every field in declaration
 * order.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 站点纠错/新增上报内容
 */
public class StationError extends BaseData {

    private static final long serialVersionUID = 1L;

    public int state;           // 站点状态
    public double latitude;
    public double longitude;
    public String name;         // 站点名称
    public String address;
    public String is_ground;    // 1地上，2地下，3地上地下
    public String fast_num;
    public String slow_num;
    public String open_time;
    public String park_price;   // 停车费
    public String company;      // 运营商

    public StationError() {
    }

    /**
     * The argument order matches the field order, and fast_num and slow_num are both strings, so
     * swapping them still compiles.
     */
    public StationError(int state, double latitude, double longitude, String name, String address,
                        String is_ground, String fast_num, String slow_num, String open_time,
                        String park_price, String company) {
        this.state = state;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.address = address;
        this.is_ground = is_ground;
        this.fast_num = fast_num;
        this.slow_num = slow_num;
        this.open_time = open_time;
        this.park_price = park_price;
        this.company = company;
    }
}
