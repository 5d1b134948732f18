/*
 * Collects a name, phone number and SMS verification code, adds the city, address and coordinates
 * passed in the launching intent, and submits them all as a charging-pile application. Text
 * watchers keep the three input values cached, the code button requests an SMS code and then runs
 * a one-second countdown on the base class handler, and the title bar's right-hand action submits.
 * The submitting and codeSending flags each block a second request of their kind while one is in
 * flight, and the callbacks clear them again. On success the page calls SpUtil.clear, opens
 * HopeCompleteActivity with the queue number and application id, and finishes.
 */
package com.obdavel.xianyidian.module.services.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.RegexUtils;
import com.obdavel.xianyidian.common.utils.SpUtil;
import com.obdavel.xianyidian.data.network.loader.ApplyBuildPileLoader;
import com.obdavel.xianyidian.data.network.loader.Applycode;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.params.ApplyBuildPileModel;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.io.Serializable;

/**
 * 希望：填写联系方式
 * */

@ContentView(value = R.layout.activity_hope_write_contact_info)
public class HopeWriteContactInfoActivity extends BaseActivity implements TextWatcher,View.OnClickListener{
    private Context context;
    //获取验证码按钮
    @BindView(R.id.code_button)
    Button code_button;
    //姓名输入框
    @BindView(R.id.real_name_edittext)
    EditText real_name_edittext;
    //手机号输入框
    @BindView(R.id.tel_number_edittext)
    EditText tel_number_edittext;
    //验证码输入框
    @BindView(R.id.code_edit)
    EditText code_edit;

    //姓名
    private String realName;
    //手机号
    private String telNumber;
    //验证码
    private String verifyCode;

    //其它属性
    private String city;
    /**
     * These three and city are filled from the launching intent's extras. They stay null when no
     * extras were passed and are then sent as null.
     */
    private String detailAddress;
    private String longitude;
    private String latitude;

    //是否正在提交
    private boolean submitting = false;
    //是否正在发送验证码
    private boolean codeSending;
    //倒计时的秒数
    private int countdownSeconds = 60;

