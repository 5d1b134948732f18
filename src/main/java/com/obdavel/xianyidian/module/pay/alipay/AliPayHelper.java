/*
 * Builds an Alipay order string from amount, order number and a subject chosen by payment scene.
 * It hands the string to PayTask on a fresh thread for each pay call, then reports the outcome as
 * a toast plus an optional boolean callback. The helper keeps the activity, scene and optional
 * bill for every pay call. setPayResultListener can be called any time before the result is
 * posted.
 */
package com.obdavel.xianyidian.module.pay.alipay;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.data.network.base.HttpSetting;
import com.obdavel.xianyidian.model.params.RecordListModel;

import java.util.Map;

/**
 * 支付宝支付：把订单交给支付宝SDK的 PayTask。PayTask 调起收银台并阻塞到支付结束，所以在子线程调用，
 * 结果回到主线程；只有 resultStatus 为 9000 才算支付成功。结果是异步的，pay 之后再设置的监听也能收到。
 */
public class AliPayHelper {

    private Activity activity;
    private PayScene.SceneType sceneType;
    private RecordListModel.BillInfo billInfo;
    private PayResultListener payResultListener;

    /**
     * Leaves billInfo null, so a CHARGE subject carries no bill title.
     */
    public AliPayHelper(Activity activity, PayScene.SceneType sceneType) {
        this(activity, sceneType, null);
    }

    public AliPayHelper(Activity activity, PayScene.SceneType sceneType, RecordListModel.BillInfo billInfo) {
        this.activity = activity;
        this.sceneType = sceneType;
        this.billInfo = billInfo;
    }

    public void setPayResultListener(PayResultListener listener) {
        this.payResultListener = listener;
    }

    /**
     * @param money   金额（元）
     * @param orderNo 订单号
     */
    public void pay(String money, String orderNo) {
        // Concatenation binds only to the last branch: DEPOSIT gives 充电保证金, CHANGE gives 换电费用, and
        // CHARGE with bill title T gives 充电费用T.
        String subject = sceneType == PayScene.SceneType.DEPOSIT ? "充电保证金"
                : sceneType == PayScene.SceneType.CHANGE ? "换电费用" : "充电费用" + (billInfo != null ? billInfo.title : "");
        // For orderNo A1 and money 0.01 this yields
        // out_trade_no="A1"&subject="充电保证金"&total_fee="0.01"&notify_url=..., with money passed
        // through exactly as given.
        final String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + subject + "\"&total_fee=\"" + money
                + "\"&notify_url=\"" + HttpSetting.NOTIFY_URL + "\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // The toast and the listener touch UI, so they are posted back to the activity's
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(orderNo, result.get("resultStatus"));
                    }
                });
            }
        }).start();
    }

    private void onPayResult(String orderNo, String resultStatus) {
        // 9000 支付成功，6001 用户取消，其他为失败
        boolean paid = "9000".equals(resultStatus);
        Logger.d("Alipay " + sceneType + " order " + orderNo + ": " + resultStatus);
        Toast.makeText(activity, paid ? "支付成功" : "6001".equals(resultStatus) ? "支付已取消" : "支付失败", Toast.LENGTH_SHORT).show();
        // The listener only learns success or not; cancel and failure both arrive as false.
        if (payResultListener != null) {
            payResultListener.onPayResult(paid);
        }
    }

    public interface PayResultListener {
        void onPayResult(boolean isSuccess);
    }
}
