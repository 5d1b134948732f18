/*
 * Logging wrapper: verbose messages reach Logcat only while the shared debug flag is set, and
 * errors always do.
 */
package com.obdavel.xianyidian.common.logger.util;

import android.util.Log;

/**
 * 统计模块的日志，v 只在调试模式下输出
 */
public class Ln {

    public static boolean debug = false;

    public static void v(String tag, String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
