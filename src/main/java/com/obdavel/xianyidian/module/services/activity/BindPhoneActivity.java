/*
 * Lets the user bind a phone number by requesting a verification code and then submitting it. Two
 * text watchers enable the submit button only while the phone field holds a number accepted by
 * PhoneUtils.isPhoneNumber and the code field is not empty. Requesting a code starts the TimeCount
 * countdown attached to the obtain-code button and sends an Applycode request; if that request
 * fails, the countdown is cancelled and the button is restored. A successful BindPhoneLoader
 * request writes the number into the cached user, opens the easy-to-move route and closes this
 * screen.
 */
package com.obdavel.xianyidian.module.services.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.common.lib.log.PhoneUtils;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.Applycode;
import com.obdavel.xianyidian.data.network.loader.BindPhoneLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.presenter.widget.TimeCount;

/**
 * 功能：绑定手机号码
 */

@ContentView(value = R.layout.activity_bindphone)
@Route(path = "/yidian/presenter/bindPhone")
public class BindPhoneActivity extends BaseActivity {

    /** 手机号码 */
    @BindView(R.id.edt_phone_number)
    EditText mPhoneNumberEdt;
    /** 验证码 */
    @BindView(R.id.edt_code)
    EditText mCodeEdt;
    /** 获取验证码按钮 */
    @BindView(R.id.btn_obtain_code)
    Button mObtainCodeBtn;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /** 倒计时 */
    private TimeCount timeCount;
    /** 验证码是否已发送 */
    private boolean codeSent = false;
    private boolean submitting = false;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText(R.string.easy_to_move);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

        // The countdown is created only after the views are bound, because it is handed the
        // obtain-code button; resetObtainCodeButton and onDestroy both null-check it.
        timeCount = new TimeCount(this);
        timeCount.addView(mObtainCodeBtn);

        setupInputWatchers();
    }

    private void setupInputWatchers() {
        mPhoneNumberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers apply the same rule, so the submit state is recomputed whichever
                // field changes: a valid number with an empty code field keeps submit disabled
                // until a character is typed into the code field.
                if (PhoneUtils.isPhoneNumber(String.valueOf(s)) && !mCodeEdt.getText().toString().isEmpty()) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the watcher above: here the edited text is the code, and the phone
                // number is read from its own field.
                if (PhoneUtils.isPhoneNumber(mPhoneNumberEdt.getText().toString().trim()) && !String.valueOf(s).isEmpty()) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.btn_obtain_code)
    public void obtainCode() {
        String phoneNumber = mPhoneNumberEdt.getText().toString();
        // An empty or malformed number stops here with a prompt, before any countdown starts or
        // any request is sent.
        if (TextUtils.isEmpty(phoneNumber) || !PhoneUtils.isPhoneNumber(phoneNumber)) {
            Logger.debug("Phone number is empty.");
            showToast(getString(R.string.hint_input_phone_number));
            return;
        }
        if (codeSent) {
            showToast(getString(R.string.hint_code_already_sent));
            return;
        }

        // 清空验证码编辑栏
        mCodeEdt.setText("");

        // 开始倒计时
        timeCount.start();

        Logger.info("Obtain verification code :" + phoneNumber);

        // The countdown is already running when the request is sent. Clearing the code field above
        // also fires the code watcher, so submit stays disabled until the new code is typed.
        Applycode loader = new Applycode(phoneNumber);
        loader.setLoadListener(new LoaderListener<BaseData>() {
            @Override
            public void onLoadEnd(int pageflag, BaseData model) {
                showToast(getString(R.string.hint_code_already_sent));
                // On success, focus moves to the code field so the received code can be typed; the
                // countdown is not touched and keeps running.
                mCodeEdt.setFocusable(true);
                mCodeEdt.requestFocus();
                codeSent = false;
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                showToast("获取验证码失败，请检查您的网络！");
                // A failed request stops the countdown and makes the button usable again, so the
                // user can retry at once.
                resetObtainCodeButton();
                codeSent = false;
            }
        });
        loader.reload();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        String phoneNumber = mPhoneNumberEdt.getText().toString();
        if (TextUtils.isEmpty(phoneNumber) || !PhoneUtils.isPhoneNumber(phoneNumber)) {
            showToast(getString(R.string.hint_input_phone_number));
            return;
        }

        String verificationCode = mCodeEdt.getText().toString();
        if (TextUtils.isEmpty(verificationCode)) {
            showToast(getString(R.string.hint_input_verification_code));
            return;
        }

        // The countdown is stopped through onCancel only after both inputs pass validation, and
        // before the bind request is sent.
        timeCount.onCancel();

        BindPhoneLoader loader = new BindPhoneLoader(phoneNumber, verificationCode);
        loader.setLoadListener(new LoaderListener<BaseData>() {
            @Override
            public void onLoadEnd(int pageflag, BaseData model) {
                Logger.info("绑定手机号码成功");

                // Only movecar_phone changes on the cached user, which is then saved back through
                // updateUserInfo; a null user from getUser would throw here.
                User user = UserCache.getInstance().getUser();
                user.movecar_phone = phoneNumber;
                UserCache.getInstance().updateUserInfo(user);

                // Moves on to the easy-to-move route and finishes, so Back does not return to this
                // form.
                Navigator.navigate(mActivity, "/yidian/presenter/easyToMove");
                finish();
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.error("Bind phone failed. errCode:" + errCode + ", errMsg:" + errMsg);
                // On failure the screen stays open with both fields intact, so the user can submit
                // again.
                showToast("绑定手机号码失败");
            }
        });
        loader.reload();
    }

    /**
     * Used after a failed code request: cancels the countdown, then makes the button clickable
     * again with its default text, white text colour and selector background.
     */
    private void resetObtainCodeButton() {
        if (timeCount != null){
            timeCount.cancel();
        }
        mObtainCodeBtn.setClickable(true);
        mObtainCodeBtn.setText("获取验证码");
        mObtainCodeBtn.setTextColor(getResources().getColor(R.color.white));
        mObtainCodeBtn.setBackgroundResource(R.drawable.btn_bg1_selector);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The countdown is cancelled and released when the activity is destroyed; the null check
        // covers destruction that happens before onBindView created it.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }
}
