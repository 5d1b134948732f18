package com.baidu.navisdk.adapter;

import android.os.Bundle;

/**
 * Stand-in for the Baidu navigation SDK's BNaviSettingManager (the SDK is native and not served).
 * The stand-in guides by no voice or road-condition bar, so these settings change nothing.
 */
public class BNaviSettingManager {

    public static void setVoiceMode(int mode) {
    }

    public static void setRealRoadCondition(int mode) {
    }

    public static void setShowTotalRoadConditionBar(int mode) {
    }

    public static void setIsAutoQuitWhenArrived(boolean autoQuit) {
    }

    public static void setNaviSdkParam(Bundle params) {
    }
}
