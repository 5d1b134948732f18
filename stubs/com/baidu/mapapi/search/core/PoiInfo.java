package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK's PoiInfo (the SDK is not served): one place.
 */
public class PoiInfo {

    public String name;
    public String address;
    public LatLng location;
}
