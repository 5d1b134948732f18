/*
 * Keeps one process-wide list of live activities, added by pushActivity and removed by
 * popActivity, so that finishActivity can close every open instance of a given class. isExistTask
 * works separately from the list and asks the system whether a running task is rooted at a class.
 */
package com.obdavel.xianyidian.presenter.ui.stack;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开界面的栈：创建时压入，销毁时弹出，可按类关闭界面
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭栈中所有该类的界面
     */
    public void finishActivity(Class<? extends Activity> cls) {
        // Loops over a copy so that removing from activities inside the loop does not throw
        // ConcurrentModificationException. The match is on the exact class, so subclasses stay
        // open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 系统任务中是否已有以该界面为根的任务（应用已在运行）
     */
    public static boolean isExistTask(Context context, Class<? extends Activity> cls) {
        ComponentName component = new ComponentName(context, cls);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the ten most recent tasks are examined, so a matching task older than those reports
        // false.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (component.equals(task.baseActivity)) {
                    return true;
                }
            }
        }
        return false;
    }
}
