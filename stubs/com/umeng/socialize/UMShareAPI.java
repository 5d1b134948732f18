package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

/**
 * Stand-in for Umeng U-Share's UMShareAPI (no registry serves U-Share). Only the members the app
 * calls. It signs in to no platform: isInstall looks the platform's app up on the device, and an
 * authorization is always reported to the listener as cancelled, never completed.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(packageOf(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (Log.LOG) {
            android.util.Log.d("umengsocial", "doOauthVerify " + platform + ": no authorization service, cancelled");
        }
        // 0: the authorize action
        listener.onCancel(platform, 0);
    }

    /**
     * No authorization is ever in progress here, so there is no result to hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case SINA:
                return "com.sina.weibo";
            default:
                return "com.tencent.mobileqq";
        }
    }
}
