/*
 * Stand-in for SwipeMenuListView 1.3.x (com.baoyz.swipemenulistview, baoyz): SwipeMenuItem, one
 * button of a row's menu (title, its size and colour, background, width in px).
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    String title;
    int titleSize;
    int titleColor;
    Drawable background;
    int width;

    public SwipeMenuItem(Context context) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** In sp. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
