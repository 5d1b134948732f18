/*
 * Stand-in for AndroidSwipeLayout 1.2.x (com.daimajia.swipe, daimajia), which no registry serves:
 * SwipeLayout, a FrameLayout whose last child (the surface) slides left when dragged, showing the
 * bottom view beneath it (the first child, laid at the right edge, e.g. a delete button).
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartTranslation;
    private boolean mDragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int getDragDistance() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    public void open() {
        getSurfaceView().animate().translationX(-getDragDistance()).setDuration(200);
    }

    public void close() {
        if (getSurfaceView() != null) {
            getSurfaceView().animate().translationX(0).setDuration(200);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDragging = false;
            mStartTranslation = getSurfaceView() == null ? 0 : getSurfaceView().getTranslationX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSideDrag(ev)) {
            startDrag();
        }
        return mDragging;
    }

    private boolean isSideDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        return getDragDistance() > 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY);
    }

    private void startDrag() {
        mDragging = true;
        // The list holding the row must not scroll during the drag.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Keeps the gesture even when no child takes the touch, as the library does.
            return true;
        }
        if (!mDragging && action == MotionEvent.ACTION_MOVE && isSideDrag(ev)) {
            startDrag();
        }
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        int distance = getDragDistance();
        if (action == MotionEvent.ACTION_MOVE) {
            float x = mStartTranslation + ev.getX() - mDownX;
            getSurfaceView().setTranslationX(Math.max(-distance, Math.min(0, x)));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            // Opens when dragged past half the bottom view's width, else springs back.
            if (getSurfaceView().getTranslationX() < -distance / 2f) {
                open();
            } else {
                close();
            }
        }
        return true;
    }
}
