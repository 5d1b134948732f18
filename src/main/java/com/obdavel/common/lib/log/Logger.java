/*
 * Static logger. Every overload funnels into the two println helpers, which print through
 * android.util.Log only after init has turned output on. Output is off with tag "Logger" until
 * init runs. The aliases differ only in priority and tag, and the format variants apply
 * String.format when arguments are given.
 */
package com.obdavel.common.lib.log;

import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具：init 打开开关后经 android.util.Log 输出，关闭时不输出
 */
public class Logger {

    private static boolean sEnabled = false;
    /**
     * Tag used by every overload that takes no tag argument.
     */
    private static String sTag = "Logger";

    /**
     * @param enabled 是否输出日志
     * @param tag     默认标签
     */
    public static void init(boolean enabled, String tag) {
        sEnabled = enabled;
        sTag = tag;
    }

    public static void v(String msg) {
        println(Log.VERBOSE, sTag, msg);
    }

    public static void d(Object msg) {
        println(Log.DEBUG, sTag, msg);
    }

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void debug(Object msg) {
        println(Log.DEBUG, sTag, msg);
    }

    public static void debug(String format, Object arg) {
        // The single argument becomes a one-element varargs array, so the format string should
        // consume exactly one argument.
        println(Log.DEBUG, sTag, format, arg);
    }

    public static void debugFormat(String format, Object... args) {
        println(Log.DEBUG, sTag, format, args);
    }

    public static void i(Object msg) {
        println(Log.INFO, sTag, msg);
    }

    public static void info(Object msg) {
        println(Log.INFO, sTag, msg);
    }

    public static void info(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    /**
     * A call with only a string resolves here rather than to log(String, Object...), since Java
     * picks fixed-arity overloads before varargs ones.
     */
    public static void log(Object msg) {
        println(Log.INFO, sTag, msg);
    }

    public static void log(String format, Object... args) {
        println(Log.INFO, sTag, format, args);
    }

    public static void logFormat(String format, Object... args) {
        println(Log.INFO, sTag, format, args);
    }

    public static void print(String format, Object... args) {
        println(Log.INFO, sTag, format, args);
    }

    public static void warn(Object msg) {
        println(Log.WARN, sTag, msg);
    }

    public static void e(String msg) {
        println(Log.ERROR, sTag, msg);
    }

    public static void e(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    public static void error(String msg) {
        println(Log.ERROR, sTag, msg);
    }

    public static void a(String msg) {
        println(Log.ASSERT, sTag, msg);
    }

    /**
     * 输出对象的各字段（JSON形式）
     */
    public static void dump(Object obj) {
        if (sEnabled) {
            // The switch is checked first, so disabled logging skips Gson serialization.
            println(Log.DEBUG, sTag, new Gson().toJson(obj));
        }
    }

    /**
     * 格式化输出JSON文本，不是JSON时原样输出
     */
    public static void json(String json) {
        if (!sEnabled || json == null) {
            return;
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                // Pretty-printed with 2-space indents; text starting with neither bracket is
                // printed trimmed but otherwise unchanged.
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException e) {
            // 非法JSON，原样输出
        }
        println(Log.DEBUG, sTag, text);
    }

    private static void println(int priority, String tag, Object msg) {
        if (sEnabled) {
            // String.valueOf turns a null message into "null".
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    /**
     * 按 String.format 格式化后输出；无参数时原样输出
     */
    private static void println(int priority, String tag, String format, Object... args) {
        if (sEnabled) {
            // Without arguments the text is printed as is, so a literal % never passes through
            // String.format.
            Log.println(priority, tag, args.length == 0 ? String.valueOf(format) : String.format(format, args));
        }
    }
}
