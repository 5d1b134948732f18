package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's BikingRouteResult (the SDK is not served; the app plans driving routes
 * only, so this result never comes).
 */
public class BikingRouteResult extends SearchResult {
}
