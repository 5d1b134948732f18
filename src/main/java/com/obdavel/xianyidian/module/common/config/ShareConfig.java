package com.obdavel.xianyidian.module.common.config;

import com.obdavel.xianyidian.R;

/**
 * 分享配置：分享时附带的默认图片
 */
public class ShareConfig {
    /**
     * 站点分享的默认图片
     */
    public static final int DEFAULT_SHARE = R.drawable.share_icon;
    /**
     * 资讯分享的默认图片
     */
    public static final int DEFAULT_SHARE_IMAGE = R.drawable.share_icon;
}
