/*
 * Detects three map apps by package name and launches driving navigation in them through their URI
 * schemes. startGaoDeMap and startTengXunMap first convert the coordinates with baidu2gaode, while
 * startBaiDuMap passes them unchanged. Each launcher builds its intent and starts it only if the
 * matching install check passes; otherwise it does nothing.
 */
package com.obdavel.xianyidian.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.obdavel.xianyidian.presenter.app.YdApplication;

public class MapUtils {

    /**
     * Pi times 3000 over 180, the angular scale used by the small sine and cosine corrections in
     * baidu2gaode.
     */
    private static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * Every install check queries the package manager afresh; nothing is cached.
     */
    public static boolean isInstallBaiDuMap() {
        return isInstallByread("com.baidu.BaiduMap");
    }

    public static boolean isInstallGaoDeMap() {
        return isInstallByread("com.autonavi.minimap");
    }

    public static boolean isInstallTengXunMap() {
        return isInstallByread("com.tencent.map");
    }

    /**
     * Converts the coordinates with baidu2gaode before building the URI. The intent starts only
     * when the app is installed.
     */
    public static void startGaoDeMap(Context context, double eLatitude, double eLongitude) {
        double[] latLng = baidu2gaode(eLatitude, eLongitude);
        if (latLng != null && latLng.length == 2) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=appname" + "&lat=" + latLng[0] + "&lon=" + latLng[1] + "&dev=0" + "&style=0"));
            if (isInstallGaoDeMap()) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * The location name is URL-encoded, and the coordinates are used as given.
     */
    public static void startBaiDuMap(Context context, double eLatitude, double eLongitude, String eLocation) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?origin=我的位置" + "&destination=latlng:" + eLatitude + "," + eLongitude + "| name:" + Uri.encode(eLocation) + "&mode=driving"));
        if (isInstallBaiDuMap()) {
            context.startActivity(intent);
        }
    }

    public static void startTengXunMap(Context context, double eLatitude, double eLongitude, String eLocation) {
        double[] latLng = baidu2gaode(eLatitude, eLongitude);
        if (latLng != null && latLng.length == 2) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(eLocation) + "&tocoord=" + latLng[0] + "," + latLng[1] + "&policy=1&referer=" + context.getPackageName()));
            if (isInstallTengXunMap()) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Treats an app as installed when the package manager knows its package.
     */
    public static boolean isInstallByread(String packageName) {
        try {
            // Using the application context lets callers check without passing a Context; only
            // NameNotFoundException maps to false.
            YdApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Subtracts fixed offsets, turns the point into polar form with small corrections to radius
     * and angle, and converts back, returning a new array of latitude then longitude; it never
     * returns null. For example, input (0.006, 0.0065) gives x and y of 0, so the radius is 0 and
     * the result is (0, 0).
     */
    public static double[] baidu2gaode(double bd_lat, double bd_lon) {
        double[] latLng = new double[2];
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        latLng[0] = z * Math.sin(theta);
        latLng[1] = z * Math.cos(theta);
        return latLng;
    }
}
