/*
 * Keeps one controller per activity in a static map, and the application lifecycle callbacks wrap
 * each registered activity's content in a SwipeLayout when it starts. The layout decides on each
 * down event whether a swipe may begin, takes over the gesture once a move passes the slop test,
 * moves the content child and reports progress to the listener. Release or cancel calls settle,
 * which either animates the child to the full width or back to zero before notifying the listener.
 * The shared mDragging and mAnimating flags block new gestures, and dispatchDraw paints the dim
 * layer and the shadow from the child's current translation.
 */
package com.obdavel.common.widget.swipbackhelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Swipe right to finish an activity. When the activity starts, the decor's content is wrapped in
 * a layout that watches for a rightward drag (from the left edge when edge mode is on); let go
 * past the swipe offset (a fraction of the width) and the listener's onSwipeBackLayoutExecuted
 * runs, which finishes the activity. With tracking on, the page follows the finger, casting the
 * shadow drawable on its left.
 */
public class SwipeBackController {

    /**
     * Looked up in onActivityStarted; the entry is removed in onActivityDestroyed.
     */
    private static final Map<Activity, SwipeBackController> sControllers = new WeakHashMap<>();
    private static Application sApplication;
    /**
     * Shared by every controller and appended to on each init call, so a class passed twice is
     * simply listed twice.
     */
    private static final List<Class<? extends View>> sProblemViewClasses = new ArrayList<>();

    private final Activity mActivity;
    private final SwipeBackListener mListener;
    private SwipeLayout mLayout;
    private boolean mSwipeBackEnable = true;
    private boolean mShadowEnable = true;
    private boolean mTrackingEnable = true;
    private boolean mEdgeEnable = true;
    private boolean mOrientationEnable = true;
    private boolean mOverlayEnable;
    /**
     * Fraction of the layout width that a release must reach; it is compared in onTouchEvent on
     * up.
     */
    private float mSwipeOffset = 0.3f;
    private Drawable mShadow;
    /**
     * True from the move that passes the slop test until up or cancel; while it is set,
     * onInterceptTouchEvent keeps returning true.
     */
    private boolean mDragging;
    /**
     * Set for the length of the settle animation; canSwipe refuses new gestures while it holds.
     */
    private boolean mAnimating;

