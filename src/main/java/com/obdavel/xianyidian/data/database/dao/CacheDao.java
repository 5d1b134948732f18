/*
 * Stores Serializable objects in the DBCache table as strings made by SerializeObject under a
 * string key. Reading turns the first row found for a key back into an object.
 */
package com.obdavel.xianyidian.data.database.dao;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.obdavel.xianyidian.data.database.DBHelper;
import com.obdavel.xianyidian.data.database.model.DBCache;
import com.obdavel.xianyidian.data.database.util.SerializeObject;

import java.io.Serializable;
import java.util.List;

public class CacheDao {
    private Dao<DBCache, Integer> dao;
    public CacheDao() {
        dao = DBHelper.getHelper().getDao(DBCache.class);
    }

    /**
     * 将对象通过序列化存入数据库
     */
    public boolean saveCache(String key, Serializable object) {
        // Returns false for a null or empty key, for a missing Dao, or when serialization or the
        // write throws.
        boolean ret = false;
        try {
            if (!TextUtils.isEmpty(key)) {
                String serableObject = SerializeObject.objectToString(object);
                DBCache cache = new DBCache();
                cache.setKey(key);
                cache.setValue(serableObject);
                if (dao != null) {
                    // createOrUpdate matches existing rows by the DBCache id field, not by the key
                    // column.
                    dao.createOrUpdate(cache);
                    ret = true;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return ret;
    }

    public Object getCache(String key) {
        Object object = null;
        try {
            QueryBuilder<DBCache, Integer> queryBuilder = dao.queryBuilder();
            // Filters on the "key" column. Any exception here, including one from the
            // deserialization below, is printed and yields null.
            List<DBCache> caches = queryBuilder.where().eq("key", key).query();
            if (caches != null && caches.size() != 0) {
                // When several rows share a key, only the first one the query returns is used.
                String value = caches.get(0).value;
                object = SerializeObject.stringToObject(value);
            } else {
                return null;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return object;
    }
}
