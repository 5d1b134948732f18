/*
 * Hosts the app's five bottom-bar tabs as fragments in one container, switching tabs by hiding
 * every added fragment and then showing or adding the chosen one. While binding the view, it
 * registers a local receiver that offers to open the charging screen, binds the free-station
 * refresh service, checks the cached token, and, once the main thread first goes idle, asks the
 * server for the newest version. A newer version leads to a forced or optional update dialog, an
 * APK download with a progress dialog, and an install that may first pass through the
 * unknown-sources settings screen. Login, logout and token expiry are passed to every tab. The
 * back key goes to the current tab first, and activity results go to both the install flow and
 * every tab.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.baidu.navisdk.adapter.base.BaiduNaviSDKLoader;
import com.baidu.vi.VDeviceAPI;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.ApkUtils;
import com.obdavel.common.lib.log.FastClickUtils;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityController;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.AppUtils;
import com.obdavel.xianyidian.common.utils.DownloadAPKTask;
import com.obdavel.xianyidian.common.utils.PermissionType;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.PermissionTipDialog;
import com.obdavel.xianyidian.common.widget.dialog.UpdateDialog;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.AppVersion;
import com.obdavel.xianyidian.data.network.loader.CheckTokenLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.utils.AppUtil;
import com.obdavel.xianyidian.model.params.CheckTokenModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.model.params.VersionInfo;
import com.obdavel.xianyidian.module.charge.ChargeFragment;
import com.obdavel.xianyidian.module.charge.activity.ChargingActivity;
import com.obdavel.xianyidian.module.charge.state.ChargingManager;
import com.obdavel.xianyidian.module.pilemap.PileMapFragment;
import com.obdavel.xianyidian.module.pilemap.service.RefreshFreeStationService;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.plugin.IMenuPlugin;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.presenter.ui.base.BaseFragment;
import com.obdavel.xianyidian.presenter.ui.view.fragment.HomeFragment;
import com.obdavel.xianyidian.presenter.ui.view.fragment.MineFragment;
import com.obdavel.xianyidian.presenter.ui.view.fragment.ServicesFragment;
import com.obdavel.xianyidian.presenter.widget.navigator.BottomBarItem;
import com.obdavel.xianyidian.presenter.widget.navigator.BottomBarLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/yidian/presenter/main")
@ContentView(value = R.layout.activity_main)
public class MainActivity extends BaseActivity implements BottomBarLayout.OnItemSelectedListener {


    @BindView(R.id.main_container)
    FrameLayout mMainContainer;
    @BindView(R.id.layout_bottom_bar)
    BottomBarLayout mBottomBarLayout;

    /**
     * Tab plugins in bottom-bar order, so a tab's position is its index here; the order that
     * initView adds them in must match the bar's items.
     */
    private List<IMenuPlugin> menuPlugins = new ArrayList<>();
    /**
     * Plugin most recently passed to showFragment; it is compared by reference so that reselecting
     * the visible tab does nothing.
     */
    private IMenuPlugin currentPlugin;
    /**
     * Last tab that was accepted; when location permission is refused, the bar is set back to this
     * index.
     */
    private int currentIndex = 0;
    private ServiceConnection mSc;
    private AlertView mAlertView;
    /**
     * Holds the current update dialog so that its own button listeners can dismiss it.
     */
    private UpdateDialog dialogFragment;
    private ProgressDialog mProgressDialog;

    /**
     * Shows a "car is charging" prompt whenever a local broadcast with the action registered in
     * onBindView arrives.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setMessage("您的爱车正在充电中！");
            builder.setPositiveButton("去看看", (dialog, which) -> {
                User user = UserCache.getInstance().getUser();
                // User type 0 goes straight to the charging screen for the pile code kept by
                // ChargingManager; any other type goes to the charging list screen.
                if (user.user_type == 0) {
                    dialog.dismiss();
                    ChargingActivity.startCharging(MainActivity.this, ChargingManager.getInstance().getPileCode());

                } else {
                    dialog.dismiss();
                    ActivityUtil.startActivity(MainActivity.this, new Intent(MainActivity.this, ChargingListActivity.class));
                }
            });
            // 如果Activity没有正在销毁，则显示新的Dialog
            if (!mActivity.isFinishing()) {
                builder.create().show();
            }

        }
    };

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onBindView.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (mBottomBarLayout != null) {
            mBottomBarLayout.onDestroy();
        }
        // Tears down the navigation module only if it was initialised, by loading its class
        // through the SDK class loader and invoking its static "destory" method by reflection.
        if (BaiduNaviManager.isNaviInited()) {
            try {
                Class<?> clazz = BaiduNaviSDKLoader.getSDKClassLoader().loadClass("com.baidu.navisdk.BNaviModuleManager");
                Method method = clazz.getMethod("destory");
                method.invoke(null);
                VDeviceAPI.unsetNetworkChangedCallback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    protected boolean isSwipeBackEnable() {
        // Turns off swipe-back for this screen.
        return false;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(
                receiver, new IntentFilter("ChargingCheckIsCharging"));

        initView();
        bindService();
        // Returning false removes the idle handler after its first run, so the version check runs
        // once, when the main queue first goes idle after setup.
        Looper.myQueue().addIdleHandler(() -> {
            getAppVersion();
            return false;
        });

        // Sends the token check even before the version check, which waits for idle.
        loadCheckToken();
    }

    /**
     * 检验token是否失效
     */
    private void loadCheckToken() {
        User user = UserCache.getInstance().getUser();
        // Without a cached user there is no token to check, so no request is made.
        if (user != null) {
            CheckTokenLoader loader = new CheckTokenLoader();
            loader.setLoadListener(new LoaderListener<CheckTokenModel>() {
                @Override
                public void onLoadEnd(int pageflag, CheckTokenModel model) {
                }

                @Override
                public void onLoadError(int pageflag, int errCode, String errMsg) {
                    // token 过期，退出登录
                    if (errCode == 100) {
                        UserCache.getInstance().clear();
                    }
                }
            });
            loader.reload();
        }
    }

    private void bindService() {
        mSc = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast requires that the bound service return its LocalBinder; the refresh
                // starts as soon as the connection comes up.
                RefreshFreeStationService.LocalBinder mService = (RefreshFreeStationService.LocalBinder) service;
                RefreshFreeStationService pms = mService.getService();
                pms.startRefresh();
            }
        };
        Intent intent = new Intent(this, RefreshFreeStationService.class);
        // BIND_AUTO_CREATE creates the service if it isn't already running.
        bindService(intent, mSc, Context.BIND_AUTO_CREATE);

        // 校验是否正在充电中
        if (UserCache.getInstance().isLogined()) {
            ChargingManager.getInstance().checkCharging();
        }
    }

    private void initView() {
        // Clearing first keeps a repeated call from adding duplicate tabs and moving the
        // positions.
        menuPlugins.clear();
        IMenuPlugin homeFragment = new HomeFragment();
        menuPlugins.add(homeFragment);
        IMenuPlugin pilemapFragment = new PileMapFragment();
        menuPlugins.add(pilemapFragment);
        IMenuPlugin chargeFragment = new ChargeFragment();
        menuPlugins.add(chargeFragment);
        IMenuPlugin servicesFragment = new ServicesFragment();
        menuPlugins.add(servicesFragment);
        IMenuPlugin mineFragment = new MineFragment();
        menuPlugins.add(mineFragment);
        mBottomBarLayout.onCreate();

        mBottomBarLayout.setOnItemSelectedListener(this);
        // Home is index 0, which matches the starting currentIndex of 0.
        showFragment(homeFragment);
    }

    @Override
    public void onItemSelected(BottomBarItem bottomBarItem, int position) {
        // The nearby-stations tab at index 1 opens only after the location-permission dialog
        // grants access.
        if (position == 1) {
            // 附近页面，检测位置权限
            PermissionTipDialog.getInstance(MainActivity.this, getSupportFragmentManager(), PermissionType.LOCATION,
                    () -> {
                        IMenuPlugin menuPlugin = menuPlugins.get(position);
                        if (currentPlugin != menuPlugin) {
                            showFragment(menuPlugin);
                        }
                        currentIndex = position;
                    }, () -> {
                        // On refusal, the bar goes back to the previous tab; for example, if the
                        // user is on tab 0 and taps tab 1 but refuses, tab 0 is selected again.
                        mBottomBarLayout.setCurrentItem(currentIndex);
                    });
        } else {
            IMenuPlugin menuPlugin = menuPlugins.get(position);
            if (currentPlugin != menuPlugin) {
                showFragment(menuPlugin);
            }
            currentIndex = position;
        }

    }

    private void showFragment(IMenuPlugin plugin) {
        // Set before the loop so that switchPlugin below is called on the new plugin.
        currentPlugin = plugin;
        // Hides every added fragment, including the target, so that exactly one is visible
        // afterwards.
        for (IMenuPlugin menuPlugin : menuPlugins) {
            Fragment fragment = menuPlugin.obtainFragment();
            if (fragment.isAdded()) {
                hideFragment(fragment);
            }
        }
        Fragment showFragment = plugin.obtainFragment();
        // An already-added fragment is shown again and told that it has been switched to; on first
        // use it is added to the container instead, without switchPlugin.
        if (showFragment.isAdded()) {
            showFragment(showFragment);
            currentPlugin.switchPlugin();
        } else {
            addFragment(R.id.main_container, showFragment);
        }

        // 友盟统计
        String eventID = null;
        if (plugin instanceof HomeFragment) {
            eventID = "page_home";
        } else if (plugin instanceof com.baidu.mapapi.map.MapFragment) {
            eventID = "page_map";
        } else if (plugin instanceof ChargeFragment) {
            eventID = "page_charge";
        } else if (plugin instanceof ServicesFragment) {
            eventID = "page_service";
        } else if (plugin instanceof MineFragment) {
            eventID = "page_mine";
        }

        if (eventID != null) {
            // The same event ID goes to both analytics reporters.
            MobclickAgent.onEvent(this, eventID);
            StatisticsAgent.onEvent(this, eventID);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The current tab gets the back key first; if it consumes the key, result stays true
            // and nothing else happens.
            if (!currentPlugin.onKeyDown(keyCode, event)) {
                if (FastClickUtils.isFastClick()) {
                    // If FastClickUtils reports a fast click, the activity is finished outright.
                    finish();
                } else {
                    if (currentPlugin == null || currentPlugin.canBack()) {
                        // Otherwise, if the tab allows leaving, the task goes to the background
                        // and ActivityController.exitApp runs.
                        moveTaskToBack(false);
                        ActivityController.exitApp();
                    } else {
                        // Returning false lets the system handle the back key.
                        result = false;
                    }
                }
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent carrying the token-expired action sends the user to login.
        if (intent != null && TextUtils.equals(intent.getAction(), "ACTION_TOKEN_EXPIRED")) {
            Navigator.navigateToLogin(this);
        }
    }

    public void hideBottomBarLayout() {
        if (mBottomBarLayout != null && mBottomBarLayout.isShown()) {
            mBottomBarLayout.setVisibility(View.GONE);
        }
    }

    public void showBottomBarLayout() {
        if (mBottomBarLayout != null) {
            mBottomBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLogin() {
        for (IMenuPlugin menuPlugin : menuPlugins) {
            ((BaseFragment) menuPlugin).onLogin();
        }
        // 登录时，校验是否正在充电中
        ChargingManager.getInstance().checkCharging();
    }

    @Override
    public void onLogout() {
        for (IMenuPlugin menuPlugin : menuPlugins) {
            ((BaseFragment) menuPlugin).onLogout();
        }
        // Tabs are notified before the user cache is cleared.
        UserCache.getInstance().clear();
        // 退出时，清除充电缓存
        ChargingManager.getInstance().release();

    }

    @Override
    public void onTokenExpired() {
        Logger.d("Token expired...");
        for (IMenuPlugin menuPlugin : menuPlugins) {
            ((BaseFragment) menuPlugin).onLogout();
        }
        UserCache.getInstance().clear();
        // 退出时，清除充电缓存
        ChargingManager.getInstance().release();

        // The local logout steps run before the base class's own token-expiry handling.
        super.onTokenExpired();
    }

    /**
     * 获取版本信息
     */
    private void getAppVersion() {
        AppVersion loader = new AppVersion();
        // Sends the installed version name; the reply is compared by version code.
        loader.addRequestParams("version", AppUtils.getAppVersionName(this));
        loader.setLoadListener(new LoaderListener<VersionInfo>() {
            @Override
            public void onLoadEnd(int pageflag, VersionInfo model) {
                if (model != null) {
                    int appVersion = AppUtil.getAppVersionCode();
                    // Only a strictly newer server version prompts an update: version_no 12
                    // against a local code of 11 shows a dialog, while 11 against 11 does nothing.
                    if (model.version_no > appVersion) {
                        checkForUpdate(model, model.is_update);
                    }
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                printLoaderErrorLog("Load app version failed.", errCode, errMsg);
            }
        });
        loader.reload();
    }

    // 弹出更新类型
    private void checkForUpdate(final VersionInfo versionInfo, int is_update) {

        switch (is_update) {

            // 强制更新
            case 1:
                // is_update 1 is a forced update; cancelling closes this activity.
                dialogFragment = UpdateDialog.getInstance(versionInfo.desc);
                dialogFragment.create(getFragmentManager(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFragment.dismiss();
                        // The confirm listener dismisses the dialog first, then downloads with a
                        // progress dialog and hands the saved file path to installAPK.
                        final DownloadAPKTask task = new DownloadAPKTask(MainActivity.this,
                                versionInfo.download_url,
                                true,
                                new DownloadAPKTask.ApkCallBack() {
                                    @Override
                                    public void after(String result) {
                                        installAPK(result);
                                    }
                                },
                                newsDialog());
                        task.execute(new String[]{versionInfo.download_url});

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFragment.dismiss();
                        // Declining a forced update finishes the main screen.
                        finish();
                    }
                });
                dialogFragment.show();
                break;
            // 推荐更新
            case 2:
                // is_update 2 is a recommended update; its confirm path is the same as the forced
                // case, but cancelling only dismisses the dialog.
                dialogFragment = UpdateDialog.getInstance(versionInfo.desc);
                dialogFragment.create(getFragmentManager(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFragment.dismiss();
                        final DownloadAPKTask task = new DownloadAPKTask(MainActivity.this,
                                versionInfo.download_url,
                                true,
                                new DownloadAPKTask.ApkCallBack() {
                                    @Override
                                    public void after(String result) {
                                        installAPK(result);
                                    }
                                },
                                newsDialog());
                        task.execute(new String[]{versionInfo.download_url});

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFragment.dismiss();
                    }
                });
                dialogFragment.show();
                break;
            // Any other is_update value shows no dialog.
            default:
                break;
        }
    }

    /**
     * Builds and shows a non-cancelable horizontal progress dialog running from 0 to 100, keeps it
     * in mProgressDialog, and returns it to the download task.
     */
    public ProgressDialog newsDialog() {
        mProgressDialog = new ProgressDialog(MainActivity.this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage("正在更新,请稍候...");
        mProgressDialog.setProgress(0);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMax(100);
        mProgressDialog.show();
        return mProgressDialog;
    }

    /**
     * APK path from the latest installAPK call, kept for onActivityResult after the user returns
     * from the unknown-sources settings.
     */
    private String Path;

    /**
     * 安装apk
     *
     * @param filePath
     */
    private void installAPK(String filePath) {
        Log.e("iiiiiiii", "installAPK: " + filePath);
        // Saved before any branch so that the settings round trip can still install the same file.
        Path = filePath;
        //判断版本大于等于8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 on, the app must be allowed to install packages before it can
            // launch the installer.
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (hasInstallPermission) {
                Intent rIntent = ApkUtils.getInstallIntent(mActivity, filePath);
                startActivity(rIntent);
            } else {
                //请求安装未知应用来源的权限
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                // Opens this app's unknown-sources settings page; the result comes back to
                // onActivityResult under REQUEST_CODE_UNKNOWN_APP.
                startActivityForResult(intent, REQUEST_CODE_UNKNOWN_APP);
            }
        } else {
            // Before 8.0, no per-app install check is done.
            Intent rIntent = ApkUtils.getInstallIntent(mActivity, filePath);
            startActivity(rIntent);
        }
    }

    /**
     * Request code that tags the unknown-sources settings round trip.
     */
    private static final int REQUEST_CODE_UNKNOWN_APP = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UNKNOWN_APP) {
            // Launches the installer for Path whenever this request code returns, whatever
            // resultCode is.
            Intent rIntent = ApkUtils.getInstallIntent(mActivity, Path);
            startActivity(rIntent);
        }
        // 充电页在本Activity上发起扫码，结果交给各页签（按请求码各自处理）
        for (IMenuPlugin menuPlugin : menuPlugins) {
            // Every result, including REQUEST_CODE_UNKNOWN_APP ones, reaches all five fragments.
            menuPlugin.obtainFragment().onActivityResult(requestCode, resultCode, data);
        }
    }
}
