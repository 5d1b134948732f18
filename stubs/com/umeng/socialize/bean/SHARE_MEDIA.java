package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng U-Share's SHARE_MEDIA platform enum. Only the platforms the app uses.
 */
public enum SHARE_MEDIA {
    QQ,
    QZONE,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE
}
