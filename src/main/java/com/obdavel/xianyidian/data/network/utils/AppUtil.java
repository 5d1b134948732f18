/*
 * Reads the running app's version name and version code from the package manager, using the
 * application context from YdApplication for both the manager and the package name. It also reads
 * the phone's device identifier when READ_PHONE_STATE is granted, and falls back to a fixed string
 * otherwise. Every method is static and keeps no state between calls.
 */
package com.obdavel.xianyidian.data.network.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.presenter.app.YdApplication;

public class AppUtil {


    /**
     * @return 返回当前程序版本名
     */
    public static String getAppVersionName() {
        PackageManager pm = YdApplication.getAppContext().getPackageManager();
        PackageInfo pi = null;
        try {
            // Flags 0 ask for basic package info only, which already carries versionName and
            // versionCode.
            pi = pm.getPackageInfo(YdApplication.getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        String versionName = pi.versionName;
        return versionName;
    }

    /**
     * 返回当前程序版本号
     */
    public static int getAppVersionCode() {
        PackageManager pm = YdApplication.getAppContext().getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(YdApplication.getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }

        int versionCode = pi.versionCode;
        return versionCode;
    }

    @Deprecated
    public static String getDeviceId() {
        // Fallback returned when the telephony service is absent, the permission is missing or the
        // platform reports no id.
        String deviceId = "000000";
        TelephonyManager tm = (TelephonyManager) YdApplication.getAppContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (null != tm) {
            // Without READ_PHONE_STATE the telephony call is skipped and the fallback is returned
            // at once.
            if (ActivityCompat.checkSelfPermission(YdApplication.getAppContext(), android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return deviceId;
            } else {
                deviceId = tm.getDeviceId();
                Logger.log("Device id :" + deviceId);
                // A granted call can still yield null, so the fallback replaces it after the raw
                // value has been logged.
                if (deviceId == null) {
                    deviceId = "000000";
                }
            }
        }
        return deviceId;
    }

}
