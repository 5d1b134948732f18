package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.app.ActivityThread;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the Baidu Map SDK's BitmapDescriptorFactory (the SDK is not served). Resources are
 * read through the running application, as the SDK does with the context it is initialised with.
 */
public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return image == null ? null : new BitmapDescriptor(image);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return fromBitmap(BitmapFactory.decodeResource(ActivityThread.currentApplication().getResources(), resourceId));
    }
}
