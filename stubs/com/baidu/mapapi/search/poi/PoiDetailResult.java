package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's PoiDetailResult (the SDK is not served; the app never
 * asks for details).
 */
public class PoiDetailResult extends SearchResult {
}
