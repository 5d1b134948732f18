package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu Map SDK's Marker (the SDK is not served): an icon at a position.
 */
public final class Marker extends Overlay {

    LatLng position;
    BitmapDescriptor icon;

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        if (map != null) {
            map.refresh();
        }
    }

    /** 置于其它覆盖物之上 */
    public void setToTop() {
        if (map != null) {
            setZIndex(map.topZIndex() + 1);
        }
    }
}
