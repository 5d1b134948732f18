/*
 * Horizontal tab bar whose tabs onCreate inflates from layout_bottom_bar_items: each child gets a
 * click listener bound to its index, currentItem records the selection, and setCurrentItem marks
 * exactly that child selected. A click on another tab updates the selection first and then
 * notifies the listener, which onDestroy drops. Tabs respond to clicks only after onCreate has
 * run.
 */
package com.obdavel.xianyidian.presenter.widget.navigator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obdavel.xianyidian.R;

/**
 * 首页底部五个 tab（首页、附近、充电、服务、我的）。onCreate 时装入 tab 并选中第一个；
 * 点击另一个 tab 时选中它并回调 onItemSelected(item, 位置)。
 */
public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int position);
    }

    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void onCreate() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_bar_items, this, true);
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            // position is captured per child, so each listener reports its own child's index, e.g.
            // the third child always reports 2.
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already selected does nothing and fires no callback.
                    if (position == currentItem) {
                        return;
                    }
                    setCurrentItem(position);
                    if (onItemSelectedListener != null) {
                        // The cast relies on every child of the inflated layout being a
                        // BottomBarItem.
                        onItemSelectedListener.onItemSelected((BottomBarItem) v, position);
                    }
                }
            });
        }
        setCurrentItem(0);
    }

    public void onDestroy() {
        onItemSelectedListener = null;
    }

    /** 只改变选中的 tab，不回调 */
    public void setCurrentItem(int position) {
        currentItem = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
}
