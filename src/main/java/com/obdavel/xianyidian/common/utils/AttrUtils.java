/*
 * Reads a dimension in pixels for attr from the style that the theme's
 * skin_bottom_bar_item_img_height_padding attribute points to, and returns -1 when that style
 * lacks attr.
 */
package com.obdavel.xianyidian.common.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import com.obdavel.xianyidian.R;

public class AttrUtils {
    public static int getAttrDimension(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.skin_bottom_bar_item_img_height_padding, typedValue, true);

        int attrs[] = { attr };
        TypedArray ta = context.obtainStyledAttributes(typedValue.resourceId, attrs);
        int dimension = ta.getDimensionPixelSize(0, -1);
        ta.recycle();
        return dimension;
    }
}
