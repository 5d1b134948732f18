/*
 * Scales bitmaps to a given size, and re-encodes them as JPEG at falling quality until the bytes
 * fit a limit, then decodes those bytes back into a new bitmap.
 */
package com.obdavel.xianyidian.module.common.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片缩放与压缩
 */
public class BitmapUtil {
    /**
     * 压缩后的 JPEG 不超过 200KB
     */
    private static final int MAX_SIZE = 200 * 1024;

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        // filter true smooths the result when the size changes.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 逐步降低 JPEG 质量直到不超过 MAX_SIZE，返回压缩后的图片
     */
    public static Bitmap compress(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps through 90, 80, … 10. The loop also stops at 10 when the output still
        // exceeds MAX_SIZE, so the limit is not guaranteed.
        while (out.size() > MAX_SIZE && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] data = out.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
