package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Stand-in for the Baidu Map SDK's BitmapDescriptor (the SDK is not served): a marker image.
 * The bitmap sits in a field named "a" as in the SDK, because the app reads it back by reflection
 * (StationMapPresenter/RoadPlanHistoryDetailActivity.clearSelectedMarker).
 */
public final class BitmapDescriptor {

    Bitmap a;

    BitmapDescriptor(Bitmap bitmap) {
        a = bitmap;
    }

    public void recycle() {
        if (a != null) {
            a.recycle();
            a = null;
        }
    }
}
