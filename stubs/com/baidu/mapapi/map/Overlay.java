package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * Stand-in for the Baidu Map SDK's Overlay (the SDK is not served): something drawn on a BaiduMap.
 */
public abstract class Overlay {

    BaiduMap map;
    int zIndex;
    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        if (map != null) {
            map.refresh();
        }
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }
}
