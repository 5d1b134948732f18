/*
 * A network payload for one charge session, mixing numeric status, soc and duration with string
 * amounts that need parsing.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 充电进度/结算数据
 */
public class PileChargingData extends BaseData {

    private static final long serialVersionUID = 1L;

    public int status;         // 状态：2已结束，3异常
    public String msg;         // 异常信息
    public String sid;
    public int soc;            // 电量百分比
    public String money;       // 费用（元）
    public String electory;    // 电量（度）
    public String current;     // 电流
    public String voltage;     // 电压
    /**
     * Seconds; for example, 5400 means 1 h 30 min.
     */
    public long time;          // 充电时长（秒）
    public String rest_time;
    public String start_time;
    public String end_time;
    public ChargeRuleInfo ruleInfo; // 本次充电的计费信息，本地设置
}
