package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocationListener (the SDK needs a device and is not
 * served).
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
