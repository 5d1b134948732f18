/*
 * Wraps one private SharedPreferences file, named "configuration_" plus a caller-given suffix,
 * with typed put, get, remove and clear calls. Every write opens its own editor and ends it with
 * either commit, which writes to disk before returning, or apply, which updates memory at once and
 * writes in the background; the forms without the boolean pick apply. Getters without a default
 * fall back to -1 for numbers, false, an empty string or an empty set. Instances are not cached,
 * but instances built with the same name read and write the same file.
 */
package com.obdavel.xianyidian.data.persistent;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.obdavel.xianyidian.presenter.app.YdApplication;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * 基于{@link SharedPreferences}封装的工具类。
 * <p>每个文件都创建一个{@code PreferencesUtil}的包装类
 * 此类用于控制单个文件的存取操作</p>
 */
public class PreferencesUtil {
    /**
     * Prefix for every file name, so get("user") opens the file "configuration_user".
     */
    public static final String DEFAULT_NAME = "configuration_";

    private SharedPreferences preferences;

    /**
     * Default store, backed by the file "configuration_0".
     */
    public static PreferencesUtil get() {
        return get("0");
    }

    public static PreferencesUtil get(String name) {
        return new PreferencesUtil(name);
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app; the constructor relies on
     * YdApplication already holding its context.
     */
    private PreferencesUtil(String name) {
        preferences = YdApplication.getAppContext().getSharedPreferences(DEFAULT_NAME + name, Context.MODE_PRIVATE);
    }

    public void put(@NonNull String key, @NonNull String value) {
        put(key, value, false);
    }

    /**
     * Each call edits a single key, so several puts mean several separate writes; commit blocks
     * the calling thread until the disk write finishes, and its boolean result is dropped here.
     */
    public void put(@NonNull String key, @NonNull String value, boolean isCommit) {
        if (isCommit) {
            preferences.edit().putString(key, value).commit();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public String getString(@NonNull String key) {
        return getString(key, "");
    }

    public String getString(@NonNull String key, @NonNull String defaultValue) {
        // The stored type must match: reading a key that was saved through a different put
        // overload throws ClassCastException.
        return preferences.getString(key, defaultValue);
    }

    public void put(@NonNull String key, int value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, int value, boolean isCommit) {
        if (isCommit) {
            preferences.edit().putInt(key, value).commit();
        } else {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public int getInt(@NonNull String key) {
        // -1 is returned both for a missing key and for a stored -1; the same holds for getLong
        // and getFloat, so use contains to tell the two cases apart.
        return getInt(key, -1);
    }

    public int getInt(@NonNull String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void put(@NonNull String key, long value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, long value, boolean isCommit) {
        if (isCommit) {
            preferences.edit().putLong(key, value).commit();
        } else {
            preferences.edit().putLong(key, value).apply();
        }
    }

    public long getLong(@NonNull String key) {
        return getLong(key, -1);
    }

    public long getLong(@NonNull String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void put(@NonNull String key, float value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, float value, boolean isCommit) {
        if (isCommit) {
            preferences.edit().putFloat(key, value).commit();
        } else {
            preferences.edit().putFloat(key, value).apply();
        }
    }

    public float getFloat(@NonNull String key) {
        return getFloat(key, -1);
    }

    public float getFloat(@NonNull String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void put(@NonNull String key, boolean value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, boolean value, boolean isCommit) {
        if (isCommit) {
            preferences.edit().putBoolean(key, value).commit();
        } else {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    public boolean getBoolean(@NonNull String key) {
        // A missing key and a stored false both read as false.
        return getBoolean(key, false);
    }

    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void put(@NonNull String key, @NonNull Set<String> values) {
        put(key, values, false);
    }

    public void put(@NonNull String key, @NonNull Set<String> values, boolean isCommit) {
        if (isCommit) {
            preferences.edit().putStringSet(key, values).commit();
        } else {
            preferences.edit().putStringSet(key, values).apply();
        }
    }

    public Set<String> getStringSet(@NonNull String key) {
        // The default is an immutable empty set, so adding to the result for a missing key throws
        // UnsupportedOperationException.
        return getStringSet(key, Collections.<String>emptySet());
    }

    public Set<String> getStringSet(@NonNull String key, @NonNull Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }


    /**
     * Returns every key in this file with its value boxed by its stored type.
     */
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    public boolean contains(@NonNull String key) {
        return preferences.contains(key);
    }


    public void remove(@NonNull String key) {
        remove(key, false);
    }

    public void remove(@NonNull String key, boolean isCommit) {
        if (isCommit) {
            preferences.edit().remove(key).commit();
        } else {
            preferences.edit().remove(key).apply();
        }
    }


    public void clear() {
        clear(false);
    }

    /**
     * Removes every key of this file only; other "configuration_" files stay untouched.
     */
    public void clear(boolean isCommit) {
        if (isCommit) {
            preferences.edit().clear().commit();
        } else {
            preferences.edit().clear().apply();
        }
    }

}
