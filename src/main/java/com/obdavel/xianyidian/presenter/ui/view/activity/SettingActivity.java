/*
 * Runs the settings screen: it shows the app version, shows or hides the function-guide row by the
 * cached user's type, and turns each row tap into a navigation call. Logout takes several steps.
 * onLoginClick checks the login state and opens an action sheet. Picking its first item in
 * onItemClick sends a logout request. On success, or on error code 100, startLogout clears the
 * local session and closes the screen.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.common.widget.SuperTextView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.AppUtils;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.data.network.base.HttpSetting;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.api.ApiService;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.UserLogout;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.event.ErrorEvent;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.sdk.braodcast.BroadcastHelper;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
@ContentView(R.layout.activity_setting)
@Route(path = "/yidian/presenter/settings")
public class SettingActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.tv_function_guide)
    SuperTextView tvFunctionGuide;
    @BindView(R.id.tv_feedback)
    SuperTextView tvFeedback;
    @BindView(R.id.tv_about_us)
    SuperTextView tvAboutUs;
    @BindView(R.id.tv_privacy)
    SuperTextView tvPrivacy;
    @BindView(R.id.tv_user_agreement)
    SuperTextView tvUserAgreement;
    @BindView(R.id.tv_logout)
    SuperTextView tvLogout;

    /**
     * Created fresh on each logout tap. The activity itself is passed in as listener, so the
     * chosen item comes back through onItemClick.
     */
    private AlertView alertView;

    @BindView(R.id.tv_version)
    TextView mVersionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handlers to this activity's views. Until
        // this runs, the view fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText(R.string.setting);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Fills the version name from the package into the app_version format string.
        mVersionTv.setText(String.format(getString(R.string.app_version), AppUtils.getAppVersionName(this)));
        User user = UserCache.getInstance().getUser();
        // With no cached user, the row keeps the visibility set in the layout. User type 1 hides
        // it and any other type shows it.
        if (user != null) {
            int mType = user.user_type;
            if (mType == 1) {
                tvFunctionGuide.setVisibility(View.GONE);
            } else {
                tvFunctionGuide.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * tv_logout is bound here too but has no case, so this switch does nothing for it. The tap is
     * handled by onLoginClick, which is bound to the same id.
     */
    @OnClick({R.id.tv_function_guide, R.id.tv_feedback, R.id.tv_about_us, R.id.tv_account, R.id.tv_privacy, R.id.tv_user_agreement, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_function_guide://功能引导
                // Opens the welcome screen with 0; the splash screen passes 1 when it opens the
                // same screen on a new version.
                Navigator.navigateToWelcome(mActivity,0);
                break;
            case R.id.tv_feedback://意见反馈
                Navigator.navigate(this, "/yidian/presenter/feedback");
                break;
            case R.id.tv_about_us://关于我们
                Navigator.navigateToBrowser(this, getString(R.string.about_us), HttpSetting.host("https://app.example/app/aboutus"));
                break;
            case R.id.tv_account://账号安全
                // The account screen opens only if verifyIsLogin returns true; otherwise this tap
                // does nothing further here.
                if (verifyIsLogin()) {
                    Navigator.navigate(this, "/yidian/presenter/bindAccount");
                }
                break;
            case R.id.tv_privacy://隐私协议
                Navigator.navigateToBrowser(this, getString(R.string.user_privacy), ApiService.PRIVACY);
                break;
            case R.id.tv_user_agreement://用户协议
                Navigator.navigateToBrowser(this, getString(R.string.user_agreement), ApiService.AGREEMENT);
                break;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Index 0 is the sheet's single "退出登录" item; any other position is ignored.
        if (position == 0) {//退出登录
            UserLogout userLogout = new UserLogout();
            userLogout.setLoadListener(new LoaderListener<BaseData>() {

                @Override
                public void onLoadEnd(int pageflag, BaseData model) {
                    startLogout();
                }

                @Override
                public void onLoadError(int pageflag, int errCode, String errMsg) {
                    Logger.e("User logout failed. errCode:" + errCode + ", errMsg:");
                    Logger.v(errMsg);
                    // Error code 100 is treated like success and logs out locally. Any other error
                    // only logs and leaves the user logged in.
                    if (errCode == 100) {
                        startLogout();
                    }
                }
            });
            // The listener is attached before reload, so the callbacks are in place when the
            // request starts.
            userLogout.reload();
        }
    }

    @OnClick(R.id.tv_logout)
    public void onLoginClick() {
        // A logged-out user gets a toast and no action sheet.
        if (UserCache.getInstance().isLogined()) {
            alertView = new AlertView(null, null, "取消", new String[]{"退出登录"}, null, this, AlertView.Style.ActionSheet, this);
            alertView.show();
        } else {
            ToastUtil.show("您还未登录");
        }
    }

    private void startLogout() {
        // The cache is cleared first, then broadcasts are unregistered with the application
        // context. ErrorEvent(0) is posted on the default EventBus for any subscribers, and the
        // screen closes after the toast.
        UserCache.getInstance().clear();
        BroadcastHelper.unregister(getApplicationContext());
        EventBus.getDefault().post(new ErrorEvent(0));
        showToast("已退出登录");
        finish();
    }

}
