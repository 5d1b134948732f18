/*
 * Application class that wires dependency injection and starts the app's libraries. onCreate
 * registers an activity counter in every process. Only in the process named after the package does
 * it run Dagger injection, then common setup, module setup, routing, SDK setup and image loading,
 * in that order. It also records whether MainActivity's task already exists. activityInjector and
 * supportFragmentInjector hand the two injected dispatchers to Android's injection.
 */
package com.obdavel.xianyidian.presenter.app;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import cn.fraudmetrix.sdk.FMAgent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.sobot.chat.utils.LogUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.socialize.Config;
import com.umeng.socialize.utils.Log;
import com.obdavel.wechat.api.WxApiManager;
import com.obdavel.common.lib.log.FastClickUtils;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.common.widget.swipbackhelper.SwipeBackController;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.presenter.di.component.DaggerAppComponent;
import com.obdavel.xianyidian.presenter.ui.stack.ActivityStack;
import com.obdavel.xianyidian.presenter.ui.view.activity.MainActivity;
import com.obdavel.xianyidian.sdk.SdkManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class YdApplication extends Application implements HasActivityInjector, HasSupportFragmentInjector
{
    /**
     * Filled by the injection in onCreate. In other processes the field is never set, so the
     * injector accessors return null there.
     */
    @Inject
    DispatchingAndroidInjector<Activity> dispatchingActivityInjector;
    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingFragmentInjector;

    /**
     * Count of activities started but not yet stopped; reaching zero marks the move to the
     * background.
     */
    private int mFinalCount;
    /**
     * True when onCreate finds MainActivity's task already present.
     */
    public static boolean isLaunched = false;

    /**
     * Set only in the main process during onCreate; getAppContext returns null elsewhere or before
     * that point.
     */
    private static Application mAppContext;
    public static final String TAG = "YdClient";

    @Override
    public AndroidInjector<Activity> activityInjector()
    {
        return dispatchingActivityInjector;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector()
    {
        return dispatchingFragmentInjector;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        initBackgroundCallBack();
        // Extra processes of the app run onCreate too. Comparing the process name with the package
        // name limits setup to the main process, and a null name skips setup entirely.
        String processName = getProcessName(this);
        if (processName != null && processName.equals(getPackageName())) {
            // This must run before initCommon, installModule and initSdk, which pass mAppContext
            // on.
            mAppContext = this;

            // 初始化Dagger注入
            DaggerAppComponent.builder()
                    .application(this)
                    .build()
                    .inject(this);
            initCommon();
            installModule();     //安装第三方模块初始化
            initRouter();     //Router 组件初始化
            initSdk();
            intiImageLoader();

            // The flag is reset first so it reflects only the current check.
            isLaunched = false;
            if (ActivityStack.isExistTask(this, MainActivity.class)) {
                isLaunched = true;
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex installs the secondary dex files before onCreate runs, so classes stored in
        // them can load during setup.
        MultiDex.install(this);
    }

    public static Application getAppContext()
    {
        return mAppContext;
    }

    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: A starts (1), B starts (2), A stops (1), B stops (0). Only the last
                // stop shows the background toast.
                mFinalCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                //如果mFinalCount ==0，说明是前台到后台
                mFinalCount--;
                if (mFinalCount == 0) {
                    Toast.makeText(YdApplication.this, "已进入后台", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 初始化路由
     */
    public void initRouter()
    {
        // 路由配置，须在初始化之前调用
        ARouter.openLog();
        ARouter.openDebug();

        // Robolectric 下 ARouter 扫不到 dex 里生成的路由表：init 之前按生成的根表逐组登记
        // （init 结束时就要取 /arouter/service/interceptor，之后再登记则拦截服务为空）
        try {
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            // Each root class name joins a fixed prefix with the module name. Each root fills the
            // map with its groups, keyed by group name.
            for (String module : new String[]{"app", "arouterapi"}) {
                ((IRouteRoot) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Root$$" + module).newInstance()).loadInto(groups);
            }
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
            }
        } catch (Exception e) {
            // Any failure, such as a missing root class, skips the rest of the registration, but
            // init below still runs.
            ThrowableExtension.printStackTrace(e);
        }

        ARouter.init(this);
    }

    /**
     * 初始化公共部分
     */
    private void initCommon()
    {
        Config.REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";
        // The share library's dialog switch and toast tips are turned off.
        Config.dialogSwitch = false;
        Config.IsToastTip = false;

        Logger.init(false, TAG);
        FastClickUtils.init(mAppContext);
        // Loads the saved cookie into the user cache at startup.
        UserCache.getInstance().loadCookie();
    }

    /**
     * 安装第三方模块初始化。
     */
    private void installModule()
    {
        WxApiManager.init(mAppContext);
        SdkManager.init(mAppContext);
    }

    /**
     * 初始化第三方sdk
     */
    private void initSdk()
    {
        /**
         * 设置组件化的Log开关
         */
        com.umeng.analytics.MobclickAgent.setDebugMode(false);

        // 友盟分享工具开关
        Log.LOG = false;

        // 在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(this);

        SwipeBackController.init(mAppContext, null);

        initX5WebView();

        // A failure in FMAgent is caught so the statistics setup after it still runs.
        try {
            FMAgent.init(mAppContext, true);
        }catch(Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        StatisticsAgent.setDebugMode(false);
        StatisticsAgent.uploadLog(this);
    }

    private void initX5WebView()
    {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback()
        {

            @Override
            public void onViewInitFinished(boolean arg0)
            {
                // Logs whether the X5 view initialised; the core callback does nothing.
                LogUtils.d("onViewInitFinished is " + arg0);
            }


            @Override
            public void onCoreInitFinished()
            {

            }
        };

        QbSdk.initX5Environment(this, cb);

        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    /**
     * 初始化ImageLoader
     */
    private void intiImageLoader()
    {
        // Decoded images kept in memory are capped at 480x800. Three loader threads run at
        // priority NORM_PRIORITY - 2 = 3. The memory cache uses 13% of app memory, and the disk
        // cache holds 50 * 1024 * 1024 = 52,428,800 bytes with files named by MD5. LIFO serves the
        // newest requests first, with a 5000 ms connect timeout and a 20000 ms read timeout.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCacheSizePercentage(13) // 用于内存缓存大小
                .diskCacheSize(50 * 1024 * 1024)  // 用于设置本地缓存大小,单位是byte
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .imageDownloader(new BaseImageDownloader(this, 5 * 1000, 20 * 1000))
                .writeDebugLogs()
                .build();

        ImageLoader.getInstance().init(config);
    }

    private String getProcessName(Context context) {
        // Finds this process by matching its pid in the running list. It returns null when the
        // list is null or has no entry with a name.
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == android.os.Process.myPid()) {
                if (proInfo.processName != null) {
                    return proInfo.processName;
                }
            }
        }
        return null;
    }
}
