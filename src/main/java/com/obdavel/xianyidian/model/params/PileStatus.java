/*
 * Carries the state code of one pile, plus a session id and a server message. Zero and positive
 * codes are pile states reported by the platform. Negative codes are error outcomes of an action
 * such as start, stop, rule loading or network access.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 电桩状态
 *
 */
public class PileStatus extends BaseData {

    private static final long serialVersionUID = 6062818075292167107L;

    public static final int PILE_STATUS_SUCCESS = 0;               //正常，桩空闲状态，用户可正常操作桩
    public static final int PILE_STATUS_ERROR_USING = 1;         //正常，桩正在使用中
    public static final int PILE_STATUS_ERROR_AWAIT = 2;         //正常，桩在线，但状态暂不适合开启充电
    public static final int PILE_STATUS_ERROR_FAULT = 3;         //正常，桩故障
    public static final int PILE_STATUS_ERROR_DISCONNECTED = 4;  //正常，桩连接断开（未接线）
    public static final int PILE_STATUS_ERROR_NOCOMMAND = 5;     //正常，桩未响应该次指令
    public static final int PILE_STATUS_ERROR_NET_ERROR = 7;     //正常，请求桩数据时组网接口返回错误
    public static final int PILE_STATUS_ERROR_OFFLINE = 1000;    //正常，桩离线


    /**
     * Compared against the constants in this class. A value that matches none of them has no named
     * meaning here.
     */
    public int state;

    /**
     * For this code the reason text arrives in msg, so show msg rather than a fixed text.
     */
    public static final int PILE_STATUS_ERROR_OTHER = -1;           //错误，其他错误（状态码为-1会在msg字段有提示）
    public static final int PILE_STATUS_ERROR_NET = -2;             //错误，手机网络错误
    public static final int PILE_STATUS_ERROR_UPDATE = -3;          //错误，桩更新状态
    public static final int PILE_STATUS_ERROR_START = -4;           //错误，启动充电失败
    public static final int PILE_STATUS_ERROR_STOP = -5;            //错误，停止充电失败
    public static final int PILE_STATUS_ERROR_NODATA = -6;          //错误，平台无数据
    public static final int PILE_STATUS_ERROR_RULE = -7;            //错误，规则请求失败
    public static final int PILE_STATUS_ERROR_STOP_TIMEOUT = -8;       //停止超时
    public static final int PILE_STATUS_ERROR_START_TIMEOUT = -9;       //启动超时
    public static final int PILE_STATUS_ERROR_UPDATE_APP = -10;        //运营商是运行本地规则，需要更新APP

    /**
     * Has the same value, -10, as PILE_STATUS_ERROR_UPDATE_APP, so a state of -10 matches both
     * constants and a switch cannot hold both as separate cases.
     */
    public static final int PILE_STATUS_ERROR_NO_SUPPORT_NOW = -10;       //暂不支持换电的场站
    public static final int PILE_STATUS_ERROR_HAS_ORDER = -11;       //有无需支付的订单
    public static final int PILE_STATUS_ERROR_NO_CREDIT = -12;          //信用分过低
    public static final int PILE_STATUS_ERROR_SHORT_MONEY = -13;       //余额不足（最低开启充电）

    public String sid;
    public String msg;

}
