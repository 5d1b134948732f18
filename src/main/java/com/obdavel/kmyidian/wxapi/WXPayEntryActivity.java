/*
 * Shows the outcome of a WeChat Pay payment that the WeChat SDK routes back to this screen. On
 * creation, and again for each new intent, the intent is passed to the SDK, which calls onResp
 * with the result. Results are routed by state saved in PayCache before payment. A payAction of
 * 103, or a cache with empty money, time and sid, is handled by verifyDeposit. Anything else
 * updates the user's has_debt flag and shows the success or failure layout. The buttons retry the
 * payment, acknowledge the result or switch payment method, and each of them closes the screen.
 */
package com.obdavel.kmyidian.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.obdavel.wechat.api.WxApiManager;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.kmyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.data.cache.PayCache;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.model.event.ComplainEvent;
import com.obdavel.xianyidian.model.params.RecordListModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.pay.PayProcessor;
import com.obdavel.xianyidian.module.pay.activity.DefaultPaySetingActivity;
import com.obdavel.xianyidian.module.pay.activity.DepositPaySuccessActivity;
import com.obdavel.xianyidian.module.pilemap.activity.CommentPileActivity;
import com.obdavel.xianyidian.module.view.TextStyleItem;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.presenter.ui.change.ChangePayResultEvent;
import com.obdavel.xianyidian.sdk.util.ToastUtil;
import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_weixinpay_result)
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @BindView(R.id.rl_pay_failed)
    RelativeLayout rlPayFailed;//支付失败页面
    @BindView(R.id.rl_pay_succ)
    RelativeLayout rlPaySucc;//支付成功页面
    @BindView(R.id.wx_pay_failed_money)
    TextStyleItem wxPayFailedMoney;
    @BindView(R.id.wx_pay_failed_ele)
    TextStyleItem wxPayFailedEle;
    @BindView(R.id.wx_pay_failed_time)
    TextStyleItem wxPayFailedTime;

    @BindView(R.id.tv_status)
    TextView tv_status;

    // 返回码
    private static final int SUCCESS = 0;
    private static final int FAILED = -1;
    private static final int CANCEL = -2;
    /**
     * payType, sid and user are snapshots taken in init; verifyDeposit routes on payType, the
     * retry button reuses sid, and both result paths write to user.
     */
    private int payType = 0;
    private String sid;
    private User user;


    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("微信支付");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        init();
    }

    private void init() {
        // Read before handleIntent below, because the response it dispatches to onResp depends on
        // payType and user.
        payType = PayCache.getInstance().payAction;
        sid = PayCache.getInstance().sid;
        user = UserCache.getInstance().getUser();
        WxApiManager.getApi().handleIntent(getIntent(), this);
        // The failure details come from the cached bill; without a bill these rows are left unset.
        if (PayCache.getInstance().billInfo != null) {
            wxPayFailedMoney.setRightText(PayCache.getInstance().billInfo.money + "元");
            wxPayFailedEle.setRightText(PayCache.getInstance().billInfo.electory + "度");
            wxPayFailedTime.setRightText(PayCache.getInstance().time);
        }
    }

    @OnClick({R.id.tv_known, R.id.tv_repay, R.id.tv_change_payway})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_repay://重新支付
                RecordListModel.BillInfo repayBillInfo = PayCache.getInstance().billInfo;
                // Starts a new payment for the same cached bill and sid; the processor object is
                // not kept here.
                new PayProcessor(mActivity, repayBillInfo, sid);
                finish();
                break;
            case R.id.tv_known://知道了
                StatisticsAgent.onEvent(mActivity, "pay_success", "charge");
                RecordListModel.BillInfo billInfo = PayCache.getInstance().billInfo;
                // Opens the rating screen only when a bill exists and its is_comment is not 1, so
                // a bill already marked 1 skips it.
                if (billInfo != null && billInfo.is_comment != 1) {
                    CommentPileActivity.launch(mActivity, billInfo);
                }
                finish();
                break;
            case R.id.tv_change_payway://更换支付方式
                // Passes isFromRepay as 1 to the payment settings screen, then closes this one.
                ActivityUtil.startActivity(mActivity, new Intent(mActivity, DefaultPaySetingActivity.class).putExtra("isFromRepay", 1));
                finish();
                break;
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.log("response :%s", new Object[]{resp.errCode + "," + resp.errStr + "," + resp.openId + "," + resp.transaction});
        // 5：微信支付结果
        if (resp.getType() == 5) {
            // Results for payAction 103 and for deposits are fully handled in verifyDeposit, so
            // only other payments reach this errCode mapping. Codes other than 0, -1 and -2 change
            // nothing on screen. For example, errCode -2 gives has_debt 1 and the failure layout.
            if (!verifyDeposit(resp)) {
                switch (resp.errCode) {
                    case SUCCESS:
                        refreshUserFlag(0, true);
                        break;
                    case CANCEL:
                        refreshUserFlag(1, false);
                        break;
                    case FAILED:
                        refreshUserFlag(1, false);
                        break;
                }
            }
        }
    }

    /**
     * 处理payType为103的支付和押金支付的结果
     *
     * @param resp 微信支付结果
     * @return 已在此处理时为true
     */
    private boolean verifyDeposit(BaseResp resp) {
        boolean isDeposit = false;
        // This branch reports the result only through tv_status and a ChangePayResultEvent,
        // without touching the cached user.
        if (payType == 103) {
            isDeposit = true;
            if (resp.errCode == SUCCESS) {//成功
                tv_status.setBackgroundResource(R.drawable.pay_success_icon);
                tv_status.setText(R.string.pay_success_text);
                EventBus.getDefault().post(new ChangePayResultEvent(ChangePayResultEvent.PayResult.SUCCESS));
            } else if (resp.errCode == CANCEL) {//取消
                tv_status.setBackgroundResource(R.drawable.pay_fault_icon);
                tv_status.setText(R.string.pay_failed_text);
                EventBus.getDefault().post(new ChangePayResultEvent(ChangePayResultEvent.PayResult.CANCEL));
            } else {//失败
                tv_status.setBackgroundResource(R.drawable.pay_fault_icon);
                tv_status.setText(R.string.pay_failed_text);
                EventBus.getDefault().post(new ChangePayResultEvent(ChangePayResultEvent.PayResult.FAIL));
            }
            // Reset to 0 so that a later result delivered to this screen is not treated as a 103
            // payment again.
            PayCache.getInstance().setPayAction(0);
            finish();
        } else {
            // With no money, time or sid cached, the payment counts as a deposit; if any of the
            // three is set, false is returned and onResp handles the result instead.
            if (TextUtils.isEmpty(PayCache.getInstance().money) && TextUtils.isEmpty(PayCache.getInstance().time) && TextUtils.isEmpty(PayCache.getInstance().sid)) {
                isDeposit = true;
                if (resp.errCode == SUCCESS) {
                    // On success the cached user gets this fixed balance and can_refund 0, is
                    // saved back, and the deposit success screen opens.
                    user.balance = 5000L;
                    user.can_refund = 0;
                    UserCache.getInstance().setUser(user);
                    ActivityUtil.startActivity(mActivity, new Intent(mActivity, DepositPaySuccessActivity.class));
                    finish();
                } else if (resp.errCode == CANCEL) {
                    ToastUtil.show("支付已取消");
                    finish();
                } else {
                    // The raw errCode is shown so that failures other than a cancel can be told
                    // apart.
                    ToastUtil.show("支付失败，code ：" + resp.errCode);
                    finish();
                }
            }
        }
        // True means the result was already shown and the screen closed, so onResp must not map it
        // again.
        return isDeposit;
    }


    /**
     * 刷新flag提示
     *
     * @param userStatus 写入用户has_debt的值
     * @param paySucc    是否显示支付成功页面
     */
    private void refreshUserFlag(int userStatus, boolean paySucc) {
        // Writes has_debt on the snapshot user and saves it to UserCache: 0 after success, 1 after
        // a cancel or failure.
        user.has_debt = userStatus;
        UserCache.getInstance().setUser(user);
        // Exactly one of the two result layouts is left visible.
        if (paySucc) {
            rlPaySucc.setVisibility(View.VISIBLE);
            rlPayFailed.setVisibility(View.GONE);
        } else {
            rlPaySucc.setVisibility(View.GONE);
            rlPayFailed.setVisibility(View.VISIBLE);
        }
        // Posted for both outcomes, after the user has been saved.
        EventBus.getDefault().post(new ComplainEvent(true));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery, and the SDK then dispatches
        // that new result to onResp.
        setIntent(intent);
        WxApiManager.getApi().handleIntent(intent, this);
    }
}
