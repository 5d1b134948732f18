/*
 * Describes one service tile: a string resource id for its title, a drawable resource id for its
 * icon and a service-type code. The field annotations tell Android lint which kind of int each
 * field holds. The constructor and the setters store values unchecked.
 */
package com.obdavel.xianyidian.presenter.entity;

import android.support.annotation.StringRes;
import android.support.annotation.DrawableRes;

import com.obdavel.xianyidian.config.Constants;

public class ServicesData {

    @StringRes
    private int title;
    @DrawableRes
    private int imgResource;
    /**
     * Lint limits this field to the int constants grouped under Constants.ServiceType.
     */
    @Constants.ServiceType
    private int serviceType;

    private String titleStr;

    public ServicesData(int title, int imgResource, int serviceType) {
        this.title = title;
        this.imgResource = imgResource;
        this.serviceType = serviceType;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getImgResource() {
        return imgResource;
    }

    public void setImgResource(int imgResource) {
        this.imgResource = imgResource;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}
