/*
 * A TextView subclass that only provides the constructor needed for XML inflation and adds no
 * behavior of its own.
 */
package com.obdavel.xianyidian.presenter.widget.navigator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 底部导航的一个 tab：上图标（drawableTop）下文字，选中状态由 BottomBarLayout 设置（setSelected），
 * 文字颜色随选中状态变化。
 */
public class BottomBarItem extends TextView {

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
