/*
 * Order result with public fields. isWeChat only compares type with 5, so any other type,
 * including an unset 0, gives false.
 */
package com.obdavel.xianyidian.presenter.ui.change;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 换电收银台下单结果：type 5 为微信（带预支付参数），其余走支付宝
 */
public class ChangePayOrderResult extends BaseData {

    public int type;
    public String order_no;
    public String money;       // 金额（分）
    // 微信支付
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;

    public boolean isWeChat() {
        return type == 5;
    }
}
