package com.obdavel.xianyidian.module.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.config.Constants;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

/**
 * 扫描二维码。相机是设备，这里用输入框代替取景：填入二维码内容（桩编码）后按确定，
 * 以 "result_qr" 返回给发起扫码的界面。从充电入口进入（FromCharge）时还可改为手动输入桩编码充电。
 */
@ContentView(R.layout.activity_scan)
@Route(path = Navigator.NAVIGATE_SCAN_QR)
public class ScanActivity extends BaseActivity implements View.OnClickListener {

    private EditText qrCodeEdt;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("扫一扫");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        qrCodeEdt = findViewById(R.id.et_qr_code);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        View inputCode = findViewById(R.id.tv_input_code);
        inputCode.setOnClickListener(this);
        inputCode.setVisibility(getIntent().getBooleanExtra("FromCharge", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                String code = qrCodeEdt.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入二维码内容");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra(Constants.RESULT_QR, code));
                finish();
                break;
            case R.id.tv_input_code:
                Navigator.navigate(this, Navigator.NAVIGATE_INPUT_CODE);
                finish();
                break;
        }
    }
}
