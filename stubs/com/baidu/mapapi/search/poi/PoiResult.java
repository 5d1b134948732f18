package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's PoiResult (the SDK is not served): one page of places.
 */
public class PoiResult extends SearchResult {

    final List<PoiInfo> pois = new ArrayList<>();

    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
