package com.baidu.navisdk.adapter.base;

/**
 * Stand-in for the Baidu navigation SDK's BaiduNaviSDKLoader (the SDK is not served): the
 * stand-in SDK lives in the app's own class loader.
 */
public class BaiduNaviSDKLoader {

    public static ClassLoader getSDKClassLoader() {
        return BaiduNaviSDKLoader.class.getClassLoader();
    }
}
