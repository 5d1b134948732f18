/*
 * Wraps one Bitmap with a getter and a setter; the bitmap is null until setBitmap is called.
 */
package com.obdavel.xianyidian.module.common.photo.model;

import android.graphics.Bitmap;

/**
 * 一张待上传的照片
 */
public class PhotoItem {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
