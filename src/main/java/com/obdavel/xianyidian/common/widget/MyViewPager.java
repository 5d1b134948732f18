/*
 * A ViewPager whose touch interception returns false instead of passing on an
 * IllegalArgumentException thrown by the base class.
 */
package com.obdavel.xianyidian.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 看大图用的 ViewPager：图片双指缩放时 ViewPager 可能收到越界的触点并抛
 * IllegalArgumentException（pointerIndex out of range），这里吞掉这次事件。
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false does not intercept, so this one event goes on to the child.
            return false;
        }
    }
}
