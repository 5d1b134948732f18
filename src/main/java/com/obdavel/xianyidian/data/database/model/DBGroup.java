/*
 * ORMLite row for a group: a database-generated integer id and a name.
 */
package com.obdavel.xianyidian.data.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 分组
 */
@DatabaseTable(tableName = "tb_group")
public class DBGroup {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField(columnName = "name")
    public String name;
}
