package com.obdavel.xianyidian.common.widget.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * The class makes no API 16 calls, so TargetApi affects nothing here.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable r) {
        // No-op: the runnable is not posted.
    }
}
