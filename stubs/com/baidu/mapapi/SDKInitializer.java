package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu Map SDK's SDKInitializer (BaiduLBS map SDK: native engine, not served).
 * The stand-in map needs no engine, so initialize does nothing.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
