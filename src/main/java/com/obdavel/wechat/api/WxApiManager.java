/*
 * Holds one process-wide IWXAPI that the first init call creates and registers with APP_ID, and
 * hands out the Umeng share API for the same application. The static getters read the instance
 * directly, so init must run before they are used.
 */
package com.obdavel.wechat.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 微信接口管理：YdApplication 启动时 init，持有 WXAPIFactory 创建并注册的 IWXAPI
 * （微信支付下单、WXPayEntryActivity 处理支付结果），分享和第三方登录交给友盟 UMShareAPI。
 */
public class WxApiManager {

    // 微信开放平台 AppID，与各处 PayReq.appId 相同
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static WxApiManager instance;

    private Application mApplication;
    private IWXAPI mWxApi;

    private WxApiManager(Application application) {
        mApplication = application;
        mWxApi = WXAPIFactory.createWXAPI(application, APP_ID);
        mWxApi.registerApp(APP_ID);
    }

    public static void init(Application application) {
        // Later calls do nothing and keep the first application.
        if (instance == null) {
            instance = new WxApiManager(application);
        }
    }

    public static WxApiManager getInstance() {
        return instance;
    }

    public static IWXAPI getApi() {
        return instance.mWxApi;
    }

    public static UMShareAPI getShareApi() {
        return UMShareAPI.get(instance.mApplication);
    }

    /**
     * 已安装微信支持的 API 版本，未安装时为 0
     */
    public int getWXAppSupportAPI() {
        return mWxApi.getWXAppSupportAPI();
    }

    public void sendReq(BaseReq req) {
        mWxApi.sendReq(req);
    }

    /**
     * 判断分享/登录平台的 App 是否安装
     */
    public boolean isInstall(Context context, SHARE_MEDIA platform) {
        // Platform checks, authorization and activity results all go through the share API of the
        // stored application.
        return getShareApi().isInstall(context, platform);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        getShareApi().doOauthVerify(activity, platform, listener);
    }

    /**
     * Callers pass their own activity results through so that the share API receives them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getShareApi().onActivityResult(requestCode, resultCode, data);
    }
}
