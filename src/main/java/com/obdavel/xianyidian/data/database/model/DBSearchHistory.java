/*
 * ORMLite row for one station search history entry, with a generated id, name, address and type,
 * all public fields used directly.
 */
package com.obdavel.xianyidian.data.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 站点搜索历史
 */
@DatabaseTable(tableName = "tb_search_history")
public class DBSearchHistory {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField(columnName = "name")
    public String name;

    @DatabaseField(columnName = "address")
    public String address;

    @DatabaseField(columnName = "type")
    public int type;
}
