/*
 * Carries a location fix as latitude, longitude and an address string. The values are set in the
 * constructor and exposed only through getters.
 */
package com.obdavel.xianyidian.model.event;

/**
 * 定位成功事件：经纬度和地址
 */
public class BdLocationEvent {
    private double latitude;
    private double longitude;
    private String dress;

    /**
     * Arguments are latitude first, then longitude.
     */
    public BdLocationEvent(double latitude, double longitude, String dress) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.dress = dress;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * 地址
     */
    public String getDress() {
        return dress;
    }
}
