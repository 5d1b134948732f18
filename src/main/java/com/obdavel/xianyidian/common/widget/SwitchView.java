/*
 * Draws a two-state switch as a rounded track with a white knob at the left end when off or the
 * right end when on. State changes only through setState. A click with no listener toggles the
 * state at once. With a listener, a click only reports the requested direction, and the state
 * stays until the caller calls toggleSwitch or setState.
 */
package com.obdavel.xianyidian.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关。状态 STATE_SWITCH_ON(4) / STATE_SWITCH_OFF(1)。
 * 设置了 OnStateChangedListener 时点击只回调 toggleToOn / toggleToOff，由调用方 toggleSwitch 改变状态；
 * 没设置时点击直接切换。
 */
public class SwitchView extends View {

    public static final int STATE_SWITCH_OFF = 1;
    public static final int STATE_SWITCH_ON = 4;

    public interface OnStateChangedListener {
        void toggleToOn();

        void toggleToOff();
    }

    private int state = STATE_SWITCH_OFF;
    private OnStateChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 50 by 30 dp (100 by 60 px at density 2) unless the parent's spec fixes or
        // caps the size.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A radius of half the height makes both track ends fully round.
        float r = h / 2f;
        boolean on = state == STATE_SWITCH_ON;
        rect.set(0, 0, w, h);
        paint.setColor(on ? 0xFF4EBA6F : 0xFFDDDDDD);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob's centre sits one radius in from the active end; radius r - 2 leaves a 2 px rim
        // of track colour around it.
        canvas.drawCircle(on ? w - r : r, r, r - 2, paint);
    }

    @Override
    public boolean performClick() {
        // Calling super keeps the usual click listener and accessibility event firing.
        super.performClick();
        boolean on = state == STATE_SWITCH_ON;
        if (listener == null) {
            toggleSwitch(!on);
        } else if (on) {
            listener.toggleToOff();
        } else {
            listener.toggleToOn();
        }
        // The click is always reported as handled.
        return true;
    }

    public int getState() {
        return state;
    }

    /** 切换到开 / 关（点击回调里调用） */
    public void toggleSwitch(boolean on) {
        setState(on);
    }

    public void setState(boolean on) {
        state = on ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }
}
