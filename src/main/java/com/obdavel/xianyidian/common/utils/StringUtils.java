/*
 * Rounds floats for display and measures the great-circle distance between two coordinates,
 * longitude first, either in kilometres as text or in whole metres.
 */
package com.obdavel.xianyidian.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * 数字格式化与两点间距离
 */
public class StringUtils {

    // 地球平均半径（米）
    private static final double EARTH_RADIUS = 6371000;

    /**
     * 保留一位小数（四舍五入），如 12.345f → 12.3f
     */
    public static float formartFloat(float value) {
        // Float.toString avoids the float's binary expansion. Example: 12.35f becomes "12.35" and
        // rounds to 12.4.
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * 金额保留两位小数，如 12.5f → "12.50"
     */
    public static String formartMoney(float money) {
        // toPlainString never uses exponent notation.
        return new BigDecimal(Float.toString(money)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 两点间距离（千米，保留两位小数），经度在前，如 "3.25"
     */
    public static String getDistance(double lng1, double lat1, double lng2, double lat2) {
        // Locale.US keeps a dot as the decimal separator.
        return String.format(Locale.US, "%.2f", getDistanceMeter(lng1, lat1, lng2, lat2) / 1000);
    }

    /**
     * 两点间距离（米），经度在前
     */
    public static int getDistanceM(double lng1, double lat1, double lng2, double lat2) {
        return (int) Math.round(getDistanceMeter(lng1, lat1, lng2, lat2));
    }

    /**
     * 半正矢（haversine）公式计算球面距离
     */
    private static double getDistanceMeter(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Math.min clamps rounding error so asin never gets a value above 1. Example: one degree
        // of latitude gives about 111195 m.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * 是否手机号
     */
    public static boolean isPhoneNumber(String phone) {
        return RegexUtils.isMobileNO(phone);
    }
}
