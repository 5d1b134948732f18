/*
 * Two aliases for PhoneUtils.isPhoneNumber, so every phone check here shares one rule.
 */
package com.obdavel.common.lib.log;

/**
 * 字符串校验，手机号规则同 PhoneUtils
 */
public class StringUtil {

    public static boolean isMobileNumber(String phone) {
        return PhoneUtils.isPhoneNumber(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return PhoneUtils.isPhoneNumber(phone);
    }
}
