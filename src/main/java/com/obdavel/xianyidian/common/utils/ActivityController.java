/*
 * Keeps a static list of the app's base activities so they can all be closed together. Activities
 * register through add and leave through remove, and exitApp finishes each one not already
 * finishing, then empties the list.
 */
package com.obdavel.xianyidian.common.utils;

import com.obdavel.xianyidian.module.base.YdBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录所有已创建的 YdBaseActivity，用于退出应用时统一关闭
 */
public class ActivityController {

    private static final List<YdBaseActivity> activities = new ArrayList<>();

    public static void add(YdBaseActivity activity) {
        activities.add(activity);
    }

    public static void remove(YdBaseActivity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有记录的界面
     */
    public static void exitApp() {
        // 复制一份再遍历，finish 后 onDestroy 会从列表中移除
        for (YdBaseActivity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
