/*
 * Makes an Activity swipe-dismissible by moving the window's content into a FrameLayout driven by
 * a ViewDragHelper. A drag from the left edge moves the content horizontally between 0 and the
 * layout width. On release the helper settles it fully out or back to 0, with computeScroll
 * driving the settle frame by frame. Reaching the right edge finishes the activity with no
 * transition.
 */
package com.obdavel.xianyidian.common.widget.swipeback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 一个 Activity 的滑动返回：从左边缘向右拖动内容，松手时超过 30% 宽度（或快速右滑）则关闭页面，否则弹回。
 */
public class SwipeBackPage {

    /**
     * Package-visible so SwipeBackHelper can find a page by its activity.
     */
    final Activity activity;
    private final SwipeBackLayout layout;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
        this.layout = new SwipeBackLayout(activity);
    }

    void onPostCreate() {
        // Must run after the content view is set: the decor's first child is moved into the drag
        // layout, so the whole window content moves with the swipe.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        layout.addView(content);
        decor.addView(layout);
    }

    public void setSwipeBackEnable(boolean enable) {
        // Read on every intercept and touch event, so a change applies from the next event.
        layout.enable = enable;
    }

    /** 0~1，越大越容易触发拖动 */
    public void setSwipeSensitivity(float sensitivity) {
        // The callback reads the dragHelper field, so after replacement it works with the new
        // helper.
        layout.dragHelper = layout.createDragHelper(sensitivity);
    }

    /** 是否与上一页联动滑动：上一页始终不跟随滑动，调用方都传 false */
    public void setSwipeRelateEnable(boolean enable) {
    }

    private class SwipeBackLayout extends FrameLayout {

        boolean enable = true;
        ViewDragHelper dragHelper;

        SwipeBackLayout(Context context) {
            super(context);
            // The helper's callbacks only run on later touches, by which time this field is
            // assigned.
            dragHelper = createDragHelper(1f);
        }

        ViewDragHelper createDragHelper(float sensitivity) {
            ViewDragHelper helper = ViewDragHelper.create(this, sensitivity, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    // Capture only pointers that went down at the left edge; other touches reach
                    // the content.
                    return dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    // Keeps the content between its start position and fully off to the right.
                    return Math.max(0, Math.min(left, getWidth()));
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    return getWidth();
                }

                @Override
                public void onViewReleased(View child, float xvel, float yvel) {
                    // For a width of 1080, a release past 324 px closes, as does a rightward fling
                    // faster than ten times the helper's minimum velocity.
                    boolean close = child.getLeft() > getWidth() * 0.3f || xvel > dragHelper.getMinVelocity() * 10;
                    // This only starts the settle; computeScroll advances it on each frame.
                    dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                    invalidate();
                }

                @Override
                public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                    // Fires when the drag or settle reaches the full width; the isFinishing check
                    // stops later frames from calling finish again.
                    if (left >= getWidth() && !activity.isFinishing()) {
                        activity.finish();
                        // No exit animation, since the content has already slid out.
                        activity.overridePendingTransition(0, 0);
                    }
                }
            });
            helper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
            return helper;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // True takes the touch stream from the children once the helper detects an edge drag.
            return enable && dragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!enable) {
                return super.onTouchEvent(event);
            }
            dragHelper.processTouchEvent(event);
            // Consumes the event so the rest of the drag arrives here.
            return true;
        }

        @Override
        public void computeScroll() {
            // Keeps scheduling frames until the settle reaches its target.
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }
}