    /**
     * 在 Application 里调用一次；problemViewClasses 为按下位置处不允许开始滑动返回的 View 类型，可为 null
     */
    public static void init(Application application, List<Class<? extends View>> problemViewClasses) {
        // Classes are added even on later calls, so a second init can still add problem views
        // although the callbacks are registered only once.
        if (problemViewClasses != null) {
            sProblemViewClasses.addAll(problemViewClasses);
        }
        if (sApplication != null) {
            return;
        }
        sApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // 此时 setContentView 已完成，可以包裹内容
                SwipeBackController controller = sControllers.get(activity);
                // Only activities that built a controller get wrapped, and attach ignores repeat
                // starts.
                if (controller != null) {
                    controller.attach();
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Drops the map's reference to the finished activity and its controller.
                sControllers.remove(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public SwipeBackController(Activity activity, SwipeBackListener listener) {
        mActivity = activity;
        mListener = listener;
        // Constructing a controller without an earlier init registers the callbacks here, with no
        // problem-view classes.
        if (sApplication == null) {
            init(activity.getApplication(), null);
        }
        // Registration only; the content is wrapped by attach when the activity next starts.
        sControllers.put(activity, this);
    }

    /**
     * Moves the decor's first child into a new SwipeLayout and puts that layout back at index 0,
     * filling the decor, so every later touch on the content passes through it. It does nothing
     * once a layout exists, or when the decor has no child yet, in which case a later start tries
     * again.
     */
    private void attach() {
        if (mLayout != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        if (content == null) {
            return;
        }
        mLayout = new SwipeLayout(mActivity);
        // The content must leave the decor before it can be added to another parent.
        decor.removeView(content);
        mLayout.addView(content);
        decor.addView(mLayout, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    public void setShadowEnable(boolean enable) {
        mShadowEnable = enable;
    }

    /**
     * 页面是否跟随手指移动；否则只在松手时判断是否关闭
     */
    public void setSwipeTrackingEnable(boolean enable) {
        mTrackingEnable = enable;
    }

    public void setShadowResource(int resId) {
        mShadow = mActivity.getResources().getDrawable(resId);
    }

    /**
     * 是否只能从左边缘开始滑动
     */
    public void setEdgeEnable(boolean enable) {
        mEdgeEnable = enable;
    }

    /**
     * 是否允许手指带竖向移动；否则横向位移须大于竖向位移才算滑动返回
     */
    public void setSwipeOrientationEnable(boolean enable) {
        mOrientationEnable = enable;
    }

    /**
     * 松手时滑过宽度的这个比例即关闭页面
     */
    public void setSwipeOffset(float offset) {
        mSwipeOffset = offset;
    }

    /**
     * 滑动时是否在露出的区域盖一层渐隐的暗色
     */
    public void setOverlayEnable(boolean enable) {
        mOverlayEnable = enable;
    }

    /**
     * True during a finger drag and during the settle animation that follows it.
     */
    public boolean isSwipeInProgress() {
        return mDragging || mAnimating;
    }

    /**
     * 页面滑出后关闭；不跟随滑动时直接关闭
     */
    public void scrollToFinishActivity() {
        // Animates only when a measured layout exists and tracking is on; otherwise the listener
        // is told at once, as the untracked branch of settle would do.
        if (mLayout != null && mTrackingEnable && mLayout.getWidth() > 0) {
            mLayout.settle(true);
        } else {
            mListener.onSwipeBackLayoutExecuted();
        }
    }

    public void finishActivity() {
        mActivity.finish();
        // A positive translation is what settle(true) leaves behind; a finish without tracking has
        // zero translation and keeps the normal transition.
        if (mLayout != null && mLayout.getChildAt(0).getTranslationX() > 0) {
            // 页面已滑出，不再播放退出动画
            mActivity.overridePendingTransition(0, 0);
        }
    }

    private boolean canSwipe() {
        // Checked on each down; a gesture that is still in its settle animation blocks a new one.
        return mSwipeBackEnable && mListener.isSupportSwipeBack() && !mAnimating;
    }

    /**
     * isSupportSwipeBack is asked on each down, and slide receives the translation divided by the
     * width. One of cancel or executed ends each settle.
     */
    public interface SwipeBackListener {

        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    private class SwipeLayout extends FrameLayout {

        private final int mTouchSlop;
        /**
         * 20 dp in pixels, so 60 px on a density-3 screen; half of it is also the fallback shadow
         * width.
         */
        private final float mEdgeSize;
        private float mDownX;
        private float mDownY;
        /**
         * Decided on each down and cleared on up or cancel.
         */
        private boolean mCandidate;

        SwipeLayout(Context context) {
            super(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            mEdgeSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Down events are recorded but never intercepted, so children still receive them;
            // intercepting on a later move takes the rest of the gesture and sends the child a
            // cancel.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
                mDownY = ev.getY();
                // In edge mode at density 3, a down at x = 45 px qualifies and one at x = 80 px
                // does not.
                mCandidate = canSwipe() && (!mEdgeEnable || mDownX <= mEdgeSize) && !blocked(this, mDownX, mDownY);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mCandidate && startsSwipe(ev)) {
                mDragging = true;
            }
            return mDragging;
        }

        private boolean startsSwipe(MotionEvent ev) {
            float dx = ev.getX() - mDownX;
            // The drag must go right by more than the slop. When mOrientationEnable is false it
            // must also beat the vertical distance: dx = 30 with dy = 40 fails, while dx = 30 with
            // dy = 10 passes.
            return dx > mTouchSlop && (mOrientationEnable || dx > Math.abs(ev.getY() - mDownY));
        }

        // 按下处有可向左滚动的 View 或指定的问题 View 时不开始滑动返回
        private boolean blocked(View view, float x, float y) {
            // Checks each view on the path under the point except the layout itself. A view that
            // can still scroll toward its start, or that matches a problem class, blocks the
            // swipe.
            if (view != this && (view.canScrollHorizontally(-1) || isProblemView(view))) {
                return true;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                // Children are scanned from last to first, so the topmost is checked first, and
                // any one under the point that blocks is enough.
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    View child = group.getChildAt(i);
                    // Converts the point into the child's coordinates by adding the parent's
                    // scroll and removing the child's position and translation. For example, x =
                    // 100 with no scroll and a child at left 40 gives cx = 60.
                    float cx = x + view.getScrollX() - child.getLeft() - child.getTranslationX();
                    float cy = y + view.getScrollY() - child.getTop() - child.getTranslationY();
                    if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth()
                            && cy < child.getHeight() && blocked(child, cx, cy)) {
                        return true;
                    }
                }
            }
            return false;
        }

        private boolean isProblemView(View view) {
            for (Class<? extends View> clazz : sProblemViewClasses) {
                if (clazz.isInstance(view)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Reached when no child consumed the down; claiming it only for candidates
                    // lets the following moves arrive here.
                    return mCandidate;
                case MotionEvent.ACTION_MOVE:
                    if (!mDragging) {
                        // A move can arrive here without an intercept when no child took the down,
                        // so the slop test is repeated.
                        if (!mCandidate || !startsSwipe(ev)) {
                            return mCandidate;
                        }
                        mDragging = true;
                    }
                    // Clamped so that dragging left of the start point never shifts the page left.
                    float offset = Math.max(0, ev.getX() - mDownX);
                    if (mTrackingEnable) {
                        getChildAt(0).setTranslationX(offset);
                        invalidate();
                    }
                    // Reported even without tracking, so the listener sees progress while the page
                    // stays still.
                    mListener.onSwipeBackLayoutSlide(offset / getWidth());
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging) {
                        mDragging = false;
                        // Cancel always slides back. Up finishes only when the drag reached the
                        // offset, for example 324 px of a 1080 px width at 0.3.
                        settle(ev.getActionMasked() == MotionEvent.ACTION_UP
                                && ev.getX() - mDownX >= getWidth() * mSwipeOffset);
                    }
                    mCandidate = false;
                    return true;
            }
            return true;
        }

        // 松手后滑出（关闭）或滑回（取消）
        void settle(final boolean finish) {
            final View content = getChildAt(0);
            // Without tracking nothing has moved, so the listener is told at once.
            if (!mTrackingEnable) {
                if (finish) {
                    mListener.onSwipeBackLayoutExecuted();
                } else {
                    mListener.onSwipeBackLayoutCancel();
                }
                return;
            }
            // Set before the animator starts, so canSwipe rejects downs during the 200 ms slide.
            mAnimating = true;
            // Starts from the current translation, so a release at 400 px slides only the
            // remaining distance to the width or back to 0.
            ValueAnimator animator = ValueAnimator.ofFloat(content.getTranslationX(), finish ? getWidth() : 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    content.setTranslationX((Float) animation.getAnimatedValue());
                    // Progress keeps being reported during the animation, ending at 1 on finish or
                    // 0 on cancel.
                    mListener.onSwipeBackLayoutSlide(content.getTranslationX() / getWidth());
                    invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cleared before the callback, so the listener no longer sees a swipe in
                    // progress.
                    mAnimating = false;
                    if (finish) {
                        mListener.onSwipeBackLayoutExecuted();
                    } else {
                        mListener.onSwipeBackLayoutCancel();
                    }
                }
            });
            animator.setDuration(200).start();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Painting before super.dispatchDraw puts the layer and the shadow under the content,
            // so they show only in the uncovered strip to its left.
            float left = getChildCount() > 0 ? getChildAt(0).getTranslationX() : 0;
            if (left > 0 && mOverlayEnable) {
                // The dimming fades as the page leaves: alpha 0x99 (153) at 0 px, about 76 at half
                // the width, and 0 at the full width.
                int alpha = (int) (0x99 * (1 - left / getWidth()));
                canvas.save();
                canvas.clipRect(0, 0, left, getHeight());
                // Shifting the alpha into the top byte gives black with that alpha.
                canvas.drawColor(alpha << 24);
                canvas.restore();
            }
            if (left > 0 && mShadowEnable && mShadow != null) {
                // The shadow sits just left of the content's edge; without an intrinsic width it
                // uses half the edge size.
                int width = mShadow.getIntrinsicWidth() > 0 ? mShadow.getIntrinsicWidth() : (int) (mEdgeSize / 2);
                mShadow.setBounds((int) left - width, 0, (int) left, getHeight());
                mShadow.draw(canvas);
            }
            super.dispatchDraw(canvas);
        }
    }
}
