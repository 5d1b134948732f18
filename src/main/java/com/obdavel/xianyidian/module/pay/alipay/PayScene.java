/*
 * Names the three scenes AliPayHelper uses to pick an order subject.
 */
package com.obdavel.xianyidian.module.pay.alipay;

/**
 * 支付场景：充电账单、保证金、换电收银台
 */
public class PayScene {

    public enum SceneType {
        CHARGE, DEPOSIT, CHANGE
    }
}
