/*
 * Singleton holding one image URL suffix, starting as "" so it can be appended without a null
 * check.
 */
package com.obdavel.xianyidian.data.cache;

/**
 * 应用配置：图片地址后缀（按屏幕密度选择的缩略图参数）
 */
public class ConfigCache {

    public String imgAddUrl = "";

    private static class SingletonInstance {
        private static final ConfigCache mInstance = new ConfigCache();
    }

    public static ConfigCache getInstance() {
        return SingletonInstance.mInstance;
    }

    private ConfigCache() {
    }

    public void setImgAddUrl(String imgAddUrl) {
        this.imgAddUrl = imgAddUrl;
    }
}
