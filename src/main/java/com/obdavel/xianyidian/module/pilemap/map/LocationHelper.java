/*
 * Requests the device location through the Baidu location client and publishes the first non-null
 * result. startLocation creates one shared client on first use, registers a listener, sets
 * high-accuracy bd09ll mode with address lookup, and starts the client. The listener stores each
 * fix in MemoryDataStore and broadcasts it as a BdLocationEvent on the default EventBus.
 */
package com.obdavel.xianyidian.module.pilemap.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.model.event.BdLocationEvent;
import com.obdavel.xianyidian.presenter.app.YdApplication;

import org.greenrobot.eventbus.EventBus;

public class LocationHelper {
    private static LocationClient locationClient;

    public static void startLocation() {
        if (locationClient == null) {
            locationClient = new LocationClient(YdApplication.getAppContext());
        }
        locationClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

                if (bdLocation != null) {
                    // Stopping inside the callback ends the 5000 ms periodic scan, so each start
                    // yields a single stored fix.
                    locationClient.stop();
                    MemoryDataStore.getInstance().setDbLocation(bdLocation);
                    EventBus.getDefault().post(new BdLocationEvent(bdLocation.getLatitude(),
                            bdLocation.getLongitude(),bdLocation.getAddrStr()));
                }
            }
        });

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);

        locationClient.setLocOption(option);
        locationClient.start();

    }
}
