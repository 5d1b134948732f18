/*
 * Same guard as a plain ViewPager plus a catch: an IllegalArgumentException from the base
 * interception becomes a "don't intercept" result.
 */
package com.obdavel.xianyidian.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 充电站页（详情 / 状态 / 评论）的 ViewPager；多点触控时 ViewPager 可能因越界的触点抛
 * IllegalArgumentException，这里吞掉这次事件。
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The failing event is not intercepted and the pager keeps working for later events.
            return false;
        }
    }
}
