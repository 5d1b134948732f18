/*
 * Formats timestamps and durations for display. All date output goes through format, which builds
 * a new SimpleDateFormat with Locale.CHINA in the default time zone on each call. Second-based
 * methods multiply by 1000 before formatting, and getMessageTimeString picks a pattern by
 * comparing the calendar year and day of year with now.
 */
package com.obdavel.xianyidian.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。参数名带 millis 的是毫秒，带 seconds 的是秒（服务器时间戳）
 */
public class TimeUtil {

    private static final long SEVEN_DAYS = 7L * 24 * 60 * 60 * 1000;

    private static String format(long millis, String pattern) {
        // A fresh formatter is made on each call, since SimpleDateFormat is not thread-safe and is
        // not shared.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 如 "2019-03-08"
     */
    public static String getFormatedDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * 按给定格式
     */
    public static String getFormatedDateTime(double millis, String pattern) {
        // The cast drops any fraction of a millisecond.
        return format((long) millis, pattern);
    }

    /**
     * 如 "2019-03-08 12:30"（前 10 位是日期，第 11 位起是时间）
     */
    public static String getSecondFormatedDateTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * 秒级时间戳，如 "2019-03-08 12:30"
     */
    public static String getThirdFormatedDateTime(long seconds) {
        return format(seconds * 1000, "yyyy-MM-dd HH:mm");
    }

    public static String getThirdFormatedDateTime(String seconds) {
        // Surrounding spaces are trimmed; a non-numeric string throws NumberFormatException.
        return getThirdFormatedDateTime(Long.parseLong(seconds.trim()));
    }

    /**
     * 秒级时间戳，如 "03-08 12:30"
     */
    public static String getFormatedDateTimeHM(long seconds) {
        return format(seconds * 1000, "MM-dd HH:mm");
    }

    /**
     * 秒级时间戳所在的月份（1-12）
     */
    public static int getMonth(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        // Calendar.MONTH counts from 0, hence the + 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 今天的日期，如 20190308
     */
    public static int getCurrentDate() {
        // Example: the yyyyMMdd output "20190308" parses to the int 20190308, so dates compare in
        // order as plain numbers.
        return Integer.parseInt(format(System.currentTimeMillis(), "yyyyMMdd"));
    }

    /**
     * 七天后的日期，如 "2019年03月15日"
     */
    public static String getDateAfterSevenDaysFromCurrent() {
        return getDateAfterSevenDaysFromTime(System.currentTimeMillis());
    }

    public static String getDateAfterSevenDaysFromTime(long millis) {
        // Adds a fixed 7 x 24 hours in milliseconds rather than seven calendar days.
        return format(millis + SEVEN_DAYS, "yyyy年MM月dd日");
    }

    /**
     * 时长（秒），如 3725 → "1小时2分钟5秒"，125 → "2分钟5秒"，5 → "5秒"
     */
    public static String getCostTime(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (h > 0) {
            sb.append(h).append("小时");
        }
        // Minutes are shown whenever hours are, even when zero: 3600 gives "1小时0分钟0秒".
        if (h > 0 || m > 0) {
            sb.append(m).append("分钟");
        }
        return sb.append(s).append("秒").toString();
    }

    /**
     * 时长（秒），不显示秒，如 3725 → "1小时2分钟"，125 → "2分钟"
     */
    public static String getCostTimeWithoutSecond(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60;
        // A duration under a minute still shows minutes: 45 gives "0分钟".
        return h > 0 ? h + "小时" + m + "分钟" : m + "分钟";
    }

    /**
     * 计时（毫秒），如 3725000 → "01:02:05"
     */
    public static String getTimeCount(long millis) {
        long total = millis / 1000;
        // Hours do not wrap at 24: 100 hours gives "100:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60);
    }

    /**
     * 消息时间（毫秒）：今天 "12:30"，昨天 "昨天 12:30"，今年 "03-08 12:30"，更早 "2018-03-08"
     */
    public static String getMessageTimeString(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        // A different year always shows the full date, so Dec 31 viewed on Jan 1 is not shown as
        // yesterday.
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            return format(millis, "yyyy-MM-dd");
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return format(millis, "HH:mm");
        } else if (days == 1) {
            return format(millis, "昨天 HH:mm");
        }
        // Future times in the same year also end up here, because days is then negative.
        return format(millis, "MM-dd HH:mm");
    }
}
