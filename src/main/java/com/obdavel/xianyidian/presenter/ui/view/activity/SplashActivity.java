/*
 * Acts as the launch screen. It decides whether to show the privacy dialog and then the welcome
 * guide or the home screen, and it warms caches in the background. onBindView compares the stored
 * "guide_available" value with the current version code; if the code is higher, the rest of the
 * start waits for the dialog's confirm click. When the application is already launched, it goes
 * straight to next(). Otherwise a 2-second timer is started, an image URL suffix is picked from
 * the screen size, and several loaders fill the caches. Navigation does not wait for those
 * loaders. next() writes the version code back, so the guide appears once per higher version.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.common.lib.log.ScreenUtils;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.AppUtils;
import com.obdavel.xianyidian.common.utils.DialogUtils;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.widget.NoticeManager;
import com.obdavel.xianyidian.data.cache.CarriersCache;
import com.obdavel.xianyidian.data.cache.ConfigCache;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.database.util.DBUtil;
import com.obdavel.xianyidian.data.network.loader.ActivitiesLoader;
import com.obdavel.xianyidian.data.network.loader.GetLatestNoticeIdLoader;
import com.obdavel.xianyidian.data.network.loader.GetUserInfoLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.PolicyLegislationListLoader;
import com.obdavel.xianyidian.data.network.loader.StationListLoader;
import com.obdavel.xianyidian.data.persistent.PreferencesUtil;
import com.obdavel.xianyidian.model.params.BannerModel;
import com.obdavel.xianyidian.model.params.LatestNoticeModel;
import com.obdavel.xianyidian.model.params.PolicyLegislationListModel;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.model.params.StationListModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.presenter.app.YdApplication;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 闪屏页面
 */
