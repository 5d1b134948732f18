/*
 * Pull-to-zoom header: after setPullZoomView gives it an ImageView, a downward drag that starts
 * with the content scrolled to the top grows the image's layout height by half the finger distance
 * and consumes the event; lifting or cancelling restores the height recorded when the pull began.
 * Without a zoom view the ScrollView behaves normally.
 */
package com.obdavel.xianyidian.presenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * 顶部下拉放大的 ScrollView：滚到顶后继续下拉，头部图片随之变高，松手恢复。
 */
public class TranslucentScrollView extends ScrollView {

    private ImageView zoomView;
    private int zoomViewHeight;
    private float startY;
    private boolean pulling;

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullZoomView(ImageView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A pull starts on the first move seen at scroll position 0; startY and the
                // image's height at that moment are the baseline for every later move.
                if (!pulling) {
                    if (getScrollY() != 0) {
                        break;
                    }
                    pulling = true;
                    startY = ev.getY();
                    zoomViewHeight = zoomView.getHeight();
                }
                // 下拉距离的一半加到图片高度上
                int distance = (int) ((ev.getY() - startY) * 0.5f);
                if (distance > 0) {
                    setZoomHeight(zoomViewHeight + distance);
                    // Returning true stops the ScrollView from also scrolling while the image
                    // stretches; an upward drag (distance 0 or less) falls through and scrolls
                    // normally.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    setZoomHeight(zoomViewHeight);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        lp.height = height;
        zoomView.setLayoutParams(lp);
    }
}
