package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for the Baidu Map SDK's Polyline (the SDK is not served): a line through points.
 */
public final class Polyline extends Overlay {

    List<LatLng> points;
    int color;
    int width;
}
