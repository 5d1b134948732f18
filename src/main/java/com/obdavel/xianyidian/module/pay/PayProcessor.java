/*
 * Starts payment of a bill as soon as an instance is built. Each constructor shows a progress
 * dialog and stores the bill in PayCache, then picks a channel. The first constructor uses the
 * user's default pay setting, and the second always uses WeChat. For order types 4, 5 and 6,
 * PayReturnOrderLoader posts an order request. Its listener passes the returned order to
 * AliPayHelper, a WeChat PayReq, or UnionPay's startPay. Setting 1 goes through RecordRepayLoader
 * instead. On each path shown, the dialog is closed through dismissProgress once the request ends
 * or is skipped.
 */
package com.obdavel.xianyidian.module.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;
import com.obdavel.wechat.api.WxApiManager;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.data.cache.PayCache;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.PayReturnOrderLoader;
import com.obdavel.xianyidian.data.network.loader.RecordRepayLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.params.OrderInfo;
import com.obdavel.xianyidian.model.params.RecordListModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.pay.alipay.AliPayHelper;
import com.obdavel.xianyidian.module.pay.alipay.PayScene;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

public class PayProcessor {

    private Context context;
    private RecordListModel.BillInfo billInfo;
    private PayReturnOrderLoader orderLoader;
    private ProgressDialog progressDialog;
    /**
     * Set only by the first constructor and read only by payByDefaultMethod.
     */
    private String sid;

    /**
     * billInfo must be non-null, since its sid is read right away.
     */
    public PayProcessor(Context context, RecordListModel.BillInfo billInfo) {
        this.context = context;
        this.billInfo = billInfo;
        this.sid = billInfo.sid;

        generateOrder();
        payByDefaultMethod();
    }

    public PayProcessor(Context context, RecordListModel.BillInfo billInfo, String sid) {
        this.context = context;
        this.billInfo = billInfo;
        String billSid = billInfo.sid;
        // The order below is posted with billInfo.sid.
        generateOrder();

        // On an unsupported WeChat version, the dialog is already closed and a toast shown, so no
        // order is posted.
        if (isWeChatUnsupported()) {
            return;
        }
        setPayDuration();
        orderLoader.post(5, billSid, createOrderListener(5));
    }

    private void generateOrder() {
        orderLoader = new PayReturnOrderLoader();
        // The dialog stays up until dismissProgress runs from one of the result paths.
        progressDialog = ProgressDialog.show(context, null, "正在生成订单...");
        PayCache.getInstance().setBillInfo(billInfo);
    }

    private void payByDefaultMethod() {
        // Maps the default pay setting to an order type: 2 to 4, 3 to 5, and 4 to 6. Setting 1
        // uses the balance repay request, and any other value only closes the dialog.
        switch (UserCache.getInstance().getDefaultPay()) {
            case 1:
                payByBalanceRepay();
                break;
            case 2:
                orderLoader.post(4, sid, createOrderListener(4));
                break;
            case 3:
                if (isWeChatUnsupported()) {
                    return;
                }
                setPayDuration();
                orderLoader.post(5, sid, createOrderListener(5));
                break;
            case 4:
                orderLoader.post(6, sid, createOrderListener(6));
                break;
            default:
                dismissProgress();
                break;
        }
    }

    private boolean isWeChatUnsupported() {
        // Compares the support API level reported by the WeChat SDK with a fixed minimum. Below
        // it, the dialog is closed and a toast is shown.
        boolean isPaySupported = WxApiManager.getApi().getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            dismissProgress();
            ToastUtil.show("请检查当前微信版本是否正确");
        }
        return !isPaySupported;
    }

    private void setPayDuration() {
        //设置消费时间
        int duration = (int) billInfo.cost_time;
        // cost_time is treated as seconds. For example, 5430 gives hour 1 and min 30, because 5430
        // % 3600 is 1830 and 1830 / 60 is 30.
        int hour = duration / 3600;
        int min = duration % 3600 / 60;
        String durationStr = hour + "小时" + min + "分钟";
        PayCache.getInstance().setTime(durationStr);
    }

    @NonNull
    private LoaderListener<OrderInfo> createOrderListener(final int type) {
        return new LoaderListener<OrderInfo>() {
            @Override
            public void onLoadEnd(int i, OrderInfo data) {
                onOrderResult(i, data);
            }

            public void onOrderResult(int pageflag, OrderInfo model) {
                if (type == 4) {
                    // The cast requires context to be an Activity; a plain Context throws
                    // ClassCastException here.
                    AliPayHelper aliPayHelper = new AliPayHelper((Activity) context, PayScene.SceneType.CHARGE, billInfo);
                    aliPayHelper.pay(billInfo.money, model.order_no);
                } else if (type == 5) {
                    PayReq req = new PayReq();
                    // appId, partnerId and packageValue are fixed strings. The prepay id, nonce,
                    // timestamp and sign come from the server's OrderInfo.
                    req.appId = "YOUR_WECHAT_APP_ID";
                    req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                    req.prepayId = model.prepayid;
                    req.nonceStr = model.noncestr;
                    req.timeStamp = model.timestamp;
                    req.packageValue = "Sign=WXPay";
                    req.sign = model.sign;
                    WxApiManager.getApi().sendReq(req);
                } else if (type == 6) {
                    UPPayAssistEx.startPay(context, null, null, model.tn, "00");
                }
                // The dialog closes once the payment app has been launched, not when payment
                // completes.
                dismissProgress();
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // For code 603 the server's message is shown as is. Any other code shows a generic
                // retry text.
                if (errCode == 603) {
                    ToastUtil.show(errMsg);
                } else {
                    ToastUtil.show("获取订单失败，请重新再试!");
                }
                dismissProgress();
            }
        };
    }

    @Deprecated
    private void payByBalanceRepay() {
        // On success, has_debt is cleared and a success dialog is shown. On failure, has_debt is
        // set to 1, and code 503 gets a dialog asking the user to bind a bank card again.
        RecordRepayLoader repayLoader = new RecordRepayLoader(billInfo.bill_id, new LoaderListener<BaseData>() {
            @Override
            public void onLoadEnd(int i, BaseData data) {
                onRepayResult(i, data);
            }

            public void onRepayResult(int pageflag, BaseData model) {
                dismissProgress();
                User user = UserCache.getInstance().getUser();
                // Assumes UserCache holds a non-null user; the updated user is written back so
                // later readers see has_debt.
                user.has_debt = 0;
                UserCache.getInstance().setUser(user);
                final AlertView alertView = new AlertView("支付成功", "支付信息稍后会以短信形式发送到您的手机，请注意查看", "我知道了", null, null,
                        context, AlertView.Style.Alert, null);
                alertView.show();
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                dismissProgress();
                if (errCode == 503) {
                    final AlertView alertView = new AlertView("支付失败", "请重新绑定一张银行卡再试！", "我知道了", null, null, context, AlertView.Style.Alert, null);
                    alertView.show();
                } else {
                    ToastUtil.show("发送请求失败，请稍后再试！");
                }

                User user = UserCache.getInstance().getUser();
                user.has_debt = 1;
                UserCache.getInstance().setUser(user);
            }
        });
        repayLoader.reload();
    }

    private void dismissProgress() {
        // The guard makes repeated calls harmless, including on paths where the dialog is already
        // closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
