/*
 * Jackson conversion through one static ObjectMapper shared by the singleton and by
 * getObjectMapper, configured once so unknown JSON properties are skipped instead of failing.
 * toJson and fromJson catch any exception, print it and return null, so callers have to treat null
 * as a failed conversion.
 */
package com.obdavel.xianyidian.sdk.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 本地保存用的 json 转换（Jackson），转换失败时返回 null
 */
public class JsonUtil2 {

    private static final JsonUtil2 instance = new JsonUtil2();
    private static final ObjectMapper mapper = new ObjectMapper();

    static {
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public static JsonUtil2 getInstance() {
        return instance;
    }

    /**
     * The mapper is shared, so changing its configuration through this getter also changes how
     * toJson and fromJson behave.
     */
    public static ObjectMapper getObjectMapper() {
        return mapper;
    }

    public String toJson(Object object) {
        try {
            return mapper.writeValueAsString(object);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        try {
            return mapper.readValue(json, clazz);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }
}
