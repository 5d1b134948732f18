/*
 * Confirmation screen after the deposit is paid. It sets the title, shows a tip with a refund
 * date, and closes when its button is tapped.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

@ContentView(value = R.layout.activity_deposit_pay_success)
public class DepositPaySuccessActivity extends BaseActivity {

	@BindView(R.id.deposit_pay_success_tip)
	TextView depositPaySuccessTip;
	@BindView(R.id.deposit_pay_success_btn)
	Button commitBtn;


	@Override
	protected void initTitleBarView() {
		mTitleBarView.setTitleMainText("缴纳完成");
	}

	@Override
	protected void onBindView(Bundle savedInstanceState) {
		super.onBindView(savedInstanceState);
		// The date is the one TimeUtil gives for seven days from today, the same call the payment
		// screen uses for its hint.
		depositPaySuccessTip.setText("您可以享受充电服务！保证金可以在" + TimeUtil.getDateAfterSevenDaysFromCurrent() + "申请退款。需确保账户中没有未支付订单。");
	}

	@OnClick(R.id.deposit_pay_success_btn)
	public void onClick() {
		finish();
	}
}
