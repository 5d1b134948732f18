/*
 * Keeps a static list of SwipeBackPage objects, one per Activity, matched by identity. For each
 * activity, onCreate adds a page, onPostCreate wraps its content, and onDestroy removes it, in
 * that order.
 */
package com.obdavel.xianyidian.common.widget.swipeback;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动返回：在 Activity 的 onCreate / onPostCreate / onDestroy 里调用，每个 Activity 一页。
 */
public class SwipeBackHelper {

    /**
     * Static, so each page holds its Activity until onDestroy removes it.
     */
    private static final List<SwipeBackPage> pages = new ArrayList<>();

    public static void onCreate(Activity activity) {
        pages.add(new SwipeBackPage(activity));
    }

    /** 布局设好后把内容装进可滑动的容器 */
    public static void onPostCreate(Activity activity) {
        getCurrentPage(activity).onPostCreate();
    }

    public static void onDestroy(Activity activity) {
        pages.remove(getCurrentPage(activity));
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        for (SwipeBackPage page : pages) {
            if (page.activity == activity) {
                return page;
            }
        }
        // Returns null for an activity that never went through onCreate here.
        return null;
    }
}
