/*
 * An immutable message saying whether the title bar should be transparent, fixed at construction.
 */
package com.obdavel.xianyidian.model.event;

/**
 * 页面滚动事件：标题栏是否透明
 */
public class ScrollEvent {
    private boolean transparent;

    public ScrollEvent(boolean transparent) {
        this.transparent = transparent;
    }

    public boolean isTransparent() {
        return transparent;
    }
}
