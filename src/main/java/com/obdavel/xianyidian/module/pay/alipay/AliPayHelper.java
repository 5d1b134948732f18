package com.obdavel.xianyidian.module.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.model.params.RecordListModel;

/**
 * 支付宝支付。支付宝是计费服务，这里没有支付宝客户端可调起：每次支付都按用户取消（未支付）回报。
 * 结果异步回到主线程，所以在 pay 之后再设置的监听也能收到。
 */
public class AliPayHelper {

    private Activity activity;
    private PayScene.SceneType sceneType;
    private RecordListModel.BillInfo billInfo;
    private PayResultListener payResultListener;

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
        Logger.d("Alipay " + sceneType + " order " + orderNo + ", money " + money
                + (billInfo != null ? ", bill " + billInfo.bill_id : "") + ": cancelled");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "支付已取消", Toast.LENGTH_SHORT).show();
                if (payResultListener != null) {
                    payResultListener.onPayResult(false);
                }
            }
        });
    }

    public interface PayResultListener {
        void onPayResult(boolean isSuccess);
    }
}
