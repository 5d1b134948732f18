/*
 * ORMLite row for a key-value cache table: key is the primary id, and value uses a long-string
 * column so large serialized text fits.
 */
package com.obdavel.xianyidian.data.database.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 键值缓存，value为序列化后的对象字符串；同一key只保留一行
 */
@DatabaseTable(tableName = "tb_cache")
public class DBCache {

    @DatabaseField(id = true, columnName = "key")
    public String key;

    @DatabaseField(columnName = "value", dataType = DataType.LONG_STRING)
    public String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
