/*
 * Second step of the pile-building application. It collects a real name, a phone number and an SMS
 * code, and it enables the next button only while all three are filled. The code button validates
 * the phone number, requests a code through Applycode, and then runs a 60-second countdown on
 * mHandler before it can be used again. goNext combines these fields with the step-one values and
 * coordinates stored under SpUtil keys into one ApplyBuildPileLoader request; on success it clears
 * all stored values and opens SetupOverActivity. goBack stores this step's fields and reopens step
 * one.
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
import com.obdavel.xianyidian.common.utils.RegexUtils;
import com.obdavel.xianyidian.common.utils.SpUtil;
import com.obdavel.xianyidian.data.network.loader.ApplyBuildPileLoader;
import com.obdavel.xianyidian.data.network.loader.Applycode;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.params.ApplyBuildPileModel;
import com.obdavel.xianyidian.module.common.BaseSetupActivity;

/**
 * 建桩申请
 * 第二步
 *
 */
@ContentView(R.layout.activity_setup2)
public class Setup2Activity extends BaseSetupActivity implements TextWatcher, View.OnClickListener {
	private Context context;
	private ImageView backButton;
	
	private EditText realNameEdit;
	private Button nextButton;
	private EditText telNumberEdit;
	private EditText codeEdit;
	private Button codeButton;
	/**
	 * True while a code request or its countdown is running, which blocks another request from the
	 * code button.
	 */
	private boolean codeSending;
	
	private String realNameText;
	private String telNumberText;
	private String codeText;
	
	private String savedRealName;
	private String savedTelNumber;
	private String savedCode;
	
	/**
	 * Guards goNext against a second submission while one is in flight; both loader callbacks
	 * reset it.
	 */
	private boolean submitting = false;
	
	@Override
	protected void onBindView(Bundle savedInstanceState) {
		super.onBindView(savedInstanceState);
		context = this;
		
		bindViews();
		setListeners();
		restoreSavedValues();
	}
	
	private void bindViews(){
		backButton = (ImageView) findViewById(R.id.back);
		realNameEdit = (EditText) findViewById(R.id.real_name_edittext);
		nextButton = (Button) findViewById(R.id.next_page_button);
		telNumberEdit = (EditText) findViewById(R.id.tel_number_edittext);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		codeButton = (Button) findViewById(R.id.code_button);
	}
	
	private void setListeners(){
		backButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		
		realNameEdit.addTextChangedListener(this);
		telNumberEdit.addTextChangedListener(this);
		codeEdit.addTextChangedListener(this);
	}
	
	/**
	 * Reads the keys that goBack wrote, so coming back from step one restores this step's fields;
	 * each setText also triggers afterTextChanged.
	 */
	private void restoreSavedValues(){
		savedRealName = SpUtil.getString(context, "REALNAME", "");
		savedTelNumber = SpUtil.getString(context, "TELNUMBER", "");
		savedCode = SpUtil.getString(context, "CODE", "");
		
		realNameEdit.setText(savedRealName);
		telNumberEdit.setText(savedTelNumber);
		codeEdit.setText(savedCode);
	}

