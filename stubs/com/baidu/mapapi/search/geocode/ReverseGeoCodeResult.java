package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's ReverseGeoCodeResult (the SDK is not served).
 */
public class ReverseGeoCodeResult extends SearchResult {

    String address;
    List<PoiInfo> poiList = new ArrayList<>();

    public String getAddress() {
        return address;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
