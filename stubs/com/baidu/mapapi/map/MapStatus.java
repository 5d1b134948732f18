package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu Map SDK's MapStatus (the SDK is not served): the map's centre and zoom
 * level (3 to 21).
 */
public final class MapStatus {

    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {
        private LatLng target;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /** The zoom is left unset (NaN): applying the status keeps the map's current zoom. */
        public MapStatus build() {
            return new MapStatus(target, Float.NaN);
        }
    }
}
