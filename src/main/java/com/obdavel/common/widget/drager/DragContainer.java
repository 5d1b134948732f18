/*
 * Sees touch events before its first child does. A leftward pull that starts once the child cannot
 * scroll further right is taken over: the child is sent a cancel, then shifted by setOffset while
 * dispatchDraw writes a vertical hint in the uncovered strip. On release the listener fires if the
 * shift reached mThreshold, and an animator brings the offset back to 0.
 */
package com.obdavel.common.widget.drager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one horizontally scrolling child (a RecyclerView). When the child is at its right end and
 * is dragged further left, the child follows the finger at half speed and "查看更多" shows in the
 * uncovered strip; let go past 60dp and the DragListener is told, then the child springs back.
 */
public class DragContainer extends FrameLayout {

    private DragListener mDragListener;
    private final int mTouchSlop;
    /**
     * 60dp in pixels, compared against the child's shift, which is half the finger's travel, so
     * the finger must move about 120dp past the take-over point.
     */
    private final float mThreshold;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX;
    private float mDownY;
    /**
     * X where the take-over happened; the offset is measured from here, not from the down point,
     * so the child does not jump by the slop distance.
     */
    private float mStartX;
    private float mOffset;
    private boolean mDragging;

    public DragContainer(Context context) {
        this(context, null);
    }

    public DragContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        mPaint.setColor(Color.GRAY);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDragListener(DragListener listener) {
        mDragListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (child == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // Takes over only when the pull passes the touch slop, is more horizontal than
                // vertical, and canScrollHorizontally(1) is false, meaning the child has no more
                // content to the right.
                if (!mDragging && dx < -mTouchSlop && -dx > Math.abs(ev.getY() - mDownY)
                        && !child.canScrollHorizontally(1)) {
                    // 已到最右端还在左拉：取消子 view 的手势，由容器接管
                    mDragging = true;
                    mStartX = ev.getX();
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // The cancel copy ends the child's own gesture so it stops scrolling while the
                    // container moves it.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    // Half the finger distance, clamped to 0 or less so dragging back right never
                    // moves the child past its rest position; returning true keeps later moves
                    // away from the child.
                    setOffset(Math.min(0, (ev.getX() - mStartX) / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Fires once on release, before the spring back starts.
                    if (-mOffset >= mThreshold && mDragListener != null) {
                        mDragListener.onDragEvent();
                    }
                    ValueAnimator animator = ValueAnimator.ofFloat(mOffset, 0);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            setOffset((Float) animation.getAnimatedValue());
                        }
                    });
                    // 200 ms back to 0; setOffset on each frame also redraws the hint until it
                    // disappears at 0.
                    animator.setDuration(200).start();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setOffset(float offset) {
        mOffset = offset;
        getChildAt(0).setTranslationX(offset);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mOffset >= 0) {
            return;
        }
        // 露出的竖条里竖排提示文字
        String tip = -mOffset >= mThreshold ? "释放查看" : "查看更多";
        // The strip runs from getWidth()+mOffset to getWidth(), so this is its centre, and the
        // paint centres each character on it.
        float x = getWidth() + mOffset / 2;
        float lineHeight = mPaint.getFontSpacing();
        // Centres the column vertically: with height 300, 20px line spacing and 4 characters the
        // column starts at 110, and subtracting the negative ascent moves the first baseline down
        // into the line.
        float y = (getHeight() - lineHeight * tip.length()) / 2 - mPaint.ascent();
        for (int i = 0; i < tip.length(); i++) {
            // One character per line gives the vertical text.
            canvas.drawText(tip.substring(i, i + 1), x, y + i * lineHeight, mPaint);
        }
    }
}
