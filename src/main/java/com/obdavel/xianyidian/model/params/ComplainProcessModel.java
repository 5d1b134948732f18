/*
 * A network payload describing a complaint's progress. The status is a string code, and the three
 * timestamps are longs to multiply by 1000 for millisecond dates.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 申诉处理进度
 */
public class ComplainProcessModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public String complain_status; // 处理状态（"1"-"4"）
    public String type;         // 申诉类型
    public String money;        // 退款金额（元）
    public String money_source; // 钱款去向
    public long create_time;    // 提交时间（秒）
    public long proc_time;      // 处理时间（秒）
    public long finish_time;    // 完成时间（秒）
}
