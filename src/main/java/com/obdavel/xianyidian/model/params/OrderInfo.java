/*
 * One prepaid-order payload shared by three payment channels, where each channel reads only its
 * own fields.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 预支付订单：支付宝用order_no，微信用prepayid等字段，银联用tn
 */
public class OrderInfo extends BaseData {

    private static final long serialVersionUID = 1L;

    public String order_no;
    /**
     * The amount in fen as a string, so "1250" means 12.50 yuan.
     */
    public String money;       // 金额（分）
    public long create_time;   // 下单时间
    // 微信支付
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
    // 银联支付流水号
    public String tn;
}
