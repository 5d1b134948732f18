/*
 * A thin wrapper over one private SharedPreferences file. Each call looks the file up by name,
 * writes are committed with apply, and clear wipes every key in that file.
 */
package com.obdavel.xianyidian.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 申请建桩填写过程中的暂存数据（填写完成或放弃后 clear）
 */
public class SpUtil {

    private static final String NAME = "hope_apply";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get that follows sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
