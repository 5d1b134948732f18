package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's MyLocationConfiguration (the SDK is not served): how the
 * user's position is shown (a custom icon, or the default dot when null).
 */
public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }

    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.customMarker = customMarker;
    }
}
