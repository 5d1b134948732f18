/*
 * Read-only destination made of a latitude and longitude as doubles plus a place name, with
 * getters and no setters; coordinates that were never set read as 0.0.
 */
package com.obdavel.xianyidian.presenter.ui.change;

/**
 * H5 startNavigation 的参数：目的地坐标和名称
 */
public class ChangeNavigationParam {

    private double latitude;
    private double longitude;
    private String location;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLocation() {
        return location;
    }
}
