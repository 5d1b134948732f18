/*
 * Maps a dialog's Gravity alignment and an in/out flag to an animation resource: a slide for
 * BOTTOM, a fade for CENTER.
 */
package com.obdavel.xianyidian.common.widget.dialog;

import android.view.Gravity;

import com.obdavel.xianyidian.R;

public class AlertAnimateUtil {

    private static final int INVALID = -1;

    /**
     * Any other alignment, including combined flags such as BOTTOM|CENTER_HORIZONTAL, falls to
     * default and returns INVALID (-1).
     */
    static int getAnimationResource(int alignment, boolean in) {
        switch (alignment) {
        case Gravity.BOTTOM:
            return in ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
        case Gravity.CENTER:
            return in ? R.anim.fade_in_center : R.anim.fade_out_center;

        default:
            return INVALID;
        }
    }

}
