/*
 * Reads the app's own package info for version values and places phone calls. Each version getter
 * queries the package manager again through getPackageInfo, which turns the checked lookup
 * exception into an unchecked one.
 */
package com.obdavel.xianyidian.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 应用信息与拨号
 */
public class AppUtils {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 查询自身的包不会失败
            throw new IllegalStateException(e);
        }
    }

    /**
     * 版本号（versionCode）
     */
    public static int getAppVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * 版本名（versionName），如 "2.3.1"
     */
    public static String getAppVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 推送用的版本标签：版本名中的点换成下划线，如 "2.3.1" → "v2_3_1"
     */
    public static String getAppVersionNameTag(Context context) {
        // String.valueOf keeps a null version name from throwing, but the result then becomes
        // "vnull".
        return "v" + String.valueOf(getAppVersionName(context)).replace('.', '_');
    }

    /**
     * 直接拨打电话（调用前已申请拨号权限）
     */
    @SuppressLint("MissingPermission")
    public static void callNumber(Activity activity, String number) {
        // ACTION_CALL places the call directly without stopping at the dialer, so the caller must
        // already hold the call permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
