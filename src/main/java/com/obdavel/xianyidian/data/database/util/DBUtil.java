/*
 * Static helpers over CacheDao for the key-value cache, with a new CacheDao made per call.
 * getCache and saveCache pass objects straight through. The JSON pair stores a string made by a
 * copied mapper that ignores getters, and reads it back by parsing into the given class.
 */
package com.obdavel.xianyidian.data.database.util;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obdavel.xianyidian.data.database.dao.CacheDao;
import com.obdavel.xianyidian.data.network.utils.JsonUtil;

import java.io.Serializable;

/**
 * 数据库缓存的便捷入口：按key存取序列化对象，或以JSON形式存取
 */
public class DBUtil {

    /** JSON缓存只读写公开字段，不调用模型上的计算方法 */
    private static final ObjectMapper mJsonMapper = JsonUtil.getMapper().copy()
            .setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE);

    /**
     * @return 缓存的对象，没有时为null
     */
    public static Object getCache(String key) {
        return new CacheDao().getCache(key);
    }

    public static void saveCache(String key, Serializable object) {
        new CacheDao().saveCache(key, object);
    }

    /**
     * @return 按cls解析的缓存JSON，没有或解析失败时为null
     */
    public static Object getCacheByJson(String key, Class<?> cls) {
        Object json = getCache(key);
        // A key that holds a non-string value is treated as missing, so this returns null rather
        // than throwing.
        if (!(json instanceof String)) {
            return null;
        }
        try {
            // Any parse error is printed and reported as null, the same as a missing key.
            return mJsonMapper.readValue((String) json, cls);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    public static void saveCacheByJson(String key, Object object) {
        try {
            // If serialization fails, nothing is saved, so any earlier value for the key stays.
            saveCache(key, mJsonMapper.writeValueAsString(object));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
