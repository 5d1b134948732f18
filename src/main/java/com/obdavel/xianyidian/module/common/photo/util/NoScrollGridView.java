/*
 * Replaces only the height measure spec before delegating to GridView; width and all other
 * behaviour stay as GridView has them.
 */
package com.obdavel.xianyidian.module.common.photo.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView：按全部内容的高度测量，放在 ScrollView 中使用
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size must fit the 30 bits a MeasureSpec keeps below its mode bits, and AT_MOST lets
        // GridView total the height of every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
