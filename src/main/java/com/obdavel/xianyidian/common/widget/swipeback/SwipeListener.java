/*
 * Callbacks for a swipe: scroll progress with edge flag, edge touch, scroll-to-close.
 */
package com.obdavel.xianyidian.common.widget.swipeback;

public interface SwipeListener {

    public void onScroll(float percent , int edgeFlag);

    public void onEdgeTouch();

    public void onScrollToClose();
}
