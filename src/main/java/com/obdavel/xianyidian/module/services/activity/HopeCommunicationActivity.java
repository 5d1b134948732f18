/*
 * Collects a real name, phone number and SMS code, then submits them together with the apply id
 * received in the intent. The code button checks the phone number, asks the server for a code and,
 * once the code is sent, starts a one-second countdown on the shared handler that disables the
 * button until it runs out. afterTextChanged re-reads all three fields on every edit and makes the
 * next button clickable only when none is blank. On success, submit moves on to
 * HopeCompleteActivity and closes this screen.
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
import android.widget.ImageView;
import android.widget.Toast;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.RegexUtils;
import com.obdavel.xianyidian.data.network.loader.ApplyBuildPileLoader;
import com.obdavel.xianyidian.data.network.loader.Applycode;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.params.ApplyBuildPileModel;
import com.obdavel.xianyidian.module.common.BaseSetupActivity;

@ContentView(R.layout.activity_hope_communication)
public class HopeCommunicationActivity extends BaseSetupActivity implements
        TextWatcher, View.OnClickListener {

    /**
     * Length of the code-request countdown, in seconds.
     */
    private final static int COUNT = 60;

    private Context context;
    private ImageView backButton;
    private EditText realNameEdit;
    private Button nextButton;
    private EditText telEdit;
    private EditText codeEdit;
    private Button codeButton;
    private String realName;
    private String telNumber;
    private String verifyCode;
    private String applyId;
    /**
     * Blocks a second submit while one is in flight. Both loader callbacks clear it.
     */
    private boolean submitting = false;
    /**
     * True from the moment a code is requested until the countdown ends or the request fails, so
     * extra taps are ignored.
     */
    private boolean codeRequesting;
    private int countdown = COUNT;

    /**
     * Runs once per second. It decrements before showing, so the first tick reads "59s" and the
     * last reads "0s". The run after that resets the counter and the button, about 61 seconds
     * after the first post.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            if (countdown > 0) {
                countdown--;
                codeButton.setEnabled(false);
                codeButton.setText(countdown + "s");
                mHandler.postDelayed(task, 1000);
            } else {
                codeRequesting = false;
                countdown = COUNT;
                resetCodeButton();
            }
        }
    };

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        context = this;
        initViews();
        bindListeners();
        initApplyId();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        realNameEdit = (EditText) findViewById(R.id.real_name_edittext);
        nextButton = (Button) findViewById(R.id.next_page_button);
        telEdit = (EditText) findViewById(R.id.tel_number_edittext);
        codeEdit = (EditText) findViewById(R.id.code_edit);
        codeButton = (Button) findViewById(R.id.code_button);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        realNameEdit.addTextChangedListener(this);
        telEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
    }

    private void initApplyId() {
        // When the extra is absent this yields the string "-1", because the int default is
        // concatenated into text.
        applyId = getIntent().getIntExtra("apply_id", -1) + "";
    }

    @Override
    protected void onSetupData() {

    }

    @Override
    protected void submit() {
        if (!submitting) {
            submitting = true;
            // The fields are read again here rather than taken from the values cached by
            // afterTextChanged.
            String realName = realNameEdit.getText().toString().trim();
            String telNumber = telEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            ApplyBuildPileLoader loader = new ApplyBuildPileLoader(0, realName, telNumber, code, applyId);
            loader.setLoadListener(new LoaderListener() {
                @Override
                public void onLoadEnd(int pageflag, Object model) {
                    handleLoadEnd(pageflag, (ApplyBuildPileModel) model);
                }

                public void handleLoadEnd(int pageflag, ApplyBuildPileModel model) {
                    // The response model is not inspected, so any successful load ends this
                    // screen.
                    submitting = false;
                    Intent intent = new Intent(getApplicationContext(), HopeCompleteActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);
                }

                @Override
                public void onLoadError(int pageflag, int errCode, String errMsg) {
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
            case R.id.back:
                ActivityUtil.finishActivity(mActivity);
                break;
            case R.id.code_button:
                requestVerifyCode();
                break;
            default:
                break;
        }
    }

    private void requestVerifyCode() {
        String inuptPhoneStr = telEdit.getEditableText().toString().trim();
        // The phone check comes first, so an invalid number shows the hint even while a countdown
        // is running.
        if (!RegexUtils.isMobileNO(inuptPhoneStr)) {
            Toast.makeText(context, "请输入11位手机号码！", Toast.LENGTH_SHORT).show();
        } else if (!codeRequesting) {
            codeRequesting = true;
            // The button is styled as active before the request. resetCodeButton restores the
            // btn_bg1 style when the request fails or the countdown ends.
            codeButton.setTextColor(getResources().getColor(R.color.white));
            codeButton.setBackgroundResource(R.drawable.btn_bg2_selector);
            Applycode loader = new Applycode(inuptPhoneStr);
            loader.setLoadListener(new LoaderListener() {
                @Override
                public void onLoadEnd(int pageflag, Object model) {
                    handleLoadEnd(pageflag, (BaseData) model);
                }

                public void handleLoadEnd(int pageflag, BaseData model) {
                    codeEdit.setFocusable(true);
                    codeEdit.requestFocus();
                    // The countdown starts only after the server accepts the request, and its
                    // first tick comes one second later.
                    mHandler.postDelayed(task, 1000);
                    codeRequesting = true;
                }

                @Override
                public void onLoadError(int pageflag, int errCode, String errMsg) {
                    Toast toast = Toast.makeText(context, "获取验证码失败，请检查您的网络！", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    resetCodeButton();
                    // Clearing the flag lets the user tap the code button again right away.
                    codeRequesting = false;
                }
            });
            loader.reload();
        }
    }

    private void resetCodeButton() {
        codeButton.setEnabled(true);
        codeButton.setText("获取验证码");
        codeButton.setTextColor(getResources().getColor(R.color.white));
        codeButton.setBackgroundResource(R.drawable.btn_bg1_selector);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        realName = realNameEdit.getText().toString().trim();
        telNumber = telEdit.getText().toString().trim();
        verifyCode = codeEdit.getText().toString().trim();

        // All three fields must be non-blank after trimming; for example, a name made only of
        // spaces keeps the button unclickable.
        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(telNumber)
                && !TextUtils.isEmpty(verifyCode)) {
            nextButton.setClickable(true);
            nextButton.setTextColor(getResources().getColor(R.color.bg_1));
        } else {
            nextButton.setClickable(false);
            nextButton.setTextColor(getResources().getColor(R.color.color2));
        }
    }

}
