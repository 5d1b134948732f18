/*
 * Reads a pile code typed by the user and hands it to ChargingActivity.startCharging, then closes
 * itself. ARouter registers it under Navigator.NAVIGATE_INPUT_CODE, so other screens can open it
 * by path.
 */
package com.obdavel.xianyidian.module.charge.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

/**
 * 输入桩编码充电：编码交给充电界面，由它查询电桩并启动充电
 */
@ContentView(R.layout.activity_charging_input_code)
@Route(path = Navigator.NAVIGATE_INPUT_CODE)
public class ChargingInputCodeActivity extends BaseActivity {

    private EditText pileCodeEdt;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("输入桩编码");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        pileCodeEdt = findViewById(R.id.et_pile_code);
        findViewById(R.id.btn_start_charge).setOnClickListener(v -> startCharging());
    }

    private void startCharging() {
        // trim removes surrounding spaces, so input made only of spaces counts as empty and shows
        // the prompt instead of starting.
        String pileCode = pileCodeEdt.getText().toString().trim();
        if (TextUtils.isEmpty(pileCode)) {
            showToast("请输入桩编码");
            return;
        }
        ChargingActivity.startCharging(this, pileCode);
        // Finishes after the hand-off, so going back from the charging screen skips this input
        // page.
        finish();
    }
}
