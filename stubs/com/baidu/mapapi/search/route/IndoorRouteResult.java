package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's IndoorRouteResult (the SDK is not served; the app plans driving routes
 * only, so this result never comes).
 */
public class IndoorRouteResult extends SearchResult {
}
