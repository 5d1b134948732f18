/*
 * Scales map marker images to a fraction of the screen width while keeping the aspect ratio. Both
 * public methods reduce to scale with the width divided by n; one of them decodes a resource
 * first.
 */
package com.obdavel.xianyidian.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 地图标注图片缩放：n 表示图片宽度为屏幕宽度的 1/n（高度按比例），
 * 所以 n 越小图片越大（选中的标注用 11，普通标注用 12）
 */
public class MapBitmapUtils {

    public static Bitmap loadScaleBitmap(Resources res, int resId, float n) {
        Bitmap src = BitmapFactory.decodeResource(res, resId);
        return scale(src, res.getDisplayMetrics().widthPixels / n);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float n) {
        return scale(bitmap, Resources.getSystem().getDisplayMetrics().widthPixels / n);
    }

    private static Bitmap scale(Bitmap src, float width) {
        // Example: a width of 1080 with n 12 gives 90 px, and a 60x80 source gets a height of
        // 90*80/60 = 120. Math.max keeps both sizes at least 1.
        int w = Math.max(1, Math.round(width));
        int h = Math.max(1, Math.round(width * src.getHeight() / src.getWidth()));
        return Bitmap.createScaledBitmap(src, w, h, true);
    }
}
