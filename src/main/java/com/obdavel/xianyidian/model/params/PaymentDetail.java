/*
 * A plain holder for a payment method's name and its description lines.
 */
package com.obdavel.xianyidian.model.params;

import java.util.List;

/**
 * 支付方式说明：名称和说明条目
 */
public class PaymentDetail {

    public String name;
    public List<String> items;
}