    /**
     * The title bar's 完成 action is the only route into submit. The lambda calls it on every tap,
     * and submit's own checks decide whether anything is sent.
     */
    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("请留下沟通方式").setRightText("完成").setOnRightTextClickListener(v -> submit());
    }

    /**
     * context is kept so that toasts and SpUtil.clear inside the anonymous loader listeners have a
     * Context to use.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        context = this;
        bindListeners();

        readIntentExtras();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit in any of the three fields and re-reads all three trimmed values, so
     * it does not matter which field fired. submit reads the fields again itself, so these cached
     * values are not relied on there.
     */
    @Override
    public void afterTextChanged(Editable s) {
        realName = real_name_edittext.getText().toString().trim();
        telNumber = tel_number_edittext.getText().toString().trim();
        verifyCode = code_edit.getText().toString().trim();
    }


    private void bindListeners() {
        //绑定点击事件
        code_button.setOnClickListener(this);
        real_name_edittext.addTextChangedListener(this);//监听输入框
        tel_number_edittext.addTextChangedListener(this);//监听输入框
        code_edit.addTextChangedListener(this);//监听输入框
    }


    /**
     * A missing key leaves that field null. A missing bundle leaves all four null.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            city = bundle.getString("city");
            detailAddress = bundle.getString("detailAddress");
            longitude = bundle.getString("longitude");
            latitude = bundle.getString("latitude");
        }
    }

    /**
     * Sends only when name, phone and code are all non-empty after trimming and no submission is
     * pending; otherwise the tap is ignored without any message. Setting submitting before reload
     * blocks double taps until one of the callbacks resets it.
     */
    protected void submit() {
        realName = real_name_edittext.getText().toString().trim();
        telNumber = tel_number_edittext.getText().toString().trim();
        verifyCode = code_edit.getText().toString().trim();
        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(telNumber) && !TextUtils.isEmpty(verifyCode) && !submitting) {
            submitting = true;
            ApplyBuildPileLoader loader = new ApplyBuildPileLoader(0, "", city, detailAddress, realName, telNumber, verifyCode, longitude, latitude, null);
            loader.setLoadListener(new LoaderListener() {
                @Override
                public void onLoadEnd(int pageFlag, Object obj) {
                    onLoaded(pageFlag, (ApplyBuildPileModel) obj);
                }

                public void onLoaded(int pageFlag, ApplyBuildPileModel obj) {
                    submitting = false;
                    SpUtil.clear(context);
                    Intent intent = new Intent(getApplicationContext(), HopeCompleteActivity.class);
                    // A null model still navigates to the next page, with nums defaulting to
                    // Integer 0. apply_id is added only when the model exists.
                    intent.putExtra("nums", obj == null ? (Serializable) Integer.valueOf(0) : (Serializable) obj.nums);
                    if (obj != null) {
                        intent.putExtra("apply_id", obj.apply_id);
                    }
                    startActivity(intent);
                    finish();
                    // The custom next_in/next_out animations replace the default transition for
                    // this switch of pages.
                    overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);
                }

                @Override
                public void onLoadError(int pageFlag, int errCode, String errMsg) {
                    // On failure the typed input stays on screen and the flag is cleared, so the
                    // user can tap 完成 again.
                    submitting = false;
                    Toast.makeText(context, "提交失败！", Toast.LENGTH_SHORT).show();
                }
            });
            loader.reload();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_button:
                requestVerifyCode();
                break;
        }
    }

    //获取验证码
    private void requestVerifyCode() {
        // The phone field is read directly rather than through the cached telNumber, so the value
        // is current even if no watcher has fired yet.
        String inuptPhoneStr = tel_number_edittext.getEditableText().toString().trim();
        if (!RegexUtils.isMobileNO(inuptPhoneStr)) {
            Toast.makeText(context, "请输入11位手机号码！", Toast.LENGTH_SHORT).show();
        } else {
            // codeSending blocks a second request while one is in flight. The button switches to
            // the btn_bg2 style at once and is put back by resetCodeButton if the request fails.
            if (!codeSending) {
                codeSending = true;
                code_button.setTextColor(getResources().getColor(R.color.white));
                code_button.setBackgroundResource(R.drawable.btn_bg2_selector);
                Applycode loader = new Applycode(inuptPhoneStr);
                loader.setLoadListener(new LoaderListener() {
                    @Override
                    public void onLoadEnd(int pageFlag, Object obj) {
                        onLoaded(pageFlag, (BaseData) obj);
                    }

                    public void onLoaded(int pageFlag, BaseData baseData) {
                        code_edit.setFocusable(true);
                        code_edit.requestFocus();
                        code_button.setEnabled(false);
                        // The countdown starts one second after the code request succeeds.
                        // codeSending is cleared here, but the button stays disabled until
                        // countdownTask finishes.
                        mHandler.postDelayed(countdownTask, 1000);
                        codeSending = false;
                    }

                    @Override
                    public void onLoadError(int pageFlag, int errCode, String errMsg) {
                        Toast toast = Toast.makeText(context, "获取验证码失败，请检查您的网络！", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        resetCodeButton();
                        codeSending = false;
                    }
                });
                loader.reload();
            }
        }

    }

    /**
     * Each run subtracts one, shows the remaining seconds and reposts itself one second later.
     * Starting from 60, the button shows 59s, 58s … 0s, and the 61st run resets the count to 60
     * and re-enables the button. A new code can therefore be requested about 61 seconds after a
     * success.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (HopeWriteContactInfoActivity.this.countdownSeconds > 0) {
                HopeWriteContactInfoActivity.this.countdownSeconds -= 1;   // 按钮显示剩余秒数
                HopeWriteContactInfoActivity.this.code_button.setEnabled(false);
                HopeWriteContactInfoActivity.this.code_button.setText(HopeWriteContactInfoActivity.this.countdownSeconds + "s");
                HopeWriteContactInfoActivity.this.mHandler.postDelayed(HopeWriteContactInfoActivity.this.countdownTask, 1000);
            } else {
                HopeWriteContactInfoActivity.this.codeSending = false;    // 倒计到0时，重置按钮内容，以方便下次发送短信验证码
                HopeWriteContactInfoActivity.this.countdownSeconds = 60;
                HopeWriteContactInfoActivity.this.resetCodeButton();
            }
        }
    };



    /**
     * Restores the idle state: enabled, default label and the btn_bg1 style. Used after a failed
     * code request and at the end of the countdown.
     */
    private void resetCodeButton() {
        code_button.setEnabled(true);
        code_button.setText("获取验证码");
        code_button.setTextColor(getResources().getColor(R.color.white));
        code_button.setBackgroundResource(R.drawable.btn_bg1_selector);
    }
}
