/*
 * Alias of PhoneUtils.isPhoneNumber, with the same rule.
 */
package com.obdavel.common.lib.log;

/**
 * 手机号校验，规则同 PhoneUtils
 */
public class PhoneValidator {

    public static boolean isPhone(String phone) {
        return PhoneUtils.isPhoneNumber(phone);
    }
}
