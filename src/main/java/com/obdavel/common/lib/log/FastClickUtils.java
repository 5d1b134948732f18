/*
 * Debounces clicks app-wide through one shared static timestamp.
 */
package com.obdavel.common.lib.log;

import android.app.Application;
import android.os.SystemClock;

/**
 * 防止重复点击：距上一次有效点击不足 MIN_CLICK_DELAY_TIME 毫秒即为快速点击
 */
public class FastClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long sLastClickTime;

    /**
     * 应用启动时清零，首次点击不算快速点击
     */
    public static void init(Application application) {
        sLastClickTime = 0;
    }

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Only accepted clicks move the timestamp. For clicks at 1000, 1300 and 1600 ms, 1000 is
        // accepted, 1300 is fast (300 < 500) and 1600 is accepted (600 since 1000).
        boolean fast = sLastClickTime != 0 && now - sLastClickTime < MIN_CLICK_DELAY_TIME;
        if (!fast) {
            sLastClickTime = now;
        }
        return fast;
    }
}
