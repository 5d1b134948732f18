/*
 * A ViewPager that never intercepts or consumes touch events, so swipes reach other views and
 * pages change only when code calls setCurrentItem.
 */
package com.obdavel.xianyidian.presenter.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能手势左右滑动的 ViewPager，只随 tab 切换页面。
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
