/*
 * A serializable search row; type 1 or 2 decides whether name and address describe a station or a
 * history entry.
 */
package com.obdavel.xianyidian.model.params;

import java.io.Serializable;

/**
 * 站点搜索列表的一项
 */
public class SearchEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;        // 1充电站，2搜索历史
    public String name;
    public String address;
}
