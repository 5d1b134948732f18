/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout, scwang90), which no
 * registry serves: a layout holding one content child (the list). Pulling the content up when it
 * cannot scroll further down calls the OnLoadmoreListener once, until finishLoadmore().
 * Pull-to-refresh is not offered (the app switches it off and sets no refresh listener).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mLoading;
    private OnLoadmoreListener mLoadmoreListener;
    private final int mTouchSlop;
    /** Pull (px) needed to start loading: 60dp, the footer height of the library. */
    private final float mTriggerDistance;
    private float mDownY;
    private boolean mPulling;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        mLoading = false;
        return this;
    }

    /**
     * Starts loading as a pull past the end does.
     */
    public boolean autoLoadmore() {
        if (!mEnableLoadmore || mLoading || mLoadmoreListener == null) {
            return false;
        }
        mLoading = true;
        mLoadmoreListener.onLoadmore(this);
        return true;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** An upward drag past the slop while the content is at its end and loading may start. */
    private boolean isPullUp(MotionEvent ev) {
        View content = getContent();
        return mEnableLoadmore && !mLoading && mLoadmoreListener != null && content != null
                && mDownY - ev.getY() > mTouchSlop && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isPullUp(ev)) {
            mPulling = true;
        }
        return mPulling || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Reached only when no child took the touch (e.g. an empty list): keep the gesture.
            mDownY = ev.getY();
            mPulling = false;
            return mEnableLoadmore && mLoadmoreListener != null;
        }
        if (!mPulling && action == MotionEvent.ACTION_MOVE && isPullUp(ev)) {
            mPulling = true;
        }
        if (!mPulling) {
            return super.onTouchEvent(ev);
        }
        float pull = Math.max(0, mDownY - ev.getY());
        if (action == MotionEvent.ACTION_MOVE) {
            getContent().setTranslationY(-Math.min(pull / 2, mTriggerDistance));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mPulling = false;
            getContent().setTranslationY(0);
            if (action == MotionEvent.ACTION_UP && pull / 2 >= mTriggerDistance) {
                autoLoadmore();
            }
        }
        return true;
    }
}
