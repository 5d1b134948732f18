package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask (the Alipay SDK's cashier, which needs the Alipay app and a merchant
 * account). Only the members the app calls. Billing: no payment is ever made; payV2 answers as the
 * SDK does when the user leaves the cashier, resultStatus 6001 (cancelled), and 4000 (order failed)
 * for an empty order.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocks until the cashier closes, so callers run it off the main thread. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean empty = orderInfo == null || orderInfo.isEmpty();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", empty ? "4000" : "6001");
        result.put("memo", empty ? "订单信息有误" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
