/*
 * Extends ChangeBaseResult with longitude, latitude, province and city. The four fields have
 * setters but no getters, so code holding this type can fill them but cannot read them back.
 */
package com.obdavel.xianyidian.presenter.ui.change;

/**
 * 回给H5的当前位置
 */
public class ChangeLocation extends ChangeBaseResult {

    private double longitude;
    private double latitude;
    private String province;
    private String city;

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
