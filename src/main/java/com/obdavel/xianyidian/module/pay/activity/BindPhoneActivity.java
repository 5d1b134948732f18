/*
 * Binds a phone number to an account that signed in with an openid. The user requests an SMS code,
 * enters it, and the activity logs in with the phone, the code, and the openid and login type read
 * from the launching Intent. A code request has two steps: a user check runs first and may show a
 * server message to confirm, and only then is the code applied for. A TimeCount countdown is
 * attached to the obtain button, isCodeSending guards repeated requests, and failure paths restore
 * the button. A successful login posts an ErrorEvent carrying the user's is_white value and
 * finishes with RESULT_OK.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.common.lib.log.PhoneUtils;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.AppUtils;
import com.obdavel.xianyidian.common.utils.RegexUtils;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.network.loader.Applycode;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.UserCheckLoader;
import com.obdavel.xianyidian.data.network.loader.UserLogin;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.event.ErrorEvent;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.model.params.UserCheckModel;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.presenter.widget.TimeCount;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;

@ContentView(R.layout.activity_bind_phone)
public class BindPhoneActivity extends BaseActivity {
	@BindView(R.id.edt_phone_number)
	EditText mPhoneNumberEdt;
	@BindView(R.id.edt_code)
	EditText mCodeEdt;
	@BindView(R.id.btn_obtain_code)
	Button mObtainCodeBtn;
	/**
	 * Attached to the obtain button in onBindView and started before any request; the only cancel
	 * call is when the confirm dialog is dismissed.
	 */
	private TimeCount timeCount;
	/**
	 * While true, a tap on the obtain button only shows a toast; every failure path and a
	 * successful apply set it back to false.
	 */
	private boolean isCodeSending;
	/**
	 * Read in preBindView; if it is empty, login is never attempted and the screen closes.
	 */
	private String openId;
	private int loginType;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("绑定手机号码");
    }

	@Override
	protected void preBindView(Bundle savedInstanceState) {
		super.preBindView(savedInstanceState);
		Intent intent = getIntent();
		openId = intent.getStringExtra("openid");
		// A missing "type" extra becomes 0 and is passed unchanged to UserLogin.
		loginType = intent.getIntExtra("type", 0);
	}

	@Override
	protected void onBindView(Bundle savedInstanceState) {
		super.onBindView(savedInstanceState);
		timeCount = new TimeCount(this);
		timeCount.addView(mObtainCodeBtn);
	}

	@OnClick(R.id.btn_obtain_code)
	public void obtainVerificationCode() {
		String phoneNumber = mPhoneNumberEdt.getText().toString();
		// This check uses PhoneUtils, while onPhoneLogin checks the number separately with
		// RegexUtils.
		if (TextUtils.isEmpty(phoneNumber) || !PhoneUtils.isValidPhone(phoneNumber)) {
			Logger.warn("Phone number is empty.");
			showToast(getString(R.string.hint_input_phone_number));
		} else if (isCodeSending) {
			showToast(getString(R.string.hint_code_already_sent));
		} else {
			// The old code is cleared and the countdown starts before the network call, so the
			// button is already counting while the user check runs.
			mCodeEdt.setText("");
			timeCount.start();
			Logger.info("Obtain verification code :" + phoneNumber);
			sendVerificationCode(phoneNumber);
		}
	}

	@OnClick(R.id.btn_login)
	public void onPhoneLogin() {
		Logger.info("Start login...");
		String inuptPhoneStr = mPhoneNumberEdt.getText().toString().trim();
        if (!RegexUtils.isMobileNO(inuptPhoneStr)) {
            showToast("请输入11位手机号码！");
            return;
        }
        String codeStr = mCodeEdt.getText().toString().trim();
        if (TextUtils.isEmpty(codeStr)) {
            showToast("请输入验证码！");
            return;
        }
		// Without an openid from the launching Intent there is nothing to bind to, so the screen
		// reports failure and closes without calling the server.
		if(!TextUtils.isEmpty(openId)){
			login(inuptPhoneStr,codeStr,openId,loginType);
		}else{
			showToast("绑定失败");
			finish();
		}
	}

	private void login(String inuptPhoneStr,String codeStr,String openid,int type) {
		UserLogin.get(this, inuptPhoneStr, codeStr,openid,type, new LoaderListener<User>() {
			@Override
			public void onLoadEnd(int pageflag, User obj) {
				onLoginSuccess(pageflag,obj);
			}

			@Override
			public void onLoadError(int pageflag, int errCode, String errMsg) {
				printLoaderErrorLog("登录失败", errCode, errMsg);
				// Code 55 means the monthly limit on bound numbers and gets a modal alert, 50
				// flags the number itself, and any other code gets a generic toast.
				if (errCode == 55) {
					new AlertView("提示",
							"您本月可绑定的手机号已达上限", "确定", null, null,
							mActivity, AlertView.Style.Alert, new OnItemClickListener() {
						@Override
						public void onItemClick(Object o, int position) {
						}
					}).show();
				} else if (errCode == 50) {
					showToast("手机号码异常");
				} else {
					showToast("登录失败! ");
				}
			}

			public void onLoginSuccess(int pageflag, User obj) {
				showToast("登录成功！");
				Set<String> account = new HashSet<>();
				account.add("android");
				account.add(AppUtils.getAppVersionNameTag(BindPhoneActivity.this));
				// Subscribers receive the logged-in user's is_white value before this screen
				// finishes.
				EventBus.getDefault().post(new ErrorEvent(obj.is_white));
				finishWithSuccess();
			}
        });
	}

	private void sendVerificationCode(String phone) {
        UserCheckLoader userCheck = new UserCheckLoader();
		userCheck.addParams(this,phone);
		userCheck.load(new LoaderListener<UserCheckModel>() {
			@Override
			public void onLoadEnd(int pageflag, UserCheckModel obj) {
				onCheckResult(pageflag,obj);
			}

			@Override
			public void onLoadError(int pageflag, int errCode, String errMsg) {
				Logger.error("Obtain code failed. errCode:" + errCode + ", errMsg:" + errMsg);
				showToast("获取验证码失败，请检查您的网络！");
				// These steps run for every failure before the code-specific branches, so 55 and
				// 50 add their own message on top of the network toast and the button reset.
				mCodeEdt.setFocusable(true);
				mCodeEdt.requestFocus();
				isCodeSending = false;
				resetObtainButton();
				if (errCode == 55) {
					mCodeEdt.setFocusable(true);
					mCodeEdt.requestFocus();
					new AlertView("提示",
							"您在三个月内已经用新手机号登录，请过段时间再尝试。", "确定", null, null,
							mActivity, AlertView.Style.Alert, new OnItemClickListener() {
						@Override
						public void onItemClick(Object o, int position) {
						}
					}).show();
				} else if (errCode == 50) {
					mCodeEdt.setFocusable(true);
					mCodeEdt.requestFocus();
					showToast("手机号码异常");
				}
			}

			public void onCheckResult(int pageflag, UserCheckModel userCheck) {
				Log.e("TAG", "UserCheckLoader end--->>" + userCheck);
				// A non-empty msg from the check means the server wants confirmation first; a null
				// result or empty msg goes straight to the code request.
				if (userCheck != null && !TextUtils.isEmpty((CharSequence) userCheck.msg)) {
					new AlertView("提示", userCheck.msg, "取消",
							new String[] { "确定" }, null,
							mActivity, AlertView.Style.Alert,
							new OnItemClickListener() {
								@Override
								public void onItemClick(Object o, int position) {

									// Position 0 is the single "确定" entry and requests the code.
									// -1 clears the sending flag and stops the countdown, and no code is sent.
									switch (position) {
										case -1:
											isCodeSending = false;
											timeCount.cancel();
											resetObtainButton();
											break;
										case 0:
											applyVerificationCode(phone);
											break;
									}
								}
							}).show();

				} else {
					applyVerificationCode(phone);
				}

			}
        });
    }

	/**
	 * RESULT_OK lets the launching screen tell a finished bind from the default RESULT_CANCELED.
	 */
	private void finishWithSuccess() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Restores the button's label, colour and background after a failed or cancelled request; it
	 * does not stop timeCount itself.
	 */
	private void resetObtainButton() {
		mObtainCodeBtn.setClickable(true);
        mObtainCodeBtn.setText("获取验证码");
        mObtainCodeBtn.setTextColor(getResources().getColor(R.color.white));
        mObtainCodeBtn.setBackgroundResource(R.drawable.btn_bg1_selector);
	}

	/**
	 * The listener is set before reload() starts the request, so the callbacks below are in place
	 * for its result.
	 */
	private void applyVerificationCode(String phone) {
        Applycode applyCodeLoader = new Applycode(phone);
        applyCodeLoader.setLoadListener(new LoaderListener<BaseData>() {
			@Override
			public void onLoadEnd(int pageflag, BaseData obj) {
				onApplyCodeSuccess(pageflag,obj);
			}

			@Override
			public void onLoadError(int pageflag, int errCode, String errMsg) {
				showToast("获取验证码失败，请检查您的网络！");
				mCodeEdt.setFocusable(true);
				mCodeEdt.requestFocus();
				isCodeSending = false;
				resetObtainButton();
			}

			// The button is not reset here and is left to the running countdown; only the flag is
			// cleared and focus moves to the code field.
			public void onApplyCodeSuccess(int pageflag, BaseData t) {
				mCodeEdt.setFocusable(true);
				mCodeEdt.requestFocus();
				isCodeSending = false;
			}
        });
        applyCodeLoader.reload();
	}
}
