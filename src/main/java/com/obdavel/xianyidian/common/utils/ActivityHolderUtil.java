/*
 * Tracks the foreground activity in one eagerly created instance. The activity is held only
 * weakly, so once it is garbage-collected getCurrentActivity returns null even if
 * setCurrentActivity(null) was never called.
 */
package com.obdavel.xianyidian.common.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 持有当前处于前台的界面（onResume 设置，onPause 清空）
 */
public class ActivityHolderUtil {

    private static final ActivityHolderUtil instance = new ActivityHolderUtil();

    private WeakReference<Activity> currentActivity;

    public static ActivityHolderUtil getInstance() {
        return instance;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }
}
