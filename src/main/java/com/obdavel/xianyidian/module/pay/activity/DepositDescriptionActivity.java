/*
 * Shows the deposit explanation screen: onCreate inflates a fixed layout and sets the top title,
 * and useBaseLayout always returns true for YdBaseActivity.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.os.Bundle;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.base.YdBaseActivity;

/**
 * 保证金说明：保证金的用途和退款规则
 */
public class DepositDescriptionActivity extends YdBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit_description);
		setTopTitle("保证金说明");
	}

	@Override
	protected boolean useBaseLayout() {
		return true;
	}
}
