/*
 * Drives the login screen, with a phone number plus SMS code, or with OAuth through WxApiManager
 * for WEIXIN, QQ and SINA. A code request starts the countdown in mTimeCount, runs
 * UserCheckLoader, may show a server message for confirmation, and then sends Applycode; a failed
 * or declined request cancels the countdown and resets the button. Phone login goes through
 * UserLogin.get, while third-party login turns the OAuth result into an id for ThirdLoginLoader. A
 * completed login finishes with RESULT_OK and posts an ErrorEvent built from the user's is_white,
 * and logining keeps a second UserLogin request from starting while one is pending.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obdavel.wechat.api.WxApiManager;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.common.utils.StringUtils;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.AppUtils;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.api.ApiService;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.Applycode;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.ThirdLoginLoader;
import com.obdavel.xianyidian.data.network.loader.UserCheckLoader;
import com.obdavel.xianyidian.data.network.loader.UserLogin;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.event.ErrorEvent;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.model.params.UserCheckModel;
import com.obdavel.xianyidian.module.pay.activity.BindPhoneActivity;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.presenter.widget.TimeCount;
import com.obdavel.xianyidian.sdk.braodcast.BroadcastHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

@ContentView(value = R.layout.activity_login)
@Route(path = "/yidian/presenter/login")
public class LoginActivity extends BaseActivity {

    @BindView(R.id.edt_phone_number)
    EditText edtPhoneNumber;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.btn_obtain_code)
    Button obtainCodeBtn;
    @BindView(R.id.tv_agreement)
    TextView agreementTv;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.cb_checkbox)
    CheckBox cbCheckbox;

    /**
     * Login type codes, passed to ThirdLoginLoader and, as the "type" extra, to BindPhoneActivity.
     */
    private static final int PHONE = 0;
    private static final int WX = 1;
    private static final int QQ = 2;
    private static final int SINA = 3;

    /**
     * obtainVerificationCode refuses a new request while this is true; the code-request callbacks
     * and the dialog's cancel choice set it back to false.
     */
    private boolean isGettingCode = false;
    /**
     * True while a UserLogin request is pending, so repeated login clicks do not send a second
     * one; both of its callbacks clear it.
     */
    private boolean logining = false;

    private Context mContext;
    private TimeCount mTimeCount;

    /**
     * Cancels the countdown bound to the code button so it stops driving the button once the
     * activity is gone; the null check covers a destroy before onBindView has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * The TimeCount is created here with obtainCodeBtn added, so obtainVerificationCode,
     * onPhoneLogin and resetCodeButton depend on this having run. The two links pass
     * Navigator.navigateToBrowser a title from string resources and a URL constant from
     * ApiService.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

        mContext = this;

        mTimeCount = new TimeCount(this);
        mTimeCount.addView(obtainCodeBtn);

        agreementTv.setOnClickListener(view -> Navigator.navigateToBrowser(this, getString(R.string.user_agreement),
                ApiService.AGREEMENT));

        tvPrivacy.setOnClickListener(view -> Navigator.navigateToBrowser(this, getString(R.string.user_privacy),
                ApiService.PRIVACY));
    }

    /**
     * Validates the number, then starts the countdown before any network call;
     * checkUserBindingPhone and then getCode do the sending, and resetCodeButton stops the
     * countdown again on failure or a declined prompt.
     */
    @OnClick(R.id.btn_obtain_code)
    public void obtainVerificationCode() {
        String phoneNumber = edtPhoneNumber.getText().toString();
        // An empty input and a number rejected by StringUtils.isPhoneNumber get the same hint, and
        // nothing is started.
        if (TextUtils.isEmpty(phoneNumber) || !StringUtils.isPhoneNumber(phoneNumber)) {
            Logger.debug("Phone number is empty.");
            showToast(getString(R.string.hint_input_phone_number));
            return;
        }

        if (isGettingCode) {
            showToast(getString(R.string.hint_code_already_sent));
            return;
        }

        // Clears any earlier code so a stale one is not submitted with the new request.
        edtCode.setText("");
        mTimeCount.start();
        Logger.info("Obtain verification code :" + phoneNumber);
        checkUserBindingPhone(phoneNumber);
    }

    /**
     * Requires the agreement checkbox, then a valid number, then a non-empty code, and each
     * failing case shows its own toast. Only when all three pass is the countdown stopped through
     * onCancel and the login sent. The code is not checked locally; a wrong one comes back as
     * errCode 102 in httpLogin.
     */
    @OnClick(R.id.btn_login_phone)
    public void onPhoneLogin() {
        Logger.info("Start login...");
        boolean checked = cbCheckbox.isChecked();
        if (!checked) {
            Toast.makeText(mContext, "请先勾选\" 阅读并接受《用户协议》、《隐私政策》\" ",
                    Toast.LENGTH_SHORT).show();
        } else {
            String phoneNumber = edtPhoneNumber.getText().toString();
            String code = edtCode.getText().toString();
            if (TextUtils.isEmpty(phoneNumber) || !StringUtils.isPhoneNumber(phoneNumber)) {
                showToast(getString(R.string.hint_input_phone_number));
            } else if (TextUtils.isEmpty(code)) {
                showToast(getString(R.string.hint_input_verification_code));
            } else {
                mTimeCount.onCancel();
                httpLogin(phoneNumber, code);
            }
        }
    }

    /**
     * All three icons share this handler, and the clicked view's id picks the platform. Login
     * starts only if WxApiManager reports that platform's app as installed; otherwise a hint to
     * install it is shown.
     */
    @OnClick({R.id.img_login_wechat, R.id.img_login_qq, R.id.img_login_sina})
    public void onThirdPartyLogin(View v) {
        switch (v.getId()) {
            case R.id.img_login_wechat:
                if (WxApiManager.getInstance().isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    login(SHARE_MEDIA.WEIXIN);
                } else {
                    showToast("请安装微信后再使用微信登录");
                }
                break;
            case R.id.img_login_qq:
                if (WxApiManager.getInstance().isInstall(this, SHARE_MEDIA.QQ)) {
                    login(SHARE_MEDIA.QQ);
                } else {
                    showToast("请安装QQ后再使用QQ登录");
                }
                break;
            case R.id.img_login_sina:
                if (WxApiManager.getInstance().isInstall(this, SHARE_MEDIA.SINA)) {
                    login(SHARE_MEDIA.SINA);
                } else {
                    showToast("请安装微博后再使用微博登录");
                }
                break;
            default:
                break;
        }
    }


    /**
     * First step of a code request: the number goes to UserCheckLoader, and its answer decides
     * whether getCode runs at once or only after the confirm dialog below.
     */
    private void checkUserBindingPhone(final String phone) {
        UserCheckLoader userCheckLoader = new UserCheckLoader();
        userCheckLoader.addParams(this, phone);
        userCheckLoader.load(new LoaderListener<UserCheckModel>() {
            @Override
            public void onLoadEnd(int pageflag, UserCheckModel model) {
                // With no model or an empty message, the code is requested at once. Otherwise the
                // server message is shown and the code is requested only on confirm (position 0).
                // Cancel (-1) clears isGettingCode and resets the button.
                if (model == null || TextUtils.isEmpty(model.msg)) {
                    getCode(phone);
                    return;
                } else {
                    new AlertView("提示", model.msg, "取消", new String[]{"确定"}
                            , null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            switch (position) {
                                // cancel button
                                case -1:
                                    isGettingCode = false;
                                    resetCodeButton();
                                    break;
                                case 0:
                                    getCode(phone);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show();
                    return;
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.error("Obtain code failed. errCode:" + errCode + ", errMsg:" + errMsg);
                showToast("获取验证码失败，请检查您的网络！");
                edtCode.setFocusable(true);
                edtCode.requestFocus();
                isGettingCode = false;
                resetCodeButton();
                switch (errCode) {
                    case 55:
                        edtCode.setFocusable(true);
                        edtCode.requestFocus();
                        new AlertView("提示",
                                "您在三个月内已经用新手机号登录，请过段时间再尝试。", "确定", null
                                , null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                switch (position) {
                                    default:
                                        break;
                                }
                            }
                        }).show();
                        break;
                    case 50:
                        edtCode.setFocusable(true);
                        edtCode.requestFocus();
                        showToast("手机号码异常");
                        break;
                }
            }
        });
    }

    /**
     * Sends the code by building an Applycode for the number and calling reload. Success leaves
     * the countdown started in obtainVerificationCode untouched, while failure cancels it through
     * resetCodeButton so the user can retry.
     */
    private void getCode(final String phone) {
        Applycode l = new Applycode(phone);
        l.setLoadListener(new LoaderListener<BaseData>() {
            @Override
            public void onLoadEnd(int pageflag, BaseData model) {
                showToast(getString(R.string.hint_code_already_sent));

                edtCode.setFocusable(true);
                edtCode.requestFocus();
                isGettingCode = false;
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                showToast("获取验证码失败，请检查您的网络！");
                edtCode.setFocusable(true);
                edtCode.requestFocus();
                isGettingCode = false;
                resetCodeButton();
            }
        });

        l.reload();
    }

    /**
     * Does nothing while logining is true. Success reports loginType "1" to StatisticsAgent and
     * posts an ErrorEvent built from is_white. On error, 55 opens an alert dialog, 50 and 102 show
     * their own toasts, and any other code shows a generic failure toast.
     */
    private void httpLogin(String phoneNumber, String codeStr) {
        if (!logining) {
            logining = true;
            UserLogin.get(this, phoneNumber, codeStr, "", 0, new LoaderListener<User>() {
                @Override
                public void onLoadEnd(int pageflag, User obj) {
                    logining = false;
                    showToast("登录成功！");
                    Set<String> setLabel = new HashSet<>();
                    setLabel.add("android");
                    setLabel.add(AppUtils.getAppVersionNameTag(LoginActivity.this));
                    // backToHome calls finish, which does not stop this method, so the statistics
                    // event and the EventBus post below still run.
                    backToHome();
                    HashMap<String, String> map_value = new HashMap<>();
                    map_value.put("loginType", "1");
                    StatisticsAgent.onEvent(LoginActivity.this, "app_login", map_value);

                    EventBus.getDefault().post(new ErrorEvent(obj.is_white));
                }

                @Override
                public void onLoadError(int pageflag, int errCode, String errMsg) {
                    Logger.info("Login failed, error code:" + errCode + ", errMessage:" + errMsg);
                    logining = false;
                    switch (errCode) {
                        case 55:
                            new AlertView("提示",
                                    "您本月可绑定的手机号已达上限", "确定", null
                                    , null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    switch (position) {
                                        default:
                                            break;
                                    }
                                }
                            }).show();
                            break;
                        case 50:
                            showToast("手机号码异常");
                            break;
                        case 102:
                            showToast("您输入的验证码有误，请重新输入");
                            break;
                        default:
                            showToast("登录失败");
                            break;
                    }
                }
            });
        }
    }


    /**
     * Cancels the countdown if one exists and restores the button by hand: clickable again, with
     * the resend text, white text colour and the normal background selector.
     */
    private void resetCodeButton() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        obtainCodeBtn.setClickable(true);
        obtainCodeBtn.setText("重新发送");
        obtainCodeBtn.setTextColor(getResources().getColor(R.color.white));
        obtainCodeBtn.setBackgroundResource(R.drawable.btn_bg1_selector);
    }

    /**
     * Shows a wait dialog and hands off to WxApiManager.doOauthVerify; the outcome arrives in
     * umAuthListener, and onActivityResult below forwards results to WxApiManager as well.
     */
    private void login(SHARE_MEDIA platform) {
        showWaitDialog("加载中...", true, null);
        WxApiManager.getInstance().doOauthVerify(
                this, platform, umAuthListener);
    }

    /**
     * Handles the OAuth outcome. onComplete shows the wait dialog again with a new text and maps
     * the platform to a type and an id: WEIXIN and QQ read the "openid" key, and SINA reads "uid".
     * A non-empty id goes to openIdLogin, which dismisses the dialog itself; an empty id dismisses
     * it here.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform,
                               int action,
                               Map<String, String> data) {
            showWaitDialog("登录中...", true, null);
            if (null != data) {
                String openId = "";
                // Starting values: if the name matches none of the three platforms, openId stays
                // empty and only the dialog is dismissed, so PHONE never reaches openIdLogin.
                int type = PHONE;
                String name = platform.name();
                if (android.text.TextUtils.isEmpty(name)) {
                    return;
                } else {
                    if (SHARE_MEDIA.WEIXIN.toString().equals(name)) {
                        type = WX;
                        openId = data.get("openid");
                    } else if (SHARE_MEDIA.QQ.toString().equals(name)) {
                        type = QQ;
                        openId = data.get("openid");
                    } else if (SHARE_MEDIA.SINA.toString().equals(name)) {
                        type = SINA;
                        openId = data.get("uid");
                    }
                    if (!TextUtils.isEmpty(openId)) {
                        openIdLogin(openId, type);
                    } else {
                        dismissWaitDialog();
                    }
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Only action 0 dismisses the dialog and shows a toast; any other action value is
            // ignored here.
            if (action == 0) {
                dismissWaitDialog();
                showToast("授权操作遇到错误");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // Same action 0 rule as onError.
            if (action == 0) {
                dismissWaitDialog();
                showToast("授权操作已取消");
            }
        }
    };

    /**
     * Exchanges the platform id for a User. A null or "0" user_id starts BindPhoneActivity with
     * the openid and type as extras and closes this screen. Otherwise the user is stored in
     * UserCache, a login broadcast is sent, loginType "2" is reported, the is_white ErrorEvent is
     * posted and the screen finishes with RESULT_OK. A null User or a load error only shows a
     * failure toast.
     */
    private void openIdLogin(String openId, final int type) {
        ThirdLoginLoader loader = new ThirdLoginLoader(openId, type);
        loader.load(new LoaderListener<User>() {
            @Override
            public void onLoadEnd(int pageflag, User obj) {
                if (obj != null) {
                    // The null check comes first so equals is never called on a null user_id.
                    if (obj.user_id == null || obj.user_id.equals("0")) {
                        Intent intent = new Intent(mContext, BindPhoneActivity.class);
                        intent.putExtra("openid", openId);
                        intent.putExtra("type", type);
                        ActivityUtil.startActivity(mActivity, intent);
                        finish();
                    } else {
                        UserCache.getInstance().setUser(obj);
                        BroadcastHelper.sendLoginBroadcast(mContext, true);
                        showToast("登录成功");
                        Set<String> setLabel = new HashSet<>();
                        setLabel.add("android");
                        HashMap<String, String> map_value = new HashMap<>();
                        map_value.put("loginType", "2");
                        StatisticsAgent.onEvent(mContext, "app_login", map_value);
                        EventBus.getDefault().post(new ErrorEvent(obj.is_white));
                        backToHome();
                    }
                } else {
                    showToast("登录失败");
                }
                // Dismissed on every onLoadEnd outcome, including after finish has been called
                // above.
                dismissWaitDialog();
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                showToast("登录失败");
                dismissWaitDialog();
            }
        });
    }

    /**
     * Setting RESULT_OK before finish lets a caller that started this screen for a result tell a
     * completed login from the user backing out, which yields RESULT_CANCELED.
     */
    private void backToHome() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Forwards every activity result to WxApiManager, so results coming back from the OAuth flow
     * started in login reach it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WxApiManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
