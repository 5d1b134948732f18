package com.obdavel.xianyidian.sdk.util;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 以 0.1dp 为单位的数值转 px，如 1200 → 120dp 对应的像素
     */
    public static int toPx(Context context, int tenthDp) {
        return dip2px(context, tenthDp / 10f);
    }
}
