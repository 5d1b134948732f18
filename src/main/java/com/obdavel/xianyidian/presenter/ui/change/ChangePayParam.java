/*
 * Read-only triple of data, sign and timestamp strings, with getters only and no setters or
 * constructor.
 */
package com.obdavel.xianyidian.presenter.ui.change;

/**
 * H5 emitOrderPay 的参数，原样提交下单
 */
public class ChangePayParam {

    private String data;
    private String sign;
    private String timestamp;

    public String getData() {
        return data;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
