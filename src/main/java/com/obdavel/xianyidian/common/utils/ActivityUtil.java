/*
 * Helpers for moving between screens. Both start methods apply the same slide animation pair,
 * finishActivity closes only real activities, and dialing is passed on to AppUtils.
 */
package com.obdavel.xianyidian.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obdavel.xianyidian.R;

/**
 * 界面跳转：统一使用进入/退出动画
 */
public class ActivityUtil {

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // This must follow the start call directly so the animation applies to this transition.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * 关闭界面；传入的不是 Activity 时不做处理
     */
    public static void finishActivity(Context context) {
        // An application or service context is ignored rather than cast.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 拨打电话
     */
    public static void callNumber(Activity activity, String number) {
        AppUtils.callNumber(activity, number);
    }
}
