package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (the SDK is not served).
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean needAddress;
    int scanSpan;

    /** Fixes are always BD-09 (bd09ll), the type the app asks for. */
    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** 发起定位请求的间隔（毫秒）；小于 1000 时只定位一次 */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    public void setLocationMode(LocationMode mode) {
    }
}
