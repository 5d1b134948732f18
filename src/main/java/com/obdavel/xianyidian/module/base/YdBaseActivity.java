/*
 * Base activity that locks every screen to portrait, registers each instance with
 * ActivityController and as a BroadcastHelper listener in onCreate, and undoes both in onDestroy.
 * onResume and onPause keep the isResumed flag, analytics session tracking and the
 * ActivityHolderUtil current-activity slot in step. onTokenExpired relies on that flag: it clears
 * the user cache and shows the login-expired alert only when this instance is resumed and the
 * app's task is on top. Subclasses can opt into a shared title-bar layout through useBaseLayout.
 * They also share one commonDialog slot for alert and wait dialogs, whose button clicks and
 * cancels DialogMaker reports back through onButtonClicked and onCancelDialog.
 */
package com.obdavel.xianyidian.module.base;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityController;
import com.obdavel.xianyidian.common.utils.ActivityHolderUtil;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.DialogMaker;
import com.obdavel.xianyidian.common.widget.TopTitleView;
import com.obdavel.xianyidian.common.widget.controller.LoadViewHelper;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseSwipeBackActivity2;
import com.obdavel.xianyidian.sdk.braodcast.BroadcastHelper;
import com.obdavel.xianyidian.sdk.widget.LoadingView;

import java.util.List;

/**
 * DialogMaker reports clicks and cancels of the dialogs built below to this class, and
 * BroadcastHelper delivers login, logout and token-expired events to it; the handlers here do
 * nothing unless a subclass overrides them.
 */
public class YdBaseActivity extends BaseSwipeBackActivity2 implements DialogMaker.DialogCallBack, BroadcastHelper.BroadcastListener {

    /**
     * Lets anonymous listeners, such as the login-expired alert's click handler, and goBack refer
     * to the outer activity.
     */
    protected YdBaseActivity activity = this;

    /**
     * Created in initComponents, so it is bound to the looper of the thread running onCreate, the
     * main thread.
     */
    protected Handler handler;
    /**
     * One slot shared by showCommonDialog and showWaitDialog; while it is showing, a new request
     * returns it instead of building another.
     */
    protected Dialog commonDialog;