	@Override
	protected void goNext() {
		if(!submitting){
			submitting = true;
			String companyType = SpUtil.getString(context, "COMPANYTYPE", "");
			String city = SpUtil.getString(context, "CITY", "");
			String detailAddress = SpUtil.getString(context, "DETAILADDRESS", "");
			// Empty when step one never stored coordinates, for example with no city or a failed
			// geocode.
			String longitude = SpUtil.getString(context, "LONGITUDE", "");
			String latitude = SpUtil.getString(context, "LATITUDE", "");
			String realName = realNameEdit.getText().toString().trim();
			String telNumber = telNumberEdit.getText().toString().trim();
			String code = codeEdit.getText().toString().trim();
			// The step-one values and coordinates travel with this step's fields in a single
			// request.
			ApplyBuildPileLoader loader = new ApplyBuildPileLoader(1, companyType, city, detailAddress, realName,
                    telNumber, code, longitude, latitude, null);
			loader.setLoadListener(new LoaderListener() {
				@Override
				public void onLoadEnd(int pageFlag, Object data) {
					onLoadSuccess(pageFlag, (ApplyBuildPileModel) data);
				}

				public void onLoadSuccess(int pageFlag, ApplyBuildPileModel model) {
					submitting = false;
					// Clearing on success removes the values of both steps, so a new application
					// starts empty.
					SpUtil.clear(context);
					Intent intent = new Intent(getApplicationContext(), SetupOverActivity.class);
					startActivity(intent);
					Setup2Activity.this.finish();
					overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);
				}
				
				@Override
				public void onLoadError(int pageFlag, int errCode, String errMsg) {
					submitting = false;
					Toast.makeText(context, "提交失败！", Toast.LENGTH_SHORT).show();
				}
			});
			loader.reload();
		}
	}

	@Override
	protected void goBack() {
		// Saved because this screen finishes, and a later step two is a new instance that reads
		// these keys in restoreSavedValues.
		SpUtil.putString(context, "REALNAME", realNameEdit.getText().toString().trim());
		SpUtil.putString(context, "TELNUMBER", telNumberEdit.getText().toString().trim());
		SpUtil.putString(context, "CODE", codeEdit.getText().toString().trim());
		
		Intent intent = new Intent(getApplicationContext(), Setup1Activity.class);
		startActivity(intent);
		this.finish();
		overridePendingTransition(R.anim.pre_in_anim, R.anim.pre_out_anim);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			goBack();
			break;
		case R.id.code_button:
			sendVerificationCode();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Seconds left in the countdown; countdownRunnable resets it to 60 when it reaches zero.
	 */
	private int countdownSeconds = 60;
	private void sendVerificationCode(){
		String inuptPhoneStr = telNumberEdit.getEditableText().toString().trim();
        // 验证输入手机号码是否合法
        if (!RegexUtils.isMobileNO(inuptPhoneStr)) {
        	Toast.makeText(context, "请输入11位手机号码！", Toast.LENGTH_SHORT).show();
        } else if(!codeSending){
        	codeSending = true;
        	// The code button switches to the alternate background while the request is pending;
        	// resetCodeButton restores the original.
        	codeButton.setTextColor(getResources().getColor(R.color.white));
  	        codeButton.setBackgroundResource(R.drawable.btn_bg2_selector);
        	
        	Applycode loader = new Applycode(inuptPhoneStr);
            loader.setLoadListener(new LoaderListener() {
				@Override
				public void onLoadEnd(int pageFlag, Object data) {
					onLoadSuccess(pageFlag, (BaseData) data);
				}

				public void onLoadSuccess(int pageFlag, BaseData model) {
					codeEdit.setFocusable(true);
					codeEdit.requestFocus();
					codeButton.setEnabled(false);
					// The countdown's first tick comes one second after the code request succeeds.
					mHandler.postDelayed(countdownRunnable, 1000);
					codeSending = false;
				}
				
				@Override
				public void onLoadError(int pageFlag, int errCode, String errMsg) {
					Toast toast = Toast.makeText(context, "获取验证码失败，请检查您的网络！", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					// On failure the button is restored at once, with no countdown.
					resetCodeButton();
					codeSending = false;
				}
			});
			loader.reload();
        }
	}
	
	private void resetCodeButton(){
		codeButton.setEnabled(true);
    	codeButton.setText("获取验证码");
        codeButton.setTextColor(getResources().getColor(R.color.white));
        codeButton.setBackgroundResource(R.drawable.btn_bg1_selector);
	}
	
	//结合codeButton.setEnabled(true/false)控制短信验证码获取的频率
	private Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			// Example: the ticks at 1 s through 60 s count 60 down to 0, showing 59s through 0s.
			// The tick at 61 s finds 0, resets the counter and re-enables the button, so the
			// button stays disabled for about 61 seconds.
			if(countdownSeconds > 0){
				countdownSeconds--;
				codeButton.setEnabled(false);
	            codeButton.setText(countdownSeconds + "s");
				// Reposts itself every second until the counter reaches zero.
				mHandler.postDelayed(countdownRunnable, 1000);
			}else{
				codeSending = false;
				countdownSeconds = 60;
				resetCodeButton();
			}
		}
	};
	
	
	//检查非空，防止用户不填写信息就进行下一步操作，引起错误
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		realNameText = realNameEdit.getText().toString().trim();
		telNumberText = telNumberEdit.getText().toString().trim();
		codeText = codeEdit.getText().toString().trim();
		
		// Same rule as step one: if any trimmed field is empty, the next button is disabled and
		// greyed.
		if(TextUtils.isEmpty(realNameText) || TextUtils.isEmpty(telNumberText) || TextUtils.isEmpty(codeText)){
			nextButton.setClickable(false);
			nextButton.setTextColor(getResources().getColor(R.color.color2));
		}else {
			nextButton.setClickable(true);
			nextButton.setTextColor(getResources().getColor(R.color.bg_1));
		}
	}
	
	
}
