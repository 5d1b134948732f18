/*
 * A network payload naming the pile in use by pile_id, pile_code and sid, plus a flag saying
 * whether it is starting.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 当前用户正在使用的电桩
 */
public class PileCode extends BaseData {

    private static final long serialVersionUID = 1L;

    public String pile_id;
    public String pile_code;
    public String sid;
    public boolean is_starting; // 是否正在启动
}
