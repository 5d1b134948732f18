package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng U-Share's UMImage (an image attached to a share). Only the constructor the app
 * calls; the share stand-in sends nothing, so the image is not kept.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
