/*
 * Both public methods toggle the single SYSTEM_UI_FLAG_LIGHT_STATUS_BAR bit on the activity's
 * decor view: light mode sets it for dark icons, dark mode clears it, and every other visibility
 * flag is kept.
 */
package com.obdavel.xianyidian.presenter.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏文字颜色：浅色模式用深色文字图标（浅色背景），深色模式用白色文字图标（深色背景）。
 * Android 6.0 以下系统不支持，不做处理
 */
public class StatusBarUtil {

    public static void setStatusBarLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    public static void setStatusBarDarkMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first so that flags set elsewhere, such as fullscreen or
        // layout flags, survive the change.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
