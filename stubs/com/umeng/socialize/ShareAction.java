package com.umeng.socialize;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

/**
 * Stand-in for Umeng U-Share's ShareAction (no registry serves U-Share). Only the members the app
 * calls. There is no share service behind it: share() reports the share as cancelled to the
 * callback, never as done.
 */
public class ShareAction {

    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Context context) {
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (Log.LOG) {
            android.util.Log.d("umengsocial", "share " + platform + ": no share service, cancelled");
        }
        if (callback != null) {
            callback.onCancel(platform);
        }
    }
}
