/*
 * Opens an H5 page for a user who passes the login check. It sends a login request and, on
 * particular error codes, falls back to a registration request or to a visitor URL. Before the
 * first visit a tip dialog must be confirmed. The loading dialog and the session-expired dialog
 * live in static fields shared across calls. showLoading runs before the requests, and each path
 * through the callbacks ends by dismissing it.
 */
package com.obdavel.xianyidian.presenter.ui.change;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.persistent.PreferencesUtil;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.charge.state.ChargingManager;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseFragment;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

public class ChangeLogic {

    public static final String CHANGE_TAG = "CHANGE_ALTON_H5";
    private static ProgressDialog loadingDialog;
    private static AlertView loginDialog;

    public static void navigate2ChangeH5(BaseFragment mFragment) {

        // Nothing is done here when verifyIsLogin returns false.
        if (mFragment.verifyIsLogin()) {
            doLogin(mFragment);
        }
    }

    private static void doLogin(BaseFragment mFragment) {
        showLoading(mFragment.getContext());
        ChangeLoginLoader loader = new ChangeLoginLoader();
        loader.setLoadListener(new LoaderListener<ChangeApiResult>() {

            @Override
            public void onLoadEnd(int pageflag, ChangeApiResult model) {
                do2UserH5(mFragment, model);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // An expired session takes priority over the error code. Otherwise code 1 opens
                // the visitor page and code 2 tries registration, which falls back to the visitor
                // page if it also fails.
                if (checkToken(errMsg, mFragment.getActivity())) {
                    dismissLoading();
                    return;
                } else if (errCode == 1) {
                    do2VisitorH5(mFragment);
                } else if (errCode == 2) {
                    // The spinner is left up because the register request continues the same wait.
                    doRegister(mFragment);
                } else {
                    dismissLoading();
                    ToastUtil.show("系统异常，请稍后重试");
                }
            }
        });
        loader.reload();
    }

    private static void doRegister(BaseFragment mFragment) {
        ChangeRegisterLoader loader = new ChangeRegisterLoader();
        loader.setLoadListener(new LoaderListener<ChangeApiResult>() {

            @Override
            public void onLoadEnd(int pageflag, ChangeApiResult model) {
                do2UserH5(mFragment, model);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // Any register failure other than an expired session falls back to the visitor
                // page, whatever its code.
                if (!checkToken(errMsg, mFragment.getActivity())) {
                    do2VisitorH5(mFragment);
                } else {
                    dismissLoading();
                }
            }
        });
        loader.reload();
    }

    public static boolean checkToken(String errMsg, Activity activity) {
        // Expiry is detected by a substring match on the raw error text, not a parsed field.
        if (errMsg != null && errMsg.contains("\"ret\":100")) {
            // Cached user and charging state are reset before the dialog appears, so they are gone
            // even if the dialog is never confirmed.
            UserCache.getInstance().clear();
            ChargingManager.getInstance().release();

            loginDialog = new AlertView(
                    "登录已失效，请重新登录",
                    null,
                    "我知道了", null, null,
                    activity,
                    AlertView.Style.Alert,
                    (o, position) -> {
                        ((AlertView) o).dismiss();
                        // Clears the field only if it still refers to this dialog, so a newer
                        // dialog stored by a later call is kept.
                        if (loginDialog == o) {
                            loginDialog = null;
                        }
                        Navigator.navigateToLogin(activity);
                    });
            loginDialog.setCancelable(false).show();
            return true;
        }
        return false;
    }

    private static void do2VisitorH5(BaseFragment mFragment) {
        User user = UserCache.getInstance().getUser();
        dismissLoading();
        // The visitor URL uses a fixed operator id and carries no signed data, only the cached
        // user's phone.
        String url = "https://xcx.aulton.com/aultonXcx/#/pages/index/index" +
                "?operatorId=10000001"
                + "&phone=" + user.phone;
        do2H5Page(mFragment, url);
    }

    private static void do2UserH5(BaseFragment mFragment, ChangeApiResult result) {
        User user = UserCache.getInstance().getUser();

        dismissLoading();
        // Combines the operator id, timestamp, data and signature returned by login or register
        // with the cached user's phone.
        String url = "https://xcx.aulton.com/aultonXcx/#/pages/index/index?operatorId=" + result.getOperatorId() +
                "&timestamp=" + result.getTimestamp() +
                "&data=" + result.getData() +
                "&sign=" + result.getSign() +
                "&phone=" + user.phone;

        do2H5Page(mFragment, url);
    }

    /**
     * 首次进入时先弹出提示框，确认后再打开H5页面
     */
    private static void do2H5Page(BaseFragment mFragment, String url) {
        // The flag defaults to true, so a missing preference counts as a first visit and shows the
        // tip dialog.
        boolean isFirst = PreferencesUtil.get().getBoolean(CHANGE_TAG, true);
        if (!isFirst) {
            do2Page(mFragment, url);
        } else {
            ChangeDutyTipDialog.getInstance(mFragment.getFragmentManager(),
                    () -> do2Page(mFragment, url));
        }
    }

    private static void do2Page(BaseFragment mFragment, String url) {
        Navigator.navigate2H5(mFragment.getActivity(),"/yidian/presenter/changePile", url);
        // Cleared only after navigation, so the tip keeps appearing until the user has confirmed
        // it once.
        PreferencesUtil.get().put(CHANGE_TAG, false);
    }

    private static void showLoading(Context context) {
        // The user cannot cancel this dialog, so only dismissLoading removes it.
        loadingDialog = ProgressDialog.show(context, null, "加载中。。。", false, false);
    }

    private static void dismissLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The owning activity is gone, so its window was already removed.
            }
            // Nulling the field makes later calls do nothing, so a second dismiss on one path has
            // no effect.
            loadingDialog = null;
        }
    }
}
