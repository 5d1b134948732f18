/*
 * A bundle of share title, link, config type and host activity. The panel anchor and the result
 * listener are worked out on each call rather than stored.
 */
package com.obdavel.xianyidian.model.params;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.UMShareListener;

/**
 * 分享内容：标题和链接，分享面板显示在activity上
 */
public class ShareEntity {

    /**
     * Held as a strong reference, so keep the entity no longer than the activity.
     */
    private Activity context;
    private String title;
    private String url;
    private int shareType; // 分享配置（ShareConfig）

    public ShareEntity(Activity context, String title, String url, int shareType) {
        this.context = context;
        this.title = title;
        this.url = url;
        this.shareType = shareType;
    }

    public Activity getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 分享面板的锚点：activity的根视图
     */
    public View getBtn() {
        // Throws NullPointerException if the stored activity is null.
        return context.getWindow().getDecorView();
    }

    /**
     * 不处理分享结果
     */
    public UMShareListener getShareListener() {
        return null;
    }
}