    /**
     * True only between onResume and onPause; onTokenExpired checks it so that a paused instance
     * never shows the alert.
     */
    private boolean isResumed;
    /**
     * Built lazily by getLoadViewHelper and then reused.
     */
    public LoadViewHelper loadViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //禁止手机右旋
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs after super.onCreate, so the broadcast listener and the controller entry exist for
        // the whole life of the activity.
        initComponents();
    }

    /**
     * onDestroy reverses these steps: it removes the listener, releases the helper and takes the
     * activity out of ActivityController.
     */
    private void initComponents() {
        broadcastHelper = new BroadcastHelper(this);
        broadcastHelper.addListener(this);

        handler = new Handler();

        ActivityController.add(this);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {

        // The common dialog is dismissed before super.onDestroy so that it does not outlive the
        // activity's window.
        ActivityController.remove(this);
        dismissCommonDialog();

        broadcastHelper.removeListener(this);

        if (broadcastHelper != null) {
            broadcastHelper.release();
        }

        isResumed = false;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so an expiry event arriving during the pause no longer
        // shows the alert.
        isResumed = false;

        super.onPause();

        //更新Activity统计项
        MobclickAgent.onPause(this);

        // Empties the holder so it never points at a paused activity; the next activity's onResume
        // fills it again.
        activityHolder.setCurrentActivity(null);
    }

    @Override
    protected void onResume() {
        isResumed = true;
        super.onResume();

        //更新Activity统计项
        MobclickAgent.onResume(this);

        //更新当前打开的活动信息
        activityHolder.setCurrentActivity(this);
    }

    /**
     * Non-null only after setContentView has used the base layout, which is why setTopTitle checks
     * it.
     */
    protected TopTitleView titleView;
    private ViewGroup baseLayout;
    private ActivityHolderUtil activityHolder = ActivityHolderUtil.getInstance();


    /**
     *   是否使用 基础 布局
     *
     */
    protected boolean useBaseLayout() {
        // With the default false, setContentView hands the layout straight to super; a subclass
        // returns true to get the title bar.
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {

        // Only the resource-id overload is overridden, so the other setContentView overloads skip
        // the base layout. The child is added to activity_base with LinearLayout parameters that
        // fill the parent in both directions.
        if(useBaseLayout()){
            baseLayout = (ViewGroup) View.inflate(this, R.layout.activity_base, null);
            View child = View.inflate(this, layoutResID, null);

            // If the base layout cannot be inflated, the child inflated above is dropped and the
            // plain layout is set instead.
            if (baseLayout == null) {
                super.setContentView(layoutResID);
            }else{
                titleView = (TopTitleView) baseLayout.findViewById(R.id.title_view);
                baseLayout.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                titleView.setOnBackClickLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goBack();
                    }
                });
                super.setContentView(baseLayout);
            }

        }else{
            super.setContentView(layoutResID);
        }

    }

    /**
     * 设置Title文字
     */
    protected void setTopTitle(String str) {
        if (titleView != null) {
            titleView.setTitle(str);
        }
    }

    /**
     * 后退
     */
    protected void goBack() {
        // The title bar's back button lands here, so overriding goBack changes what it does.
        ActivityUtil.finishActivity(activity);
    }

    /**
     * 来自广播通知的事件
     */
    protected BroadcastHelper broadcastHelper;

    @Override
    public void onLogin() {

    }

    @Override
    public void onLogout() {

    }

    /**
     * The cache is cleared whether or not the alert appears. runOnUiThread runs the alert at once
     * on the main thread and posts it from any other thread, so the dialog is always built on the
     * UI thread.
     */
    @Override
    public void onTokenExpired() {

        //清空用户缓存
        UserCache.getInstance().clear();

        //显示账户登录失效对话框【仅当应用在前台运行】
        if (isAppInForeground() && isResumed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoginExpiredAlert();
                }
            });
        }
    }

    /**
     * Holds the most recently shown login-expired alert.
     */
    private AlertView dialogLoginExpired;

    public void showLoginExpiredAlert() {
        // The listener is created before the AlertView constructor returns, so this one-element
        // array lets it reach its own alert; it is filled just before show. A click clears the
        // field only if no newer alert has replaced it.
        final AlertView[] shownAlert = new AlertView[1];
        dialogLoginExpired = new AlertView("登录已失效，请重新登录", null, "我知道了", null, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                shownAlert[0].dismiss();
                if (dialogLoginExpired == shownAlert[0]) {
                    dialogLoginExpired = null;
                }

                //进入登录界面
                Navigator.navigateToLogin(activity);
            }
        });

        shownAlert[0] = dialogLoginExpired;
        dialogLoginExpired.show();
    }


    /**
     * 显示未登录提示对话框
     */
    public void showNotLoggedInDialog() {
        // Tapping the single button dismisses the dialog and opens login; leaving the dialog any
        // other way does not navigate.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("您还未登录，请用手机号登录！");
        // Add the buttons
        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                //进入登录界面
                Navigator.navigateToLogin(YdBaseActivity.this);
            }
        });
        // Create the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 判断应用程序是否在前台运行
     *
     * @return
     */
    public boolean isAppInForeground() {
        // For example, package com.obdavel.xianyidian with top class
        // com.obdavel.xianyidian.module.X gives true. A null value on either side gives false.
        String packageName = getAppPackageName(this);
        String topActivityClassName = getTopActivityClassName(this);

        return packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName);
    }

    /**
     * 获取应用程序包名
     *
     * @param context
     * @return
     */
    public String getAppPackageName(Context context) {
        String packageName = context.getPackageName();
        return packageName;
    }

    /**
     * 获取当前位于前台之Activity对应类名
     *
     * @param context
     * @return
     */
    public String getTopActivityClassName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent one; a null list leaves the result null.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            topActivityClassName = topActivity.getClassName();
        }
        return topActivityClassName;
    }


    /**
     * 跳转到主界面，并执行
     *
     * @param activity
     * @param action
     */
    public static void navigateHomeAndStart(FragmentActivity activity, String action) {
        // The action is set only when non-empty. Home is opened first so that the activity
        // resolved from the intent starts above it.
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        Navigator.navigateToHome(activity);

        //打开传入的Activity
        ActivityUtil.startActivity(activity, intent);
    }

    /**
     * 显示一个常规的dialog
     * 提供了标题显示、内容显示，多个按钮事件
     *
     * @param title                  标题
     * @param msg                    提示内容
     * @param btns                   按钮
     * @param isCanCancelabel        按返回键是否退出Dialog
     * @param isDismissAfterClickBtn 点击按钮后，dialog是否消失
     */
    public Dialog showCommonDialog(String title, String msg, String[] btns, boolean isCanCancelabel, boolean isDismissAfterClickBtn, Object tag) {
        // If a wait dialog is already showing, it is returned in place of the requested alert.
        // Clicks come back to onButtonClicked along with the tag.
        if (commonDialog == null || !commonDialog.isShowing()) {
            commonDialog = DialogMaker.showCommonAlertDialog(this, title, msg, btns, this, isCanCancelabel, isDismissAfterClickBtn, tag);
        }
        return commonDialog;
    }

    /**
     * 显示一个圆圈，提示等待中
     *
     * @param msg
     * @return
     */
    public Dialog showWaitDialog(String msg, boolean isCanCancelabel, Object tag) {
        if (commonDialog == null || !commonDialog.isShowing()) {
            commonDialog = DialogMaker.showCommenWaitDialog(this, msg, this, isCanCancelabel, tag);
        }
        return commonDialog;
    }

    /**
     * 取消常规的Dialog
     */
    public void dismissCommonDialog() {
        // The reference is kept after dismissal; the next show sees that it is not showing and
        // replaces it.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }

    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
    }

    @Override
    public void onCancelDialog(Dialog dialog, Object tag) {
    }


    /**
     * The helper is bound to the view from the first call, and later calls return it whatever view
     * they pass. If construction throws, the trace is printed and null is returned until a later
     * call succeeds.
     */
    public LoadViewHelper getLoadViewHelper(final View view) {

        if (loadViewHelper == null) {

            try {
                loadViewHelper = new LoadViewHelper(new LoadingView(view));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return loadViewHelper;
    }

    @Override
    public void finish(){
        super.finish();
        //返回动画
        overridePendingTransition(0, R.anim.slide_out_right);
    }


}
