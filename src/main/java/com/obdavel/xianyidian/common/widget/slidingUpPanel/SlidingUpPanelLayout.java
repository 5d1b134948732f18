/*
 * Lays out a full-size main view and a panel pinned to the bottom, whose visible height is
 * interpolated between panelHeight and its measured height by slideOffset. A panel click calls
 * slideTo, which animates slideOffset over 250 ms, requesting layout and notifying listeners on
 * each frame. The state becomes DRAGGING at the start and EXPANDED or COLLAPSED only when an
 * uncancelled animation ends. onFinishInflate requires exactly two children, because measure,
 * layout and callbacks address children 0 and 1 by index.
 */
package com.obdavel.xianyidian.common.widget.slidingUpPanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部上拉面板。两个子视图：第一个是主内容（铺满），第二个是面板，收起时只露出 panelHeight 高，
 * 点击面板在收起 / 展开（整个面板）之间切换，过程中回调 onPanelSlide(0 收起 ~ 1 展开)。
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * DRAGGING covers the click-started animation; no code here moves the panel by touch.
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    /**
     * Height in pixels left visible when collapsed; 0 until setPanelHeight is called.
     */
    private int panelHeight;
    /**
     * 0 means collapsed and 1 expanded; only the animator in slideTo changes it.
     */
    private float slideOffset;
    private PanelState state = PanelState.COLLAPSED;
    private ValueAnimator slideAnimator;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 2) {
            throw new IllegalStateException("SlidingUpPanelLayout needs 2 children: the main content and the panel");
        }
        getChildAt(1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While animating the state is DRAGGING, so a click mid-slide always heads toward
                // expanded.
                slideTo(state == PanelState.EXPANDED ? 0f : 1f);
            }
        });
    }

    public void setPanelHeight(int panelHeight) {
        this.panelHeight = panelHeight;
        requestLayout();
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    private void slideTo(final float target) {
        if (slideAnimator != null) {
            // Stop the previous slide so two animators don't write slideOffset; its end listener
            // sees the cancel and skips setting a final state.
            slideAnimator.cancel();
        }
        setState(PanelState.DRAGGING);
        // Starting from the current offset lets a reversed slide continue smoothly from mid-way.
        ValueAnimator animator = ValueAnimator.ofFloat(slideOffset, target);
        slideAnimator = animator;
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slideOffset = (Float) animation.getAnimatedValue();
                // slideOffset only affects onLayout, so each frame needs a new layout pass.
                requestLayout();
                for (PanelSlideListener listener : listeners) {
                    listener.onPanelSlide(getChildAt(1), slideOffset);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Android's cancel() calls onAnimationCancel and then onAnimationEnd, so this
            // per-animator flag keeps a cancelled slide from setting a final state.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // target comes from onClick as 0 or 1.
                setState(target == 1f ? PanelState.EXPANDED : PanelState.COLLAPSED);
            }
        });
        animator.start();
    }

    private void setState(PanelState newState) {
        // Skips repeat notifications, e.g. a second slideTo while already DRAGGING announces
        // nothing.
        if (newState == state) {
            return;
        }
        PanelState previous = state;
        state = newState;
        for (PanelSlideListener listener : listeners) {
            listener.onPanelStateChanged(getChildAt(1), previous, newState);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // The main content is forced to the full size of the layout.
        getChildAt(0).measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // The panel may be up to the full height; its own measured height decides how tall it is
        // when expanded.
        getChildAt(1).measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        View main = getChildAt(0);
        main.layout(0, 0, main.getMeasuredWidth(), height);
        View panel = getChildAt(1);
        int panelFull = panel.getMeasuredHeight();
        // With panelHeight 120, a full height of 600 and an offset of 0.5: 120 + 480 × 0.5 = 360
        // pixels are visible, and top = height - 360.
        int visible = (int) (panelHeight + (panelFull - panelHeight) * slideOffset);
        int top = height - visible;
        // The panel always keeps its full height; the part not yet revealed lies below the
        // layout's bottom edge.
        panel.layout(0, top, panel.getMeasuredWidth(), top + panelFull);
    }
}
