package com.baidu.vi;

/**
 * Stand-in for the Baidu SDK's VDeviceAPI (native, not served). The stand-in SDK registers no
 * network callback, so there is nothing to unset.
 */
public class VDeviceAPI {

    public static void unsetNetworkChangedCallback() {
    }
}
