/*
 * Swaps views in the content view's slot: showLayout finds the parent and index of whatever is
 * shown now, removes it, inserts the new view there with the content view's layout params and
 * remembers it, while restoreView swaps the content view back.
 */
package com.obdavel.xianyidian.sdk.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在内容视图原来的位置上换入状态视图（加载中、出错），需要时再换回内容视图。
 * 内容视图必须已在布局里（有父容器）。
 */
public class LoadingView {

    private final View view;
    private View currentView;

    public LoadingView(View view) {
        this.view = view;
        this.currentView = view;
    }

    public View inflate(int layoutId) {
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null);
    }

    /** 用 layout 替换当前显示的视图，沿用内容视图的布局参数 */
    public void showLayout(View layout) {
        if (currentView == layout) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentView.getParent();
        // Taking the index from currentView rather than the content view lets status views replace
        // one another, e.g. loading to error, without going back to the content first.
        int index = parent.indexOfChild(currentView);
        parent.removeViewAt(index);
        // A view still attached to another parent cannot be added, so it is detached first.
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        parent.addView(layout, index, view.getLayoutParams());
        currentView = layout;
    }

    /** 换回内容视图 */
    public void restoreView() {
        showLayout(view);
    }
}
