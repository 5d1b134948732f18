package com.unionpay;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for UnionPay's UPPayAssistEx (the UPPayAssistEx.jar + native payment plugin, which no
 * registry serves). Only the member the app calls. Billing: no payment is ever made; startPay
 * answers that the UnionPay payment plugin is not installed.
 */
public class UPPayAssistEx {

    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Toast.makeText(context, "未安装银联支付控件，无法支付", Toast.LENGTH_SHORT).show();
        return PLUGIN_NOT_FOUND;
    }
}
