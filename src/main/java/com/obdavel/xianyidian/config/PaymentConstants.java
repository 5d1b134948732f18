/*
 * Integer codes for payment methods and payment actions, plus lookups that turn a method code into
 * a display name or a logo drawable id.
 */
package com.obdavel.xianyidian.config;

import com.obdavel.xianyidian.R;

public class PaymentConstants {
    /**
     * Code 5 is not assigned. TYPE_UNKNOWN and 5 both fall to the default branches below.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_BAIDU = 1;
    public static final int TYPE_ZHIFUBAO = 2;
    public static final int TYPE_WEIXIN = 3;
    public static final int TYPE_YINLIAN = 4;
    public static final int TYPE_BALANCE = 6;

    /**
     * Action codes run from 100 to 103, with recharge at 100 and order at 101.
     */
    public static final int PAY_ACTION_ORDER = 101;
    public static final int PAY_ACTION_RECHARGE = 100;
    public static final int PAY_ACTION_DEPOSIT = 102;
    public static final int PAY_ACTION_ALTON_H5 = 103;

    /**
     * Each of the five known method codes maps to its own name. Any other code, including 0, gives
     * the unknown label.
     */
    public static String getPayNameByPayType(int mPayType) {
        String payName;
        switch (mPayType) {
            case TYPE_ZHIFUBAO:
                payName = "支付宝";
                break;
            case TYPE_WEIXIN:
                payName = "微信";
                break;
            case TYPE_YINLIAN:
                payName = "银联";
                break;
            case PaymentConstants.TYPE_BAIDU:
                payName = "百度钱包";
                break;
            case PaymentConstants.TYPE_BALANCE:
                payName = "余额";
                break;
            default:
                payName = "未知";
                break;
        }
        return payName;
    }

    /**
     * Balance, unknown and any other unlisted code leave id at 0, so callers receive no drawable
     * and must handle 0.
     */
    public static int getLogoByPayType(int mPayType) {
        int id = 0;
        switch (mPayType) {
            case PaymentConstants.TYPE_BAIDU:
                id = R.drawable.logo_baidu;
                break;
            case PaymentConstants.TYPE_WEIXIN:
                id = R.drawable.wxpay_logo;
                break;
            case PaymentConstants.TYPE_YINLIAN:
                id = R.drawable.logo_unionpay;
                break;
            case PaymentConstants.TYPE_ZHIFUBAO:
                id = R.drawable.alipay_logo;
                break;
        }
        return id;
    }
}
