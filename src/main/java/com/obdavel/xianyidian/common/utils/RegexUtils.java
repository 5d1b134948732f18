/*
 * Format checks for phone, e-mail, taxpayer number and user name. Each returns false for null
 * instead of throwing, and each pattern must match the whole string.
 */
package com.obdavel.xianyidian.common.utils;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class RegexUtils {

    // 手机号：1 开头的 11 位数字，第二位 3-9
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    // 纳税人识别号：15、18 或 20 位数字/大写字母（18 位为统一社会信用代码）
    private static final Pattern TAX_NUMBER = Pattern.compile("^([0-9A-Z]{15}|[0-9A-Z]{18}|[0-9A-Z]{20})$");
    // 用户名：汉字、字母、数字、下划线
    private static final Pattern USER_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]+$");

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isTaxNumber(String taxNumber) {
        return taxNumber != null && TAX_NUMBER.matcher(taxNumber).matches();
    }

    /**
     * 用户名只能含汉字、字母、数字、下划线，长度不超过 12 个汉字或 24 个英文（汉字算 2 个长度）
     */
    public static boolean validateUserName(String name) {
        if (name == null || !USER_NAME.matcher(name).matches()) {
            return false;
        }
        int length = 0;
        for (char c : name.toCharArray()) {
            // The pattern admits only ASCII letters, digits, underscore and CJK, so c < 128
            // separates the 1-unit chars from the 2-unit ones. Example: two CJK chars plus "ab"
            // give 6, while 13 CJK chars give 26 and fail.
            length += c < 128 ? 1 : 2;
        }
        return length <= 24;
    }
}
