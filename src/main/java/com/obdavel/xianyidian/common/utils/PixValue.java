/*
 * Converts dp or sp values to whole pixels using system display metrics that are read once, when
 * the enum class loads.
 */
package com.obdavel.xianyidian.common.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public enum PixValue {
    dip {
        @Override
        public int valueOf(float number) {
            return Math.round(number * m.density);
        }
    },
    sp {
        @Override
        public int valueOf(float number) {
            // Adds 0.5 and then truncates, which rounds positive results half up: 3sp at
            // scaledDensity 1.5 gives 4.5 + 0.5 = 5.
            return (int) (number * m.scaledDensity + 0.5f);
        }
    };

    public abstract int valueOf(float number);

    public static DisplayMetrics m;

    static {
        // 获取全局的Resources,而不是activity的Resources
        m = Resources.getSystem().getDisplayMetrics();
    }
}
