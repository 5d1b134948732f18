package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Map SDK's HeatMap (the SDK is not served): points drawn as translucent
 * spots.
 */
public class HeatMap {

    final List<LatLng> points;
    BaiduMap map;

    HeatMap(List<LatLng> points) {
        this.points = points;
    }

    public void removeHeatMap() {
        if (map != null) {
            map.removeHeatMap(this);
        }
    }

    public static class Builder {
        private List<LatLng> points = new ArrayList<>();

        public Builder data(List<LatLng> points) {
            this.points = new ArrayList<>(points);
            return this;
        }

        public HeatMap build() {
            return new HeatMap(points);
        }
    }
}
