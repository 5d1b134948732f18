/*
 * Shared Universal Image Loader display options, one static field for each image use. Most are
 * made by build, which shows the same placeholder while loading, for an empty URI and on failure,
 * caches both in memory and on disk, and decodes as RGB_565. The two exceptions are set up inline.
 */
package com.obdavel.xianyidian.common.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.obdavel.xianyidian.R;

/**
 * Universal Image Loader 的显示配置，按图片用途区分占位图
 */
public class LoadImageOptions {

    // 首页/地图活动横幅
    public static DisplayImageOptions mBannerOption = build(R.drawable.banner_placeholder);
    // 车辆品牌图标
    public static DisplayImageOptions mBrandOptions = build(R.drawable.ic_pic_default);
    // 运营商图标（用于生成地图标注，不需要占位图）
    public static DisplayImageOptions mCarrierLogoOption = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();
    // 运营商小图标
    public static DisplayImageOptions mCarrierSmallLogoOption = build(R.drawable.carrier_logo_s);
    // 消息、车辆、政策等列表图片
    public static DisplayImageOptions mDisplayOptions = build(R.drawable.ic_pic_default);
    // 用户头像
    public static DisplayImageOptions mHeadImgDetailOption = build(R.drawable.ic_def_user);
    // 附近站点/发票中的运营商图标
    public static DisplayImageOptions mNearSiteCarrierIconOptions = build(R.drawable.carrier_logo_s);
    // 站点大图
    public static DisplayImageOptions mPhotoDetailOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.pile_detail_default)
            .showImageForEmptyUri(R.drawable.pile_detail_default)
            .showImageOnFail(R.drawable.pile_detail_default)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    // 工具图标
    public static DisplayImageOptions mToolsIconOptions = build(R.drawable.ic_pic_default);

    /**
     * RGB_565 uses two bytes per pixel, half of ARGB_8888, but it has no alpha channel. The
     * carrier logo options keep ARGB_8888 and have no placeholder, and the site photo options add
     * EXACTLY scaling.
     */
    private static DisplayImageOptions build(int placeholder) {
        // Builds a new options object on each call, so fields that share a placeholder still hold
        // separate instances.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
