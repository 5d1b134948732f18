/*
 * Validates phone strings as exactly 11 ASCII digits starting with 1.
 */
package com.obdavel.common.lib.log;

import java.util.regex.Pattern;

/**
 * 手机号校验：1开头的11位数字
 */
public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isPhoneNumber(String phone) {
        // null returns false; for example, "12345678901" matches, while "+12345678901" or a
        // 10-digit string does not.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }
}
