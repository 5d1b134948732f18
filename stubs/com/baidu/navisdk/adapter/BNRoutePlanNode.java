package com.baidu.navisdk.adapter;

import java.io.Serializable;

/**
 * Stand-in for the Baidu navigation SDK's BNRoutePlanNode (the SDK is native and not served): a
 * point of a navigation route. Serializable, as the app hands it to its guide screen.
 */
public class BNRoutePlanNode implements Serializable {

    public enum CoordinateType {
        WGS84
    }

    private final double longitude;
    private final double latitude;
    private final String name;
    private final String description;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
