/*
 * Runs one location request: locate builds a LocationClient on the application context, asking for
 * bd09ll coordinates, an address and GPS, and starts it; the first non-null fix stops the client,
 * is stored in MemoryDataStore and is then handed to the listener with its latitude and longitude
 * split out.
 */
package com.obdavel.xianyidian.presenter.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;

/**
 * 单次定位：取到第一个位置后停止定位并回调
 */
public class BaiduMapLocateUtil {

    public interface OnLocateListener {
        void onLocated(double latitude, double longitude, BDLocation location);
    }

    public static void locate(Context context, final OnLocateListener listener) {
        // The application context is used so the waiting client does not hold the caller's
        // Activity.
        final LocationClient client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null fix is ignored and the client keeps running, so only a real position
                // stops it.
                if (location == null) {
                    return;
                }
                client.stop();
                MemoryDataStore.getInstance().setDbLocation(location);
                listener.onLocated(location.getLatitude(), location.getLongitude(), location);
            }
        });
        client.start();
    }
}
