/*
 * Base activity that runs a fixed setup order and offers shared UI helpers to subclasses. In
 * onCreate it either finishes at once when the application's isLaunched flag is set, clearing that
 * flag, or it runs the normal path. The normal path locks portrait, calls preBindView, inflates a
 * layout from the ContentView annotation or getLayoutRes, and calls onBindView for ButterKnife
 * binding, optional EventBus registration and title bar setup. It then pushes itself onto
 * ActivityStack. onDestroy pops it, unregisters EventBus when enabled and releases the broadcast
 * helper. Fragment transactions, one reused Toast, a wait dialog, login prompts and keyboard
 * hiding are shared across subclasses.
 */
package com.obdavel.xianyidian.presenter.ui.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.DialogMaker;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.widget.controller.LoadViewHelper;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.presenter.app.YdApplication;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.stack.ActivityStack;
import com.obdavel.xianyidian.presenter.utils.StatusBarUtil;
import com.obdavel.xianyidian.presenter.widget.TitleBarView;
import com.obdavel.xianyidian.sdk.braodcast.BroadcastHelper;
import com.obdavel.xianyidian.sdk.widget.LoadingView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class BaseActivity extends BaseSwipeBackActivity2 implements DialogMaker.DialogCallBack, BroadcastHelper.BroadcastListener {

    /**
     * Set to this in onCreate and used by the dialog click listeners to navigate to login; stays
     * null when onCreate takes the early-finish path.
     */
    protected Activity mActivity;

    protected Handler mHandler;

    /**
     * Created in preBindView with this activity as listener; onDestroy detaches and releases it.
     */
    protected BroadcastHelper mBroadcastHelper;

    public boolean isResume;

    /**
     * Looked up by R.id.titleBar in initToolbar; null when the layout has no such view.
     */
    protected TitleBarView mTitleBarView;

    /**
     * Created lazily by getViewHelper, so it stays null until that method first runs.
     */
    public LoadViewHelper loadViewHelper;

    /**
     * Captured in onCreate on the normal path; the fragment helpers below depend on it being set.
     */
    private FragmentManager mFragmentManager;

    /**
     * Null when neither the annotation nor a positive getLayoutRes gives a layout; setContentView
     * is then skipped and hideSoftInput does nothing.
     */
    private View mRootView;

    /**
     * A single Toast is reused, so each new message replaces the text of the current one instead
     * of queuing another toast.
     */
    private Toast mToast;

    /**
     * Status bar mode copied from the title bar; a negative value makes initToolbar set the status
     * alpha to 102.
     */
    protected int mType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the flag is set, it is cleared and this instance finishes without inflating,
        // binding or being pushed onto ActivityStack, so only one creation is skipped.
        if (YdApplication.isLaunched) {
            YdApplication.isLaunched = false;
            finish();
        } else {
            mActivity = this;
            mFragmentManager = getSupportFragmentManager();

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // Runs before inflation, so overrides must not touch views; it also creates mHandler
            // and mBroadcastHelper, so overrides should call super.
            preBindView(savedInstanceState);

            // The annotation takes priority. getLayoutRes is used only when positive, and its
            // default of -1 means no layout.
            ContentView contentView = getClass().getAnnotation(ContentView.class);
            if (contentView != null) {
                mRootView = LayoutInflater.from(this).inflate(contentView.value(), null);
            } else if (getLayoutRes() > 0) {
                mRootView = LayoutInflater.from(this).inflate(getLayoutRes(), null);
            }
            if (mRootView != null) {
                setContentView(mRootView);
            }

            // Runs after setContentView so that initToolbar's findViewById can find the title bar.
            onBindView(savedInstanceState);

            // Pushed only after setup finishes, so instances that finished early are never on the
            // stack.
            ActivityStack.getInstance().pushActivity(this);
        }
    }

    @Override
    protected void onResume() {
        // Set before super.onResume so subclass code running during resume already sees the
        // activity as resumed.
        isResume = true;
        super.onResume();
        // Paired with the calls in onPause so that analytics and StatisticsAgent record when this
        // page is shown and left.
        MobclickAgent.onResume(this);
        StatisticsAgent.onEvent(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatisticsAgent.onEvent(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Called only for its side effect: getResources resets a non-default font scale before
        // super handles the change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Whenever fontScale is not 1, the resource configuration is replaced by a freshly defaulted
     * one. A user setting of 1.3, for example, becomes 1.0, which keeps text at its designed size.
     * The whole Configuration is reset, not only fontScale.
     */
    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onDestroy() {
        // isSupportEventBus is checked both here and in injectView, so an override must return the
        // same value throughout the activity's life.
        ActivityStack.getInstance().popActivity(this);
        if (isSupportEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Null after the early-finish path in onCreate, or when a subclass's preBindView skips
        // super.
        if (mBroadcastHelper != null) {
            mBroadcastHelper.removeListener(this);
            mBroadcastHelper.release();
        }
        super.onDestroy();
    }


    protected boolean isSupportEventBus() {
        return false;
    }

    protected int getLayoutRes() {
        return -1;
    }

    protected void preBindView(Bundle savedInstanceState) {
        mHandler = new Handler();
        mBroadcastHelper = new BroadcastHelper(this);
        mBroadcastHelper.addListener(this);
    }

    /**
     * The order matters: views are bound before the toolbar is set up. Overrides should call super
     * to keep the binding.
     */
    protected void onBindView(Bundle savedInstanceState) {
        injectView();
        initStatusBar();
        initToolbar();
    }

    private void initStatusBar() {
    }

    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Binds against the inflated root rather than the window. EventBus registration comes after
     * binding, so subscribers find their views already bound.
     */
    protected void injectView() {
        ButterKnife.bind(this, mRootView);
        if (isSupportEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Without a title bar the status bar is simply set to light mode. With one, its left text
     * triggers onBackPressed.
     */
    private void initToolbar() {
        mTitleBarView = findViewById(R.id.titleBar);
        if (mTitleBarView == null) {
            StatusBarUtil.setStatusBarLightMode(this);
        } else {
            mType = mTitleBarView.getStatusBarModeType();
            if (mType < 0) {
                mTitleBarView.setStatusAlpha(102);
            }
            mTitleBarView.setOnLeftTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // The subclass hook runs after the back listener is set, so it can replace that
            // listener. The divider is shown afterward, which overrides any divider change the
            // hook makes.
            initTitleBarView();
            mTitleBarView.setDividerVisible(true);
        }
    }

    protected void initTitleBarView() {

    }


    /**
     * The user cache is cleared at once, while the dialog is posted to the UI thread whichever
     * thread delivers the callback.
     */
    @Override
    public void onTokenExpired() {
        // 移除登录的一些信息
        UserCache.getInstance().clear();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showTokenExpiredDialog();
            }
        });
    }

    @Override
    public void onLogin() {

    }

    @Override
    public void onLogout() {

    }

    /**
     * 检测是否在前台
     */
    public boolean isRunningForeground() {
        // Foreground means the top activity of the most recent task has a class name starting with
        // this package. With package com.obdavel.xianyidian, a top activity named
        // com.obdavel.xianyidian.presenter.ui.X gives true.
        String packageName = getPackageName(this);
        String topActivityClassName = getTopActivityName(this);
        return packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName);
    }

    /**
     * Requests at most one running task, the most recent, and returns its top activity's class
     * name, or null when the list is null.
     */
    public String getTopActivityName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName f = runningTaskInfos.get(0).topActivity;
            topActivityClassName = f.getClassName();
        }
        return topActivityClassName;
    }

    public String getPackageName(Context context) {
        String packageName = context.getPackageName();
        return packageName;
    }

    /*********************************************
     * NOTES:Fragment相关操作
     ***********************************************/

    /**
     * 显示 fragment
     *
     * @param fragment fragment
     */
    protected void showFragment(Fragment fragment) {
        // Each fragment helper commits allowing state loss, which avoids the exception thrown
        // after onSaveInstanceState. It then executes pending transactions, so the change is
        // applied before the method returns.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.show(fragment);
        ft.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
    }

    /**
     * 添加 fragment
     *
     * @param contentId   fragment contentId
     * @param newFragment 需要添加的 new 出来的 fragment Instance
     */
    protected void addFragment(int contentId, Fragment newFragment) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Animations must be set before add for this transaction to use them.
        ft.setCustomAnimations(R.anim.anim_fade_in, R.anim.anim_fade_out);
        // The tag is the simple class name, so two added instances of the same class share a tag
        // and a lookup by tag returns only one of them.
        ft.add(contentId, newFragment, newFragment.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
    }

    /**
     * 隐藏 fragment
     *
     * @param newFragment fragment Instance
     */
    protected void hideFragment(Fragment newFragment) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.hide(newFragment);
        ft.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
    }

    /**
     * 移除 fragment
     *
     * @param newFragment fragment Instance
     */
    protected void removeFragment(Fragment newFragment) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.remove(newFragment);
        ft.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
    }

    /*********************************************
     * NOTES:Toast相关操作
     ***********************************************/
    protected void showToast(String context) {
        showToast(context, Gravity.BOTTOM);
    }

    protected void showToast(@StringRes int resId) {
        showToast(resId, Gravity.BOTTOM);
    }

    /**
     * The toast is created once with empty text and a long duration. Each call then replaces its
     * text and gravity while keeping its current x and y offsets.
     */
    protected void showToast(String content, int gravity) {
        if (mToast == null) {
            mToast = Toast.makeText(this, "", Toast.LENGTH_LONG);
        }
        mToast.setText(content);
        mToast.setGravity(gravity, mToast.getXOffset(), mToast.getYOffset());
        mToast.show();
    }

    protected void showToast(@StringRes int resId, int gravity) {
        if (mToast == null) {
            mToast = Toast.makeText(this, "", Toast.LENGTH_LONG);
        }
        mToast.setText(resId);
        mToast.setGravity(gravity, mToast.getXOffset(), mToast.getYOffset());
        mToast.show();
    }

    /*********************************************
     * NOTES:ProgressDialog相关操作
     ***********************************************/

    protected Dialog dialog;

    /**
     * A new dialog is built only when none is showing; otherwise the showing one is returned and
     * this call's msg, cancelability and tag are ignored.
     */
    public Dialog showWaitDialog(String msg, boolean isCanCancelabel, Object tag) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogMaker.showCommenWaitDialog(this, msg, this, isCanCancelabel, tag);
        }
        return dialog;
    }

    /**
     * DialogMaker callbacks receive the tag passed to showWaitDialog; they are empty here for
     * subclasses to override.
     */
    @Override
    public void onButtonClicked(Dialog dialog, int button, Object tag) {

    }

    @Override
    public void onCancelDialog(Dialog dialog, Object tag) {

    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    public void dismissWaitDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /*********************************************
     * NOTES:AlertDialog相关操作
     ***********************************************/
    private AlertView loginDialog;

    /**
     * Any wait dialog is dismissed first, and the alert cannot be cancelled, so the button is the
     * only way out. The click handler clears loginDialog only if no later dialog has replaced it,
     * then opens login.
     */
    public void showTokenExpiredDialog() {
        dismissWaitDialog();
        loginDialog = new AlertView("登录已失效，请重新登录", null, "我知道了", null,
                null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                ((AlertView) o).dismiss();
                if (loginDialog == o) {
                    loginDialog = null;
                }
                Navigator.navigateToLogin(mActivity);
            }
        });
        loginDialog.setCancelable(false).show();
    }

    /**
     * Same flow as the token dialog, but cancelability is left at AlertView's default and the wait
     * dialog is not dismissed.
     */
    public void showLoginDialog() {
        loginDialog = new AlertView("请您先进行登录", null, "我知道了", null,
                null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                ((AlertView) o).dismiss();
                if (loginDialog == o) {
                    loginDialog = null;
                }
                Navigator.navigateToLogin(mActivity);
            }
        });
        loginDialog.show();
    }

    /**
     * Only the first call's view is wrapped; later calls ignore v. If construction throws, the
     * error is logged, null is returned and the next call tries again.
     */
    public LoadViewHelper getViewHelper(View v) {
        if (loadViewHelper == null) {
            try {
                loadViewHelper = new LoadViewHelper(new LoadingView(v));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return loadViewHelper;
    }

    @Override
    public void onBackPressed() {
        // finish runs first so the keyboard is hidden before the inherited back handling runs.
        finish();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // The keyboard is hidden while the window token is still valid.
        hideSoftInput();
        super.finish();
    }

    /**
     * 打印Loader错误日志
     */
    protected void printLoaderErrorLog(String name, int code, String errMsg) {
        // The message is logged separately at info level after the error line.
        Logger.error(name + ", errCode:" + code + ", errMsg:");
        Logger.info(errMsg);
    }


    /**
     * Returns the cached login state and, when it is false, also shows the login prompt, so
     * callers should stop on false.
     */
    protected boolean verifyIsLogin() {
        boolean isLogined = UserCache.getInstance().isLogined();

        if (!isLogined) {
            showLoginDialog();
        }

        return isLogined;
    }

    public void hideSoftInput() {
        InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs the inflated root view for its window token.
        if (systemService.isActive() && mRootView != null)
            systemService.hideSoftInputFromWindow(mRootView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showSoftInput() {
        InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        systemService.showSoftInput(mRootView, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
