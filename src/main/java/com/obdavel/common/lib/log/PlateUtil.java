/*
 * Checks plate strings against two fixed patterns: 7-character standard plates and 8-character
 * new-energy plates.
 */
package com.obdavel.common.lib.log;

import java.util.regex.Pattern;

/**
 * 车牌号校验：省份简称 + 发牌机关字母 + 5位号码（不含I、O），
 * 新能源车牌为8位：省份简称 + 字母 + D/F + 5位，或 省份简称 + 字母 + 5位数字 + D/F
 */
public class PlateUtil {

    private static final String PROVINCE = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领]";
    private static final String LETTER = "[A-HJ-NP-Z]";
    private static final String CHAR = "[A-HJ-NP-Z0-9]";
    private static final Pattern NORMAL = Pattern.compile(
            "^" + PROVINCE + LETTER + CHAR + "{4}[A-HJ-NP-Z0-9挂学警港澳]$");
    private static final Pattern NEW_ENERGY = Pattern.compile(
            "^" + PROVINCE + LETTER + "([DF]" + CHAR + "\\d{4}|\\d{5}[DF])$");

    public static boolean isValidPlate(String plate) {
        return plate != null && (NORMAL.matcher(plate).matches() || NEW_ENERGY.matcher(plate).matches());
    }
}
