/*
 * Shows the user's deposit state and lets them either pay the deposit or release it. onResume
 * redraws the screen from the cached user each time. A balance of at least 5000 counts as
 * deposited. In that case the button starts a DepositRefundLoader request, but only when UserCache
 * allows a refund and reports no debt. A smaller balance sends the user to DepositPayActivity. The
 * refunding flag stops a second refund request while one is pending.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.StringUtils;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.DepositRefundLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.ChargeRecordActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

public class MyWalletActivity extends YdBaseActivity {

	@BindView(R.id.deposit_money)
	TextView depositMoney;
	@BindView(R.id.deposit_withdraw_btn)
	Button depositWithdrawBtn;
	@BindView(R.id.deposit_need_tip)
	TextView depositNeedTip;
	@BindView(R.id.withdraw_credit_well_tip)
	TextView withdrawCreditWellTip;
	@BindView(R.id.withDraw_success_layout)
	RelativeLayout withDrawSuccessLayout;
	@BindView(R.id.withdraw_deposit_tip)
	TextView withdrawDepositTip;
	@BindView(R.id.deposit_description)
	LinearLayout depositDescription;

	/**
	 * Read from UserCache once, when the activity is constructed, and reused by initComponents and
	 * onClick.
	 */
	private User user = UserCache.getInstance().getUser();

	/**
	 * True from the start of a refund request until either callback runs. While it is set, the
	 * withdraw button does nothing.
	 */
	private boolean refunding = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wallet);
		ButterKnife.bind(this);
		setTopTitle("信用钱包");
	}

	@Override
	protected void onResume() {
		super.onResume();
		initComponents();
	}

	@Override
	protected boolean useBaseLayout() {
		return true;
	}

	@OnClick({R.id.deposit_description, R.id.deposit_withdraw_btn})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.deposit_description: {
				ActivityUtil.startActivity(activity, new Intent(activity, DepositDescriptionActivity.class));
				break;
			}
			case R.id.deposit_withdraw_btn: {
				if (refunding)
					break;
				// 没预授权或者能申请解除预授权时
				if (user.balance < 5000L || UserCache.getInstance().canRefund()) {
					// 没交钱
					if (user.balance < 5000L) {
						// A balance below 5000 means no deposit yet, so the button opens the
						// payment screen.
						Intent depositPay = new Intent(activity, DepositPayActivity.class);
						ActivityUtil.startActivity(activity, depositPay);
						break;
					} else {
						// 已预授权
						// 有欠费，提示去支付订单
						if (UserCache.getInstance().hasDebt()) {
							// When there is outstanding debt, the alert's only extra button, at
							// position 0, opens the charge records instead of starting a refund.
							new AlertView("提示", "您有未支付订单,请支付后再申请解除.", "取消", new String[]{"去支付"}, null, activity, AlertView.Style.Alert,
									new OnItemClickListener() {
										@Override
										public void onItemClick(Object o, int position) {
											switch (position) {
												case 0:
													Intent chargeRecord = new Intent(activity, ChargeRecordActivity.class);
													ActivityUtil.startActivity(activity, chargeRecord);
													break;
												default:
													break;
											}
										}
									}).show();
						} else {
							// 预授权中，可以申请
							if (UserCache.getInstance().canRefund())
								requestRefund();
							break;
						}
					}
				}
				// Also reached when a deposit exists but canRefund is false, in which case the tap
				// does nothing.
				break;
			}
			default:
				break;
		}

	}

	private void initComponents() {
		// The balance is divided by 100 for display, so 5000 is formatted from 50.0 and shown with
		// 元.
		depositMoney.setText(StringUtils.formartMoney((float) user.balance / 100f) + "元");
		if (user.balance >= 5000L) {
			depositWithdrawBtn.setText("预授权解除");
			depositWithdrawBtn.setVisibility(View.VISIBLE);
			depositNeedTip.setVisibility(View.GONE);
			withdrawCreditWellTip.setVisibility(View.GONE);
			withdrawDepositTip.setVisibility(View.VISIBLE);
			// bal_time is multiplied by 1000 before TimeUtil adds seven days, giving the date from
			// which release can be requested.
			withdrawDepositTip.setText(TimeUtil.getDateAfterSevenDaysFromTime(user.bal_time * 1000L) + "可申请解除");
			// The button stays visible in both cases. Only its background shows whether a refund
			// is currently allowed, and onClick checks canRefund again.
			if (UserCache.getInstance().canRefund()) {
				depositWithdrawBtn.setBackgroundResource(R.drawable.btn_bg1);
			} else {
				depositWithdrawBtn.setBackgroundResource(R.drawable.btn_bg1_pressed);
			}
		} else {
			// Below the deposit threshold, a credit of 1 or more hides the button. A credit of 0
			// or less shows 去操作, which onClick routes to DepositPayActivity.
			if (user.credit >= 1) {
				// 可以不交钱充电,提示信用良好
				withdrawDepositTip.setVisibility(View.GONE);
				depositNeedTip.setVisibility(View.GONE);
				depositWithdrawBtn.setVisibility(View.GONE);
				withdrawCreditWellTip.setVisibility(View.VISIBLE);
			} else {
				// 信用度为0
				depositNeedTip.setVisibility(View.VISIBLE);
				depositWithdrawBtn.setText("去操作");
				depositWithdrawBtn.setVisibility(View.VISIBLE);
				withdrawCreditWellTip.setVisibility(View.GONE);
				withdrawDepositTip.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 向服务器请求提交退款，成功以后做刷新user对象
	 */
	private void requestRefund() {
		// Set before the request is sent, so repeated taps are ignored until a callback clears it.
		refunding = true;
		DepositRefundLoader loader = new DepositRefundLoader();
		loader.setLoadListener(new LoaderListener<BaseData>() {
			@Override
			public void onLoadEnd(int pageflag, BaseData model) {
				// On success the confirmation layout is shown and the cached user's balance is set
				// to zero locally. initComponents never hides this layout again.
				withDrawSuccessLayout.setVisibility(View.VISIBLE);
				// 本地刷新可以预授权的user对象
				User user = UserCache.getInstance().getUser();
				user.balance = 0L;
				UserCache.getInstance().setUser(user);
				refunding = false;
			}

			@Override
			public void onLoadError(int pageflag, int errCode, String errMsg) {
				refunding = false;
				if (!TextUtils.isEmpty(errMsg)) {
					ToastUtil.show(errMsg);
				} else {
					ToastUtil.show("申请解除失败，请稍后重试");
				}
			}
		});
		loader.reload();
	}
}
