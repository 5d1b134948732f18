/*
 * Shows which third-party accounts (WeChat, QQ, Sina) are linked to the signed-in user, links new
 * ones, and starts account cancellation. onBindView shows or hides the account section by
 * user_type. refreshBindState then reads the cached User to mask the phone number and set each
 * platform row's icon and label. Tapping an unlinked row runs the share API's OAuth flow.
 * authListener extracts the platform id, and bindThirdAccount sends it to the server, then writes
 * it into the cached User and sends a local broadcast. The cancel link first loads the wallet and
 * routes to the cancel screen with an isRefund flag derived from the balance.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obdavel.wechat.api.WxApiManager;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.BindThirdLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.WalletLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.model.params.WalletModel;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.Map;

@ContentView(value = R.layout.activity_account_and_security)
@Route(path = "/yidian/presenter/bindAccount")
public class AccountAndSecurityActivity extends BaseActivity {

    /**
     * Bind type codes passed to BindThirdLoader and switched on in the success callback; TYPE_NONE
     * remains only when the authorized platform matches none of the three branches in onComplete.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_WECHAT = 1;
    private static final int TYPE_QQ = 2;
    private static final int TYPE_SINA = 3;

    @BindView(R.id.bind_wx_rl)
    RelativeLayout bind_wx_rl;
    @BindView(R.id.bind_qq_rl)
    RelativeLayout bind_qq_rl;
    @BindView(R.id.bind_sina_rl)
    RelativeLayout bind_sina_rl;
    @BindView(R.id.bind_wx_tv)
    TextView bind_wx_tv;
    @BindView(R.id.bind_wx_state)
    TextView bind_wx_state;
    @BindView(R.id.bind_qq_tv)
    TextView bind_qq_tv;
    @BindView(R.id.bind_qq_state)
    TextView bind_qq_state;
    @BindView(R.id.bind_sina_tv)
    TextView bind_sina_tv;
    @BindView(R.id.bind_sina_state)
    TextView bind_sina_state;
    @BindView(R.id.bind_phone_tv)
    TextView bind_phone_tv;

    /**
     * These are rebuilt with bounds on every refreshBindState call. The bind success callback
     * reuses the bound variants, so it must not run before refreshBindState has filled them.
     */
    private Drawable wxNormalIcon;
    private Drawable wxIcon;
    private Drawable qqNormalIcon;
    private Drawable qqIcon;
    private Drawable weiboNormalIcon;
    private Drawable weiboIcon;
    @BindView(R.id.ll_account)
    LinearLayout ll_account;

    /**
     * Snapshot of the cached user taken by refreshBindState; onClick reads it to refuse re-linking
     * a platform that already has an id. It stays null when the user is logged out or the cache
     * has no user, and then every row starts authorization.
     */
    private User user;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText(R.string.account);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

        // This local only drives the section's visibility; the field of the same name is filled
        // later by refreshBindState. With no cached user, ll_account keeps the visibility set in
        // the layout.
        User user = UserCache.getInstance().getUser();
        if (user != null) {
            // user_type 1 hides ll_account and any other value shows it; AccountCancelActivity
            // gives user_type 1 its own panel in the same way.
            if (user.user_type==1) {
                ll_account.setVisibility(View.GONE);
            } else {
                ll_account.setVisibility(View.VISIBLE);
            }
        }
        // A static setting on the share SDK's Config, so it affects the whole process; it is
        // cleared here before this screen starts any authorization.
        Config.dialogSwitch = false;
        refreshBindState();
    }

    private void refreshBindState() {
        // Bounds are required because setCompoundDrawables, unlike
        // setCompoundDrawablesWithIntrinsicBounds, draws nothing for a drawable whose bounds are
        // empty.
        wxNormalIcon = getResources().getDrawable(R.drawable.icon_bind_wechat_normal);
        wxNormalIcon.setBounds(0, 0, wxNormalIcon.getIntrinsicWidth(), wxNormalIcon.getIntrinsicHeight());
        wxIcon = getResources().getDrawable(R.drawable.icon_bind_wechat);
        wxIcon.setBounds(0, 0, wxIcon.getIntrinsicWidth(), wxIcon.getIntrinsicHeight());

        qqNormalIcon = getResources().getDrawable(R.drawable.icon_bind_qq_normal);
        qqNormalIcon.setBounds(0, 0, qqNormalIcon.getIntrinsicWidth(), qqNormalIcon.getIntrinsicHeight());
        qqIcon = getResources().getDrawable(R.drawable.icon_bind_qq);
        qqIcon.setBounds(0, 0, qqIcon.getIntrinsicWidth(), qqIcon.getIntrinsicHeight());

        weiboNormalIcon = getResources().getDrawable(R.drawable.icon_bind_weibo_normal);
        weiboNormalIcon.setBounds(0, 0, weiboNormalIcon.getIntrinsicWidth(), weiboNormalIcon.getIntrinsicHeight());
        weiboIcon = getResources().getDrawable(R.drawable.icon_bind_weibo);
        weiboIcon.setBounds(0, 0, weiboIcon.getIntrinsicWidth(), weiboIcon.getIntrinsicHeight());

        // When logged out, the screen only opens login; the rows keep their layout defaults and
        // the user field stays as it was.
        if (!UserCache.getInstance().isLogined()) {
            Logger.d("User not login...");
            Navigator.navigateToLogin(this);
        } else {
            user = UserCache.getInstance().getUser();
            if (user == null) {
                Logger.d("User info is null...");
            } else {
                // update phone
                if (!TextUtils.isEmpty(user.phone) && user.phone.length() == 11) {
                    // Only an 11-character phone is masked: characters 3 through 6 are replaced,
                    // so "12345678901" becomes "123****8901". An empty phone or any other length
                    // shows the unbound text instead.
                    StringBuffer str = new StringBuffer(user.phone);
                    str.replace(3, 7, "****");
                    bind_phone_tv.setText(str.toString());
                } else {
                    bind_phone_tv.setText("未绑定");
                }

                // update button title and indicator icon
                if (TextUtils.isEmpty(user.wx_openid))
                    bind_wx_tv.setCompoundDrawables(wxNormalIcon, null, null, null);
                else {
                    // A non-empty openid counts as linked. The unlinked branch only sets the grey
                    // icon and leaves the state text at its layout default; the QQ and Sina rows
                    // below follow the same rule.
                    bind_wx_tv.setCompoundDrawables(wxIcon, null, null, null);
                    bind_wx_state.setText("已绑定");
                }

                if (TextUtils.isEmpty(user.qq_openid))
                    bind_qq_tv.setCompoundDrawables(qqNormalIcon, null, null, null);
                else {
                    bind_qq_tv.setCompoundDrawables(qqIcon, null, null, null);
                    bind_qq_state.setText("已绑定");
                }

                if (TextUtils.isEmpty(user.weibo_openid))
                    bind_sina_tv.setCompoundDrawables(weiboNormalIcon, null, null, null);
                else {
                    bind_sina_tv.setCompoundDrawables(weiboIcon, null, null, null);
                    bind_sina_state.setText("已绑定");
                }

            }
        }
    }


    /**
     * Login is checked again on each tap. For an already-linked platform the inner break leaves
     * the switch after the toast, so authorize is skipped.
     */
    @OnClick({R.id.bind_qq_rl, R.id.bind_wx_rl, R.id.bind_sina_rl})
    public void onClick(View v) {
        if (!UserCache.getInstance().isLogined())
            Navigator.navigateToLogin(this);
        else {
            switch (v.getId()) {
                case R.id.bind_wx_rl: {
                    if (user != null && !TextUtils.isEmpty(user.wx_openid)) {
                        showToast("您已绑定微信账号，无需再次绑定！");
                        break;
                    }
                    authorize(SHARE_MEDIA.WEIXIN);
                }
                break;
                case R.id.bind_qq_rl: {
                    if (user != null && !TextUtils.isEmpty(user.qq_openid)) {
                        showToast("您已绑定QQ账号，无需再次绑定！");
                        break;
                    }
                    authorize(SHARE_MEDIA.QQ);
                }
                break;
                case R.id.bind_sina_rl: {
                    if (user != null && !TextUtils.isEmpty(user.weibo_openid)) {
                        showToast("您已绑定微博账号，无需再次绑定！");
                        break;
                    }
                    authorize(SHARE_MEDIA.SINA);
                }
                break;
                default:
                    break;
            }
        }
    }


    /**
     * Returns right away; the outcome arrives later through authListener, with onActivityResult
     * passing the platform's activity result back to the same share API.
     */
    private void authorize(SHARE_MEDIA platform) {
        WxApiManager.getShareApi().doOauthVerify(this, platform, authListener);
    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // WeChat and QQ put the id under "openid", while Sina uses "uid". A null data map is
            // ignored silently. A platform outside the three keeps openid as "", so the failure
            // toast is shown.
            if (data != null) {
                String openid = "";
                String platformName = platform.name();
                if (!TextUtils.isEmpty(platformName)) {
                    int type = TYPE_NONE;
                    if (SHARE_MEDIA.WEIXIN.toString().equals(platformName)) {
                        type = TYPE_WECHAT;
                        openid = data.get("openid");
                    } else if (SHARE_MEDIA.QQ.toString().equals(platformName)) {
                        type = TYPE_QQ;
                        openid = data.get("openid");
                    } else if (SHARE_MEDIA.SINA.toString().equals(platformName)) {
                        type = TYPE_SINA;
                        openid = data.get("uid");
                    }
                    if (!TextUtils.isEmpty(openid))
                        bindThirdAccount(openid, type);
                    else
                        showToast("绑定失败");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Logger.e("UMAuth failed. errCode:" + action + ", errMsg:" + t.getMessage());
            // Only action 0 shows a toast; failures with any other action code are only logged.
            if (action == 0)
                showToast(R.string.auth_error);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (action == 0)
                showToast(R.string.auth_cancel);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result of the authorization activity started by authorize to the share API,
        // which then calls authListener.
        WxApiManager.getShareApi().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Captures openid and type for the callbacks. No request is made until reload at the end,
     * after the listener is attached.
     */
    private void bindThirdAccount(String openid, int type) {
        BindThirdLoader loader = new BindThirdLoader(openid, type);
        loader.setLoadListener(new LoaderListener<BaseData>() {
            @Override
            public void onLoadEnd(int pageflag, BaseData data) {
                onBindSuccess(pageflag, data);
            }

            public void onBindSuccess(int pageflag, BaseData model) {
                showToast("绑定成功");
                // Reads the cached user again rather than the field. It stores the new id on the
                // matching field and saves the user back with setUser, so later refreshBindState
                // calls and onClick checks see the link. The row is updated even when no cached
                // user exists.
                User user = UserCache.getInstance().getUser();
                switch (type) {
                    case TYPE_WECHAT:
                        if (user != null) user.wx_openid = openid;
                        bind_wx_tv.setCompoundDrawables(wxIcon, null, null, null);
                        bind_wx_state.setText("已绑定");
                        break;

                    case TYPE_QQ:
                        if (user != null) user.qq_openid = openid;
                        bind_qq_tv.setCompoundDrawables(qqIcon, null, null, null);
                        bind_qq_state.setText("已绑定");
                        break;

                    case TYPE_SINA:
                        if (user != null) user.weibo_openid = openid;
                        bind_sina_tv.setCompoundDrawables(weiboIcon, null, null, null);
                        bind_sina_state.setText("已绑定");
                        break;
                    default:
                        break;
                }
                if (user != null) UserCache.getInstance().setUser(user);
                // Sent on every success, whatever the type, to notify receivers registered for
                // this action inside the app process.
                LocalBroadcastManager.getInstance(AccountAndSecurityActivity.this).sendBroadcast(new Intent("****.util.BindStatusReceiver"));

            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.e("Bind third account failed. errCode:" + errCode + ", errMsg:");
                Logger.a(errMsg);
                // Error code 105 gets its own message; every other code gets the generic failure
                // toast.
                if (errCode == 105) {
                    showToast("该帐号已经绑定其它手机");
                } else {
                    showToast("绑定失败");
                }
            }
        });
        loader.reload();
    }

    @OnClick(R.id.tv_account_cancel)
    public void onClicks(View view) {
        switch(view.getId()) {
            case R.id.tv_account_cancel:
                // Navigation is decided only after the wallet request returns; nothing happens
                // here if it fails.
                checkWalletAndCancel();

                break;
        }
    }
    /**
     * 获取 钱包的钱数
     */
    private void checkWalletAndCancel() {
        // The wait dialog is shown before the request and dismissed in both the success and the
        // error callback.
        showWaitDialog("加载中...", false, null);
        WalletLoader loader = new WalletLoader();
        loader.load(new LoaderListener<WalletModel>() {
            @Override
            public void onLoadEnd(int pageflag, WalletModel data) {
                onWalletLoaded(pageflag, data);
            }

            public void onWalletLoaded(int pageflag, WalletModel mod) {
                AccountAndSecurityActivity.this.dismissWaitDialog();
                // The cache is refreshed with the new wallet before the balance is inspected.
                UserCache.getInstance().refreshWalletInfo(mod);
                // a remaining balance sends the user to the refund step first
                if ("0".equals(mod.wallet_money)){
                    // Only the exact string "0" routes without a refund: "0" gives isRefund false,
                    // while "0.00", "12.5" or a null wallet_money all give isRefund true.
                    ARouter.getInstance()
                            .build("/yidian/presenter/accountCancel")
                            .withBoolean("isRefund", false)
                            .withTransition(R.anim.slide_in_right, R.anim.slide_out_right)
                            .navigation(AccountAndSecurityActivity.this);
                }else {
                    ARouter.getInstance()
                            .build("/yidian/presenter/accountCancel")
                            .withBoolean("isRefund", true)
                            .withTransition(R.anim.slide_in_right, R.anim.slide_out_right)
                            .navigation(AccountAndSecurityActivity.this);
                }
                Log.e("ggggggggggg", "onLoadEnd: "+mod.wallet_money );
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // On failure the server message is shown as a toast and no navigation happens; the
                // user can tap again.
                Toast.makeText(AccountAndSecurityActivity.this,errMsg,Toast.LENGTH_SHORT).show();
                Log.e("ggggggggggg", "onLoadError: "+errMsg );
                AccountAndSecurityActivity.this.dismissWaitDialog();
            }
        });
    }

}
