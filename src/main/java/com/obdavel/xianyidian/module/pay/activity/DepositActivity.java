/*
 * Shows and manages the user's deposit. The first render uses the wallet cached in UserCache, and
 * the wallet is reloaded from the server on every resume. The wallet's is_assure value picks one
 * of three layouts: pay, complete or refund. Paying first asks the server for a prepay order for
 * one of three channels, then hands off to the Alipay helper, the UnionPay control or the WeChat
 * API; only the UnionPay result returns here, through onActivityResult. Refunds go through
 * DepositRefundLoader, and each known error code gets its own dialog, while the requesting flag
 * blocks a second refund request during a load.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.unionpay.UPPayAssistEx;
import com.obdavel.wechat.api.WxApiManager;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.AppUtils;
import com.obdavel.xianyidian.common.utils.PermissionType;
import com.obdavel.xianyidian.common.utils.StringUtils;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.common.widget.dialog.PermissionTipDialog;
import com.obdavel.xianyidian.config.Constants;
import com.obdavel.xianyidian.data.cache.PayCache;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.DepositRefundLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.PrepayOrderNoLoader;
import com.obdavel.xianyidian.data.network.loader.WalletLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.params.OrderInfo;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.model.params.WalletModel;
import com.obdavel.xianyidian.module.pay.alipay.AliPayHelper;
import com.obdavel.xianyidian.module.pay.alipay.PayScene;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * Description: 保证金
 */
@ContentView(R.layout.activity_deposit)
@Route(path = "/yidian/presenter/myDeposit")
public class DepositActivity extends BaseActivity {

    @BindView(R.id.money) TextView money;
    @BindView(R.id.deposit_description) TextView depositDescription;
    @BindView(R.id.refund_btn) Button refundBtn;
    @BindView(R.id.refund_layout) LinearLayout refundLayout;
    @BindView(R.id.complete_btn) Button completeBtn;
    @BindView(R.id.complete_layout) LinearLayout completeLayout;
    @BindView(R.id.pay_wxpay_layout) LinearLayout payWxpayLayout;
    @BindView(R.id.pay_alipay_layout) LinearLayout payAlipayLayout;
    @BindView(R.id.pay_unionpay_layout) LinearLayout payUnionpayLayout;
    @BindView(R.id.pay_layout) LinearLayout payLayout;
    @BindView(R.id.refund_current_btn) Button refundCurrentBtn;
    @BindView(R.id.tv_refund_details) TextView tvRefundDetails;
    @BindView(R.id.deposit_state_toast) TextView depositStateToast;

    /**
     * Wallet currently displayed; null until the cache or a load supplies one. While it is null,
     * showDepositState returns without touching any view.
     */
    private WalletModel wallet;
    /**
     * True from the start of loadWallet or requestRefund until their callback runs; both refund
     * buttons ignore clicks while it is set, including the first load after onResume.
     */
    private boolean requesting;
    /**
     * Customer-service number picker, built on first use and kept until onDestroy.
     */
    private PhonePickerView serviceDialog;
    private ProgressDialog progressDialog;

    /**
     * Reloads on every return to the foreground, for example after the Alipay or WeChat app hands
     * control back, so server state replaces the cached wallet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadWallet();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Renders from the cached wallet right away, before the network load started in onResume
        // finishes.
        initWalletState();//首次界面显示
    }


    /**
     * Neither super nor setIntent is called, so getIntent keeps the first intent; a new delivery
     * only triggers a wallet reload.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        loadWallet();
    }

    /**
     * 银联支付结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both are needed: the pay result comes from the intent's extras, and a success writes
        // into wallet.
        if (data == null || wallet == null)  return;
        String msg = "";
        // Only "success", "fail" and "cancel" are handled; any other value leaves msg empty and no
        // toast appears.
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            //支付成功！
            wallet.is_assure = 2;//改为 已缴纳 状态
            wallet.assure_money = 0;//把金额置为0
            //同步到本地
            UserCache.getInstance().getUser().balance = wallet.money;
            UserCache.getInstance().getUser().wallet = wallet;
            loadWallet();//加载数据
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "取消支付";
        }
        if(!TextUtils.isEmpty(msg)){
            showToast(msg);
        }
    }

    /**
     * 首次进入此页面，显示保证金状态
     */
    private void initWalletState() {
        wallet = UserCache.getInstance().getUser().wallet;
        if (wallet != null) {
            showDepositState(depositStateOf(wallet));
        }
    }