@ContentView(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {

    /**
     * Preferences used across methods: "guide_available" holds the version code stored by next(),
     * "station_version" the cached station list version, and "is_white" the user flag.
     */
    private PreferencesUtil mPrefer;
    private Context mContext;
    /**
     * Carrier logo URLs already requested, so stations that share a logo load it only once.
     */
    private ArrayList<String> urlList = new ArrayList<>();

    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Recorded every time onBindView runs, not only on a fresh install.
        StatisticsAgent.onEvent(this, "app_first_launch");
        mPrefer = PreferencesUtil.get();
        int isGuide = mPrefer.getInt("guide_available", 0);
        int appVersionCode = AppUtils.getAppVersionCode(this);
        // Example: a fresh install reads 0 and has version code 12, so 12 > 0 and the dialog
        // shows. Once next() stores 12, later launches take the else branch until the version code
        // rises.
        if (appVersionCode > isGuide) {
            DialogUtils.showPrivacyPolicyDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (YdApplication.isLaunched) {
                        next();
                        finish();
                    } else {
                        // mContext is set before initData because its analytics call reads it.
                        mContext = SplashActivity.this;
                        mPrefer = PreferencesUtil.get();
                        goNext();
                        initView();
                        initData();
                    }
                }
            });
        } else {
            if (YdApplication.isLaunched) {
                next();
                finish();
            } else {
                mContext = this;
                mPrefer = PreferencesUtil.get();
                goNext();
                initView();
                initData();
            }
        }

    }

    /**
     * 判断机型
     */
    private void initView() {
        int height = ScreenUtils.getScreenHeight();
        int width = ScreenUtils.getScreenWidth();
        // Example: on 1920x1080 the suffix is empty. On 1280x720 the width is 720, so "@!48" is
        // used, and any height below 800 also gets "@!48".
        if (height >= 800 && width != 720) {

            ConfigCache.getInstance().setImgAddUrl("");
        } else {
            ConfigCache.getInstance().setImgAddUrl("@!48");
        }
    }

    void initData() {
        // Each load runs on its own and only writes caches or preferences; nothing here waits for
        // them.
        loadUserData();
        loadBannerData();
        loadPolicyData();
        loadAllStations();
        loadLatestNoticeId();
        //自定义事件，用于各个手机型号统计
        Map<String, String> map_value = new HashMap<String, String>();
        map_value.put("phone_model", Build.MODEL);//设备型号
        map_value.put("phone_sdk", Build.VERSION.SDK);//SDK版本
        map_value.put("phone_brand", Build.BRAND);//品牌
        map_value.put("phone_version", Build.VERSION.RELEASE);//系统版本
        // Build.VERSION.SDK is the SDK level as a string.
        MobclickAgent.onEventValue(mContext, "phone_model", map_value, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 跳转
     */
    private void goNext() {
        // 2000 ms in total with a 1000 ms tick. Ticks do nothing; only onFinish acts, navigating
        // after two seconds whether or not the loads have finished.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                next();
                // Finishing removes the splash, so going back from the next screen does not return
                // here.
                finish();
            }
        }.start();
    }

    private void next() {
        int isGuide = mPrefer.getInt("guide_available", 0);
        int appVersionCode = AppUtils.getAppVersionCode(this);
        if (appVersionCode > isGuide) {
            // Storing the current version code makes the next launch take the home branch until
            // the version code goes up.
            mPrefer.put("guide_available", appVersionCode);

            Navigator.navigateToWelcome(SplashActivity.this,1);
        } else {
            Navigator.navigateToHome(this);

        }
    }

    /*
    获取用户资讯
     */
    private void loadUserData() {
        GetUserInfoLoader loader = new GetUserInfoLoader();
        loader.setLoadListener(new LoaderListener<User>() {
            @Override
            public void onLoadEnd(int pageflag, User model) {
                // A null result is ignored. is_white equal to 1 stores true and any other value
                // stores false.
                if (model != null) {
                    UserCache.coupon_show = model.coupon_show;
                    UserCache.getInstance().updateUserInfo(model);
                    if (model.is_white == 1) {
                        mPrefer.put("is_white", true);
                    } else {
                        mPrefer.put("is_white", false);
                    }
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.d("Get user info failed.");
            }
        });
        loader.reload();
    }

    /**
     * 加载全部站列表
     */
    private void loadAllStations() {
        // The cached list's version is sent with the request, or 0 when nothing is cached.
        StationListModel model = (StationListModel) DBUtil.getCache("K_CACHE_KEY_STATIONALL");
        int currentVersion = 0;
        if (model != null) {//本地已缓存
            currentVersion = model.version;
            // Saving the cached version here gives onLoadEnd a value to compare the response
            // against.
            mPrefer.put("station_version", model.version);
        }
        //请求网络数据
        StationListLoader loader = new StationListLoader();
        loader.setRequestParams(currentVersion);
        loader.setLoadListener(new LoaderListener<StationListModel>() {

            @Override
            public void onLoadEnd(int pageflag, StationListModel listModel) {
                if (listModel != null) {
                    if (listModel.site_lists != null && !listModel.site_lists.isEmpty()) {
                        // A response replaces the cache only if it has stations and a newer
                        // version. Example: with cached version 5, a response at version 6 is
                        // saved and one at 5 is not.
                        if (listModel.version > mPrefer.getInt("station_version", 0)) {
                            DBUtil.saveCache("K_CACHE_KEY_STATIONALL", listModel);
                        }
                    }
                }

                // Logos are preloaded from the cached list when it has stations, otherwise from
                // the response, which may be null; loadLogo returns on null.
                if (model != null && model.site_lists != null && !model.site_lists.isEmpty()) {
                    loadLogo(model);
                } else {
                    loadLogo(listModel);
                }
            }


            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.e("Load stations data failed. errCode:" + errCode + ", errMsg:");
            }
        });
        loader.reload();
    }

    /**
     * 加载轮播图
     */
    private void loadBannerData() {
        ActivitiesLoader loader = new ActivitiesLoader(4);
        loader.setLoadListener(new LoaderListener<BannerModel>() {
            @Override
            public void onLoadEnd(int pageflag, BannerModel model) {
                if (model != null) {
                    // Only a non-empty list is saved, so an empty response keeps the previous
                    // banner cache.
                    if (!model.lists.isEmpty()) {
                        Logger.i("Load banner data end.");
                        Logger.v(model.lists.toString());
                        DBUtil.saveCache("K_CACHE_KEY_BANNER", model);
                    }
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.e("Load banner data failed. errCode:" + errCode + ", errMsg:");
                Logger.v(errMsg);
            }
        });
        loader.reload();
    }

    /**
     * 加载资讯（政策法规/行业资讯）
     */
    private void loadPolicyData() {
        //政策法规
        PolicyLegislationListLoader policyLoader = new PolicyLegislationListLoader();
        policyLoader.setLoadListener(new LoaderListener<PolicyLegislationListModel>() {
            @Override
            public void onLoadEnd(int pageflag, PolicyLegislationListModel model) {
                if (model != null) {
                    if (!model.lists.isEmpty()) {
                        Logger.i("Load policy data end.");
                        Logger.v(model.lists.toString());
                        DBUtil.saveCache("K_CACHE_KEY_POLICY", model);
                    }
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.e("Load policy data failed. errCode:" + errCode + ", errMsg:");
                Logger.v(errMsg);
            }
        });
        // The two loads differ only in this last parameter and in the cache key they write,
        // K_CACHE_KEY_POLICY versus K_CACHE_KEY_INDUSTRY.
        policyLoader.setRequestParams(1, 10, 1);
        policyLoader.reload();
        //行业资讯
        PolicyLegislationListLoader industryLoader = new PolicyLegislationListLoader();
        industryLoader.setLoadListener(new LoaderListener<PolicyLegislationListModel>() {
            @Override
            public void onLoadEnd(int pageflag, PolicyLegislationListModel model) {
                if (model != null) {
                    if (model.lists != null && !model.lists.isEmpty()) {
                        Logger.i("Load industry data end.");
                        DBUtil.saveCache("K_CACHE_KEY_INDUSTRY", model);
                    }
                }

            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.e("Load industry data failed. errCode:" + errCode + ", errMsg:");
                Logger.v(errMsg);
            }
        });
        industryLoader.setRequestParams(1, 10, 2);
        industryLoader.reload();
    }

    /**
     * 加载最新公告id
     */
    public void loadLatestNoticeId() {
        GetLatestNoticeIdLoader loader = new GetLatestNoticeIdLoader();
        // This loader takes its listener through load, which also starts the request, instead of
        // setLoadListener plus reload.
        loader.load(new LoaderListener<LatestNoticeModel>() {
            @Override
            public void onLoadEnd(int pageflag, LatestNoticeModel model) {
                if (model != null) {
                    NoticeManager noticeManager = NoticeManager.getInstance();
                    // The check runs before the new notice is saved, while the previously stored
                    // notice is still in place.
                    noticeManager.checkShowNewFlagWhenSave(model);
                    noticeManager.saveLatestNotice(model);
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.e("Load latest notice failed. errCode:" + errCode);
                Logger.v(errMsg);
            }
        });
    }


    private void loadLogo(StationListModel datas) {
        if (datas != null) {
            ArrayList<StationDetailModel> stations = (ArrayList) datas.site_lists;
            CarriersCache instance = CarriersCache.getInstance();
            for (StationDetailModel station : stations) {
                String url;
                // Only stations with an empty op_state get a logo. is_online equal to 1 picks the
                // carrier's online URL and any other value picks the offline one; empty URLs are
                // skipped.
                if (TextUtils.isEmpty(station.op_state)) {
                    if (station.is_online == 1) {
                        url = instance.getOnlinePoiUrl(station.carrier_id);
                    } else {
                        url = instance.getOfflinePoiUrl(station.carrier_id);
                    }

                    if (!TextUtils.isEmpty(url)) {
                        if (!urlList.contains(url)) {
                            // The URL is recorded before loading, so later stations with the same
                            // carrier skip it. On failure it is removed again, so a later call can
                            // request it anew. On success the add is skipped if the URL is already
                            // there.
                            urlList.add(url);
                            ImageLoader.getInstance().loadImage(url, LoadImageOptions.mCarrierLogoOption, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    super.onLoadingComplete(imageUri, view, loadedImage);
                                    if (!urlList.contains(imageUri)) {
                                        urlList.add(imageUri);
                                    }
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    super.onLoadingFailed(imageUri, view, failReason);
                                    if (urlList.contains(imageUri)) {
                                        urlList.remove(imageUri);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so back cannot leave the splash while the timer runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private int[] getRes() {

        // Reads the resource ids listed in R.array.splash, using -1 for entries that are not
        // resources. The TypedArray is recycled once the ids are copied.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.splash);
        int len = typedArray.length();
        int[] resId = new int[len];
        for (int i = 0; i < len; i++) {
            resId[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
        return resId;
    }
}
