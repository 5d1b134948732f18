/*
 * Screen for paying the deposit with UnionPay, WeChat or Alipay. onBindView shows the amount from
 * the cached wallet and a date tip. Each payment button shows a wait dialog and asks
 * PrepayOrderNoLoader for an order. It then hands the returned order fields to that channel's SDK.
 * UnionPay's result comes back through onActivityResult, where success reloads the user into
 * UserCache.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.StringUtils;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.data.cache.PayCache;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.GetUserInfoLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.PrepayOrderNoLoader;
import com.obdavel.xianyidian.model.params.OrderInfo;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.model.params.WalletModel;
import com.obdavel.xianyidian.module.pay.alipay.AliPayHelper;
import com.obdavel.xianyidian.module.pay.alipay.PayScene;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;
import com.obdavel.wechat.api.WxApiManager;

@ContentView(value = R.layout.activity_deposit_pay)
public class DepositPayActivity extends BaseActivity {

	@BindView(R.id.deposit_pay_money)
	TextView depositPayMoney;
	@BindView(R.id.deposit_pay_tip)
	TextView depositPayTip;
	@BindView(R.id.deposit_pay_zhifubao)
	RelativeLayout depositPayZhifubao;
	@BindView(R.id.deposit_pay_weixin)
	RelativeLayout depositPayWeixin;
	@BindView(R.id.deposit_pay_unionpay)
	RelativeLayout depositPayUnionpay;

	private ProgressDialog progressDialog;

	@Override
	protected void initTitleBarView() {
		mTitleBarView.setTitleMainText("缴纳押金");
	}

	@Override
	protected void onBindView(Bundle savedInstanceState) {
		super.onBindView(savedInstanceState);

		// Fills the pay_hint format string with the date that TimeUtil returns for seven days
		// after today.
		depositPayTip.setText(String.format(getString(R.string.pay_hint), TimeUtil.getDateAfterSevenDaysFromCurrent()));
		WalletModel walletModel = UserCache.getInstance().getWalletModel();
		// Without a cached wallet, the amount keeps the layout's default text. assure_money is
		// divided by 100 as a float, so 5000 becomes 50.0 before formatting and the 元 suffix.
		if (walletModel != null) {
			depositPayMoney.setText(StringUtils.formartMoney((float) walletModel.assure_money / 100f) + "元");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/*************************************************
		 * 处理银联手机支付控件返回的支付结果
		 ************************************************/
		if (data == null) {
			// A null result Intent ends handling here, with no toast and no refresh.
			return;
		}
		String msg = "";
		String payResult = data.getExtras().getString("pay_result");
		// Case is ignored. Only "success" reloads user info. "fail" and "cancel" set a toast
		// message, and any other value leaves msg empty, so nothing is shown.
		if (payResult.equalsIgnoreCase("success")) {
			refreshUserInfo();
		} else if (payResult.equalsIgnoreCase("fail")) {
			msg = "支付失败！";
		} else if (payResult.equalsIgnoreCase("cancel")) {
			msg = "取消支付";
		}

		if (!TextUtils.isEmpty(msg)) {
			ToastUtil.show(msg);
		}
	}

	@OnClick({R.id.deposit_pay_unionpay, R.id.deposit_pay_weixin, R.id.deposit_pay_zhifubao})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.deposit_pay_unionpay: {//银联支付
				payWithUnionpay();
				break;
			}
			case R.id.deposit_pay_weixin: {//微信支付
				// WeChat's reported API level must reach the SDK's pay threshold. Otherwise a
				// toast is shown and no order is requested.
				boolean isPaySupported = WxApiManager.getInstance().getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
				if (!isPaySupported) {
					Toast.makeText(this, "请检查当前微信版本是否正确", Toast.LENGTH_SHORT).show();
					break;
				}
				payWithWeixin();
				break;
			}
			case R.id.deposit_pay_zhifubao: {//支付宝支付
				payWithAlipay();
				break;
			}
			default:
				break;
		}
	}

	/**
	 * 完成支付一步，刷新用户信息
	 */
	private void refreshUserInfo() {
		// 获取用户信息
		showWaitDialog("正在获取支付结果信息..", false, null);
		// Both callbacks dismiss the wait dialog opened above, so it closes whether the reload
		// succeeds or fails.
		GetUserInfoLoader loader = new GetUserInfoLoader();
		loader.setLoadListener(new LoaderListener<User>() {
			@Override
			public void onLoadEnd(int pageflag, User model) {
				dismissWaitDialog();
				if (model != null) {
					// A null model is treated as no data, and the cached user is left as it was.
					UserCache.getInstance().updateUserInfo(model);
				}
			}

			@Override
			public void onLoadError(int pageflag, int errCode, String errMsg) {
				dismissWaitDialog();
				// 未能从服务器确认支付结果，不在本地修改user对象
				ToastUtil.show(TextUtils.isEmpty(errMsg) ? "获取支付结果失败，请稍后刷新查看" : errMsg);
			}
		});
		loader.reload();
	}

	/**
	 * 使用支付宝进行充值操作
	 */
	private void payWithAlipay() {
		showWaitDialog("正在生成订单...", false, null);
		PrepayOrderNoLoader prepayOrderNoLoader = new PrepayOrderNoLoader();
		// Alipay, WeChat and UnionPay pass 4, 5 and 6 respectively as the first argument, each
		// with 5000L.
		prepayOrderNoLoader.post(4, 5000L, new LoaderListener<OrderInfo>() {
			@Override
			public void onLoadEnd(int pageflag, OrderInfo model) {
				dismissWaitDialog();
				// Alipay
				AliPayHelper alipay = new AliPayHelper(mActivity, PayScene.SceneType.DEPOSIT);
				// The amount goes to Alipay as the fixed string "50.0", together with the server's
				// order_no.
				alipay.pay("50.0", model.order_no);
			}

			@Override
			public void onLoadError(int pageflag, int errCode, String errMsg) {
				dismissWaitDialog();
				// Error code 604 gets its own message. Other errors show the server message, or a
				// generic retry text when it is empty. The UnionPay and WeChat paths handle errors
				// the same way.
				if (errCode == 604) {
					Toast.makeText(mActivity, "您已经进行过预授权验证，请重启软件后再次查看", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mActivity, TextUtils.isEmpty(errMsg) ? "获取订单失败，请重新再试!" : errMsg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 使用银联进行充值
	 */
	private void payWithUnionpay() {
		showWaitDialog("正在生成订单...", false, null);
		PrepayOrderNoLoader prepayOrderNoLoader = new PrepayOrderNoLoader();
		prepayOrderNoLoader.post(6, 5000L, new LoaderListener<OrderInfo>() {
			@Override
			public void onLoadEnd(int pageflag, OrderInfo model) {
				// model.tn is handed to the UnionPay control, and its outcome returns later
				// through onActivityResult. Here the dialog is closed after the launch rather than
				// before it.
				UPPayAssistEx.startPay(mActivity, null, null, model.tn, "00");
				dismissWaitDialog();
			}

			@Override
			public void onLoadError(int pageflag, int errCode, String errMsg) {
				dismissWaitDialog();
				if (errCode == 604) {
					Toast.makeText(mActivity, "您已经进行过预授权验证，请重启软件后再次查看", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mActivity, TextUtils.isEmpty(errMsg) ? "获取订单失败，请重新再试!" : errMsg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 微信支付
	 */
	private void payWithWeixin() {
		showWaitDialog("正在生成订单...", false, null);
		// Empties the money, electricity, time and sid fields of the shared PayCache before any
		// order is requested.
		PayCache.getInstance().setMoney("");
		PayCache.getInstance().setElectricity("");
		PayCache.getInstance().setTime("");
		PayCache.getInstance().setSid("");

		PrepayOrderNoLoader prepayOrderNoLoader = new PrepayOrderNoLoader();
		prepayOrderNoLoader.post(5, 5000L, new LoaderListener<OrderInfo>() {
			@Override
			public void onLoadEnd(int pageflag, OrderInfo model) {
				dismissWaitDialog();
				// A blank wait dialog replaces the order dialog and stays shown after the request
				// is sent to WeChat. This class does not close it.
				showWaitDialog("", false, null);

				// Prepay id, nonce, timestamp and signature come from the server order. App id,
				// partner id and the package value are fixed strings.
				PayReq req = new PayReq();
				req.appId = "YOUR_WECHAT_APP_ID";
				req.partnerId = "YOUR_WECHAT_PARTNER_ID";
				req.prepayId = model.prepayid;
				req.nonceStr = model.noncestr;
				req.timeStamp = model.timestamp;
				req.packageValue = "Sign=WXPay";
				req.sign = model.sign;
				WxApiManager.getInstance().sendReq(req);
			}

			@Override
			public void onLoadError(int pageflag, int errCode, String errMsg) {
				Logger.error("WeixinPay failed. errCode:" + errCode + ", errMdg:");
				Logger.log(errMsg);
				dismissWaitDialog();
				if (errCode == 604) {
					Toast.makeText(mActivity, "您已经进行过预授权验证，请重启软件后再次查看", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mActivity, TextUtils.isEmpty(errMsg) ? "获取订单失败，请重新再试!" : errMsg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
