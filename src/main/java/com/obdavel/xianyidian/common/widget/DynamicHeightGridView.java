/*
 * Makes a GridView measure to the height of all its rows instead of scrolling within a window.
 */
package com.obdavel.xianyidian.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度随行数变化、不自己滚动的 GridView（放在 ScrollView / 列表项里）。
 */
public class DynamicHeightGridView extends GridView {

    public DynamicHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size reports the whole content height; shifting by 2 keeps the value
        // within the spec's size bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
