/*
 * Holds one static Application reference set by init; getApplication returns null until init has
 * run, and a later init replaces the stored value.
 */
package com.obdavel.xianyidian.sdk;

import android.app.Application;

/**
 * sdk 包（Toast 等）共用的应用上下文，在 Application.onCreate 中初始化
 */
public class SdkManager {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