    /**
     * Maps is_assure to a UI state: 1 gives 0 (complete layout), 2 gives 1 (refund layout), and
     * any other value, 0 included, gives 2 (pay layout).
     */
    @Constants.DepositState
    private int depositStateOf(@NonNull WalletModel walletModel) {
        switch (walletModel.is_assure) {
            case 1:
                return 0;
            case 2:
                return 1;
        }
        return 2;
    }

    @OnClick({R.id.deposit_description, R.id.refund_btn, R.id.pay_wxpay_layout, R.id.pay_alipay_layout, R.id.pay_unionpay_layout, R.id.complete_btn,
            R.id.refund_current_btn, R.id.tv_refund_details,R.id.tv_back,R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deposit_description:
                // 保证金说明
                new AlertView("保证金", getString(R.string.deposit_description),
                        "知道了", null, null,
                        this, AlertView.Style.Alert, null)
                        .setContentGravity(Gravity.LEFT)
                        .show();
                break;
            // Both refund buttons open the same confirmation; the refund only starts from its
            // listener, never directly from the click.
            case R.id.refund_btn://申请退款
                if (!requesting) {
                    new AlertView("退款确认", "保证金退款后，将无法在" + getString(R.string.app_name) + "APP上使用充电服务，请确认是否退款？",
                            "退款", new String[]{"取消"}, null,
                            mActivity, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // 点击退款
                            if (position == -1) {
                                requestRefund();
                            }
                        }
                    }).show();//点击退款
                }
                break;
            case R.id.refund_current_btn://申请退款
                if (!requesting) {
                    new AlertView("退款确认", "保证金退款后，将无法在" + getString(R.string.app_name) + "APP上使用充电服务，请确认是否退款？",
                            "退款", new String[]{"取消"}, null,
                            mActivity, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // 点击退款
                            if (position == -1) {
                                requestRefund();
                            }
                        }
                    }).show();//点击退款
                }
                break;
            case R.id.pay_wxpay_layout:
                //判断手机中微信是否安装
                if (WxApiManager.getShareApi().isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    //微信支付
                    payByWechat();
                } else {
                    showToast("请安装微信后再使用微信支付");
                }
                break;
            case R.id.pay_alipay_layout:
                //支付宝支付
                payByAlipay();
                break;
            case R.id.pay_unionpay_layout:
                //银联支付
                payByUnionpay();
                break;
            case R.id.complete_btn:
                // 完善保证金信息
                showDepositState(2);
                break;
            case R.id.tv_refund_details://退款详情
                new AlertView("退款说明", getString(R.string.refund_details),
                        "知道了", null, null,
                        this, AlertView.Style.Alert, null)
                        .setContentGravity(Gravity.LEFT)
                        .show();
                break;
            case R.id.tv_back://返回
                finish();
                break;
            case R.id.tv_call://客服电话
                // The call permission tip comes first; the number picker opens only in its
                // callback.
                PermissionTipDialog.getInstance(this, getSupportFragmentManager(), PermissionType.CALL,
                        ()->showServiceCallDialog());

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog's window does not outlive the activity; clearing the field
        // lets a later showServiceCallDialog build a fresh one.
        if (serviceDialog != null) {
            serviceDialog.dismiss();
            serviceDialog = null;
        }
    }

    /**
     * 显示联系客服dialog
     */
    private void showServiceCallDialog() {
        if (serviceDialog == null) {
            // Built lazily, so the options list and listener are set up only once per activity
            // instance.
            initServiceDialog();
        }
        serviceDialog.show();
    }

    private void initServiceDialog() {
        ArrayList<String> options = new ArrayList<>();
        options.add("13800000000");
        options.add("0871-00000000");
        serviceDialog = new PhonePickerView(this, options);
        // The chosen option string is passed straight to callNumber as the number to dial.
        serviceDialog.setOnPhoneSelectListener((npvPhone, opt1) ->
                AppUtils.callNumber(this, opt1));
    }

    /**************************************** 支付相关 *****************************************/

    /**
     * 支付宝支付
     */
    private void payByAlipay() {
        // Not cancelable; both onAlipayOrderReady and onLoadError dismiss it.
        showWaitDialog("正在生成订单...", false, null);
        final PrepayOrderNoLoader prepayOrderNoLoader = new PrepayOrderNoLoader();
        // Requests an order for channel value 4 covering wallet.assure_money, so wallet must be
        // non-null here.
        prepayOrderNoLoader.post(4, wallet.assure_money, new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object s) {
                OrderInfo model = (OrderInfo) s;
                onAlipayOrderReady(pageflag, model);
            }

            public void onAlipayOrderReady(int pageflag, OrderInfo model) {
                dismissWaitDialog();
                AliPayHelper alipay = new AliPayHelper(mActivity, PayScene.SceneType.DEPOSIT);
                // model.money is a string in cents: "19900" parses to 19900f, divides to 199.0 and
                // is passed as "199.0" together with the server's order number.
                alipay.pay((Float.parseFloat(model.money) / 100) + "", model.order_no);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.e("Alipay order failed, errCode:" + errCode + ", errMsg:");
                Logger.log(errMsg);
                dismissWaitDialog();
                // Code 604 gets its own message; other errors show the server message, or a
                // generic retry text if it is empty.
                if(errCode == 604){
                    DepositActivity.this.showToast("您已经进行过保证金缴纳，请重启软件后再次查看");
                }else {
                    DepositActivity.this.showToast(TextUtils.isEmpty(errMsg) ? "获取订单失败，请重新再试!" : errMsg);
                }
            }
        });
    }

    /**
     * 银联支付
     */
    private void payByUnionpay() {
        final PrepayOrderNoLoader prepayOrderNoLoader = new PrepayOrderNoLoader();
        // Channel value 6; unlike the other channels, no wait dialog is shown, so none is
        // dismissed.
        prepayOrderNoLoader.post(6, wallet.assure_money, new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object o) {
                OrderInfo model = (OrderInfo) o;
                onAlipayOrderReady(pageflag, model);
            }

            public void onAlipayOrderReady(int pageflag, OrderInfo model) {
                /*
                *  接口调用成功，调起银联支付控件
                *  mode:
                *  "00" – 银联正式环境
                *  "01" – 银联测试环境，该环境中不发生真实交易
                *  TN号:由商户支付后台调的后获得，必需真实有效
                */
                UPPayAssistEx.startPay(mActivity, null, null, model.tn, "00");
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.e("UnionPay order failed, errCode:" + errCode + ", errMsg:");
                Logger.log(errMsg);
                if(errCode == 604){
                    DepositActivity.this.showToast("您已经进行过保证金缴纳，请重启软件后再次查看");
                }else {
                    DepositActivity.this.showToast("获取订单失败，请重新再试!");
                }
            }
        });
    }

    /**
     * 微信支付
     */
    private void payByWechat() {
        showWaitDialog("正在生成订单...", false, null);
        // Stores 102 in PayCache before the order request starts.
        PayCache.getInstance().setPayAction(102);//保存标识符

        final PrepayOrderNoLoader prepayOrderNoLoader = new PrepayOrderNoLoader();
        // Channel value 5, again for wallet.assure_money.
        prepayOrderNoLoader.post(5, wallet.assure_money, new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object o) {
                OrderInfo model = (OrderInfo) o;
                onAlipayOrderReady(pageflag, model);
            }

            public void onAlipayOrderReady(int pageflag, OrderInfo model) {
                // prepayId, nonceStr, timeStamp and sign come from the server order; packageValue
                // is the fixed string the WeChat SDK expects for app payments.
                PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                req.prepayId = model.prepayid;
                req.nonceStr = model.noncestr;
                req.timeStamp = model.timestamp;
                req.packageValue = "Sign=WXPay";
                req.sign = model.sign;
                // Only sends the request; the payment result does not come back through this
                // listener, and the onResume reload picks up the new state.
                WxApiManager.getApi().sendReq(req);
                dismissWaitDialog();
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.e("WeixinPay order failed, errCode:" + errCode + ", errMsg:");
                Logger.log(errMsg);
                dismissWaitDialog();
                if(errCode == 604){
                    DepositActivity.this.showToast("您已经进行过保证金缴纳，请重启软件后再次查看");
                }else {
                    DepositActivity.this.showToast(TextUtils.isEmpty(errMsg) ? "获取订单失败，请重新再试!" : errMsg);
                }
            }
        });
    }

    /**
     * 请求保证金退款
     */
    public void requestRefund() {
        // Set before the request so both refund buttons ignore clicks until onRefundSuccess or
        // onLoadError clears it.
        requesting = true;
        DepositRefundLoader loader = new DepositRefundLoader();
        loader.setLoadListener(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object o) {
                BaseData model = (BaseData) o;
                onRefundSuccess(pageflag, model);
            }

            public void onRefundSuccess(int pageflag, BaseData model) {
                requesting = false;
                // 退款申请成功
                User user = UserCache.getInstance().getUser();
                user.balance = 0;
                user.wallet.assure_money = user.wallet.money;
                user.wallet.is_assure = 0;//还原到未缴纳的状态
                loadWallet();
                new AlertView("退款成功",
                        "保证金已按原支付渠道申请退款成功，请核对查收。",
                        "知道了", null, null,
                        mActivity, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Starting this activity again sends the intent to the running instance or
                        // creates a new one, either of which reloads the wallet.
                        ActivityUtil.startActivity(mActivity,new Intent(mActivity, DepositActivity.class));
                    }
                }).show();
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // 退款申请错误
                requesting = false;
                // 5051 means charging is in progress; 5052 offers navigation to the charge records
                // to pay an open fee; 5054 silently reloads the wallet; 5055 means a refund was
                // already requested; 5056 shows the server message; 5059 opens the manual refund
                // dialog. Any other code shows a generic failure.
                if (errCode == 5051) {
                    new AlertView("申请失败",
                            "当前处于充电状态，充电完成后可申请退款。",
                            "知道了", null, null,
                            mActivity, AlertView.Style.Alert, null).show();
                } else if (errCode == 5052) {
                    new AlertView("申请失败",
                            "您有一笔充电费正等待支付",
                            "取消", new String[]{"去支付"}, null,
                            mActivity, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            Navigator.navigate(mActivity, "/yidian/presenter/chargeRecorder");
                        }
                    }).show();
                } else if (errCode == 5054) {
                    loadWallet();
                } else if (errCode == 5055) {
                    new AlertView("申请失败",
                            "您已经申请过退款，请稍后查收",
                            "确定", null, null,
                            mActivity, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {

                        }
                    }).show();
                }else if(errCode == 5056){
                    new AlertView("申请失败",
                            errMsg,
                            "确定", null, null,
                            mActivity, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                        }
                    }).show();
                }else if(errCode == 5059){
                    showManualRefundDialog();
                } else{
                    new AlertView("申请失败",
                            "退款失败\n 客服电话：087100000000",
                            "确定", null, null,
                            mActivity, AlertView.Style.Alert, null).show();
                }
            }
        });
        // The listener must be set before this call, since it is the only path that clears
        // requesting.
        loader.reload();
    }

    /**
     * 人工客服退款
     */
    private void showManualRefundDialog() {
        new AlertView("请联系人工客服进行退款",
                "自动退回原支付渠道已超期，请联系客服进行退款，0~3个工作日内完成。\n\n 是否拨打电话：087100000000？",
                null, new String[]{"是", "否"}, null,
                mActivity, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 ("是") dials the service number after the call permission tip;
                // position 1 ("否") only closes the dialog.
                switch (position) {
                    case 0:
                        PermissionTipDialog.getInstance(mActivity, getSupportFragmentManager(), PermissionType.CALL, () -> ActivityUtil.callNumber(mActivity,"087100000000"));
                        break;
                    case 1:
                        break;
                }
            }
        }).show();
    }

    /**
     * 加载钱包数据
     */
    private void loadWallet() {
        // Also blocks the refund buttons until the load finishes.
        requesting = true;
        WalletLoader loader = new WalletLoader();
        loader.load(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object o) {
                WalletModel model = (WalletModel) o;
                onWalletLoaded(pageflag, model);
            }

            public void onWalletLoaded(int pageflag, WalletModel model) {
                requesting = false;
                dismissWaitDialog();
                // Updates the cached wallet as well, so the next initWalletState renders the
                // latest server state.
                UserCache.getInstance().refreshWalletInfo(model);
                wallet = model;
                showDepositState(depositStateOf(wallet));
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.e("Load Wallet Ballance failed, errCode:" + errCode + ",errMsg:" + errMsg);

                requesting = false;
                dismissWaitDialog();
                // With no wallet in memory, the cached wallet is the fallback; if that is also
                // null, the page cannot render, so it toasts and closes.
                if (wallet == null) {
                    if (UserCache.getInstance().getUser().wallet == null) {
                        showToast("获取钱包数据失败");
                        finish();
                    } else {
                        wallet = UserCache.getInstance().getUser().wallet;
                        // The fallback always shows the pay layout, whatever the cached is_assure
                        // value.
                        showDepositState(2);
                    }
                } else {
                    // On error, a wallet already in memory is re-rendered unchanged.
                    showDepositState(depositStateOf(wallet));
                }
            }
        });
    }

    /**************************************** UI相关 *****************************************/

    /**
     * 显示保证金状态布局
     */
    private void showDepositState(@Constants.DepositState int UI_STATE) {
        // Every branch reads wallet amounts, so nothing is changed when no wallet is known.
        if (wallet == null) {
            return;
        }
        switch (UI_STATE) {
            case 0://显示完善保证金布局
                payLayout.setVisibility(View.GONE);
                refundLayout.setVisibility(View.GONE);
                completeLayout.setVisibility(View.VISIBLE);
                depositStateToast.setText("已缴纳保证金(元)");
                // Shows the part already paid: money 5000 and assure_money 2000 give 3000 cents,
                // formatted from 30.0.
                money.setText(StringUtils.formartMoney((wallet.money - wallet.assure_money) / 100.f));//小数点精确
                break;
            case 1: //显示退款按钮
                payLayout.setVisibility(View.GONE);
                refundLayout.setVisibility(View.VISIBLE);
                completeLayout.setVisibility(View.GONE);
                depositStateToast.setText("已缴纳保证金(元)");
                // The whole amount counts as paid, shown in yuan from cents.
                money.setText(StringUtils.formartMoney(wallet.money / 100.f));

                break;
            case 2://显示 缴纳保证金 布局
                payLayout.setVisibility(View.VISIBLE);
                refundLayout.setVisibility(View.GONE);
                completeLayout.setVisibility(View.GONE);
                depositStateToast.setText("需缴纳保证金(元)");
                // Shows the amount still to pay, for example 2000 cents as 20.0.
                money.setText(StringUtils.formartMoney(wallet.assure_money / 100.f));

                break;
        }
    }

}
