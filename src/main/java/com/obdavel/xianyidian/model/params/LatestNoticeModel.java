/*
 * A network payload of five latest ids, one for each message category, each a long that defaults
 * to 0.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 各类消息的最新id，用于判断是否有新消息
 */
public class LatestNoticeModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public long msg_id;
    public long bill_id;
    public long id;
    public long comp_id;
    public long receipt_id;
}
