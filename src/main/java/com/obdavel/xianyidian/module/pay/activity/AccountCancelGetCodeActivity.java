/*
 * Runs the account-cancellation screen: it shows the cached user's phone number masked, requests a
 * verification code for that number, and submits the entered code to cancel the account. A code
 * request starts the countdown first. It then runs a user check, and if the check returns a
 * message, the user must confirm it in a dialog before the code is applied for. Each failure path
 * calls resetObtainButton. After a successful cancellation, the cached user is cleared, the
 * earlier account screens are closed and the completion screen opens; timeCount and codeSent are
 * shared by all of these callbacks.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.common.lib.log.PhoneValidator;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.AccountCancelLoader;
import com.obdavel.xianyidian.data.network.loader.Applycode;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.UserCheckLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.event.ErrorEvent;
import com.obdavel.xianyidian.model.params.AccountCancelModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.model.params.UserCheckModel;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.presenter.ui.stack.ActivityStack;
import com.obdavel.xianyidian.presenter.widget.TimeCount;
import com.obdavel.xianyidian.sdk.braodcast.BroadcastHelper;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_account_cancel_get_code)
@Route(path = "/yidian/presenter/accountCancelGetCode")
public class AccountCancelGetCodeActivity extends BaseActivity {
    private User user;
    /**
     * Read before a code request is started; the check, apply-code and dialog-cancel callbacks set
     * it back to false.
     */
    private boolean codeSent = false;
    private TimeCount timeCount;
    @BindView(R.id.edt_phone_number)
    TextView edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.btn_obtain_code)
    TextView obtainCodeBtn;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("账号注销");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // The obtain button is attached to the countdown, so start() and cancel() in this class
        // act on that button.
        timeCount = new TimeCount(AccountCancelGetCodeActivity.this);
        timeCount.addView(obtainCodeBtn);
        // The methods below read user.phone without a null check, so a user must already be cached
        // when this screen opens.
        user = UserCache.getInstance().getUser();
        String phone;
        phone = user.phone;
        // Masks characters 3 to 6: "13812345678" becomes "138****5678". A number shorter than 7
        // characters is shown unchanged, and null stays null.
        String phoneStr = phone != null && phone.length() >= 7 ? new StringBuilder(phone).replace(3, 7, "****").toString() : phone;
        edtPhone.setText(phoneStr);
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel button is enabled only while the code field holds text, so clearing
                // the field disables it again.
                btnCancel.setEnabled(s.length() > 0 ? true : false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_obtain_code})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_obtain_code:
                String phone;
                phone = user.phone;
                // An empty number and a malformed number both stop here with the input hint and
                // send no request.
                if (TextUtils.isEmpty(phone) || !PhoneValidator.isPhone(phone)) {
                    Logger.d("Phone number is empty.");
                    showToast(getString(R.string.hint_input_phone_number));
                    return;
                }
                if (codeSent) {
                    showToast(getString(R.string.hint_code_already_sent));
                } else {
                    // The field is cleared and the countdown starts before the network check, so
                    // the button reacts at once; each failure callback undoes this through
                    // resetObtainButton.
                    edtCode.setText("");
                    timeCount.start();
                    checkPhone(user.phone);
                }
                break;
            case R.id.btn_cancel:
                cancelAccount();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the trimmed code to the cancellation loader. On error it only shows a toast and leaves
     * the screen open, so the user can retry with another code.
     */
    private void cancelAccount() {
        Log.e("11111111111", "onLoadEnd: " + UserCache.getInstance().getUser().user_id);

        AccountCancelLoader loader = new AccountCancelLoader();
        loader.addParams(edtCode.getText().toString().trim());
        loader.load(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object data) {
                onCancelSuccess(pageflag, (AccountCancelModel) data);

            }


            public void onCancelSuccess(int pageflag, AccountCancelModel model) {
                resetObtainButton();
                // The cached user is cleared before the screens are closed, so anything reading
                // UserCache afterwards sees no signed-in user.
                UserCache.getInstance().clear();
                BroadcastHelper.unregister(getApplicationContext());
                EventBus.getDefault().post(new ErrorEvent(0));
                // Both earlier account screens are removed from the activity stack, so they do not
                // remain behind the completion screen that opens next.
                ActivityStack.getInstance().finishActivity(AccountAndSecurityActivity.class);
                ActivityStack.getInstance().finishActivity(AccountCancelActivity.class);
                Navigator.navigate(AccountCancelGetCodeActivity.this, "/yidian/activity/AccountCancelCompleteActivity");
                finish();
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Toast.makeText(AccountCancelGetCodeActivity.this,errMsg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs the user check for the phone. An empty result or empty message goes straight to
     * applyCode. Otherwise the message is shown in a dialog: position 0 (the confirm button)
     * applies for the code, and -1 (cancel) resets the button without sending anything.
     */
    private void checkPhone(final String phone) {
        UserCheckLoader loader = new UserCheckLoader();
        loader.addParams(this, phone);
        loader.load(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object data) {
                onUserChecked(pageflag, (UserCheckModel) data);
            }

            public void onUserChecked(int pageflag, UserCheckModel model) {
                if (model == null || TextUtils.isEmpty(model.msg)) {
                    applyCode(phone);
                } else {
                    new AlertView("提示", model.msg, "取消", new String[]{"确定"}, null, AccountCancelGetCodeActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {//点击事件回调方法
                            switch (position) {
                                case 0:
                                    applyCode(phone);
                                    break;
                                case -1:
                                    codeSent = false;
                                    resetObtainButton();
                                    break;
                            }
                        }
                    }).show();
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // Every error gets the generic toast, focus on the code field and a button reset.
                // Code 55 also shows an explanatory dialog, and code 50 shows an extra toast;
                // other codes get nothing more.
                Logger.e("Obtain code failed. errCode:" + errCode + ", errMsg:" + errMsg);
                showToast("获取验证码失败，请检查您的网络！");
                edtCode.setFocusable(true);
                edtCode.requestFocus();
                codeSent = false;
                resetObtainButton();
                if (errCode == 55) {
                    edtCode.setFocusable(true);
                    edtCode.requestFocus();
                    new AlertView("提示", "您在三个月内已经用新手机号登录，请过段时间再尝试。", "确定", null, null, AccountCancelGetCodeActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {//点击事件回调方法
                            switch (position) {
                            }
                        }
                    }).show();
                } else if (errCode == 50) {
                    edtCode.setFocusable(true);
                    edtCode.requestFocus();
                    showToast("手机号码异常");
                }
            }

        });
    }

    /**
     * Asks for the code to be sent; reload() is what actually starts the request. On success the
     * countdown is not cancelled, so the button stays in countdown while the user types the code.
     */
    private void applyCode(final String phone) {
        Applycode loader = new Applycode(phone);
        loader.setLoadListener(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object data) {
                onApplyCodeSuccess(pageflag, (BaseData) data);
            }

            public void onApplyCodeSuccess(int pageflag, BaseData model) {
                showToast(getString(R.string.hint_code_already_sent));
                edtCode.setFocusable(true);
                edtCode.requestFocus();
                codeSent = false;
            }


            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                showToast("获取验证码失败，请检查您的网络！");
                edtCode.setFocusable(true);
                edtCode.requestFocus();
                codeSent = false;
                resetObtainButton();
            }
        });
        loader.reload();
    }


    /**
     * Cancels any running countdown, then puts the button back in a clickable "resend" state with
     * white text and the default background selector.
     */
    private void resetObtainButton() {
        if (timeCount != null) timeCount.cancel();
        obtainCodeBtn.setClickable(true);
        obtainCodeBtn.setText("重新发送");
        obtainCodeBtn.setTextColor(getResources().getColor(R.color.white));
        obtainCodeBtn.setBackgroundResource(R.drawable.btn_bg1_selector);
    }

    /**
     * Stops the countdown so it does not keep updating the button after the screen is gone.
     * Setting timeCount to null makes a late resetObtainButton skip the cancel.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }
}
