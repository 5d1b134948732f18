/*
 * Holds one shared string constant, UNIONPAY_MODEL, whose value is "00".
 */
package com.obdavel.xianyidian.config;

public class UnionPayConstants {
    public static final String UNIONPAY_MODEL = "00";
}
