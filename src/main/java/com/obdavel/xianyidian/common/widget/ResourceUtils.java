/*
 * Resolves colour and drawable resources through the application context, using the Context
 * methods on API 23 and 21 and up, and the Resources methods on older versions.
 */
package com.obdavel.xianyidian.common.widget;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import com.obdavel.xianyidian.presenter.app.YdApplication;

public class ResourceUtils {


    public static int getColor(@ColorRes int resColorId) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? YdApplication.getAppContext().getColor(resColorId) :
                YdApplication.getAppContext().getResources().getColor(resColorId);
    }


    /**
     * On API 21 and up the drawable is resolved with the application context's theme, not an
     * Activity's.
     */
    public static Drawable getDrawable(@DrawableRes int resId) {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? YdApplication.getAppContext().getDrawable(resId) :
                YdApplication.getAppContext().getResources().getDrawable(resId);
    }

}
