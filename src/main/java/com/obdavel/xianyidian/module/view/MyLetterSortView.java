/*
 * Draws a vertical letter index and reports the letter under the finger. The height is split
 * evenly among the letters, which are either A to Z or A to Z plus "#". `onDraw` and
 * `onTouchEvent` share the `letters` array and the `choose` index: touch sets `choose`, and
 * drawing highlights that entry. A listener, if set, hears each change of letter.
 */
package com.obdavel.xianyidian.module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引条：竖排 A-Z，手指按住或滑过某个字母时回报该字母
 */
public class MyLetterSortView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Refers to the shared constant array when type is not 2, so entries must never be written
     * through this field.
     */
    private String[] letters = LETTERS;
    /**
     * Index of the highlighted letter; -1 means none is pressed.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;

    public MyLetterSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Converts 12sp to pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 类型 2 在 A-Z 之后多一个 "#"（其余品牌），其他类型只有 A-Z
     */
    public void setType(int type) {
        if (type == 2) {
            // Holds 27 entries: the 26 letters followed by "#".
            letters = new String[LETTERS.length + 1];
            System.arraycopy(LETTERS, 0, letters, 0, LETTERS.length);
            letters[LETTERS.length] = "#";
        } else {
            letters = LETTERS;
        }
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a height of 520 with 26 letters gives rows 20 pixels tall.
        float itemHeight = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#1ABC9C") : Color.parseColor("#666666"));
            // Subtracting half of (descent + ascent) moves the baseline so each glyph sits
            // vertically centered in its row.
            canvas.drawText(letters[i], getWidth() / 2f, itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 按触点所在的高度换算出字母下标
        int index = (int) (event.getY() / getHeight() * letters.length);
        // Example: height 520, 26 letters and y = 130 give 130 / 520 × 26 = 6.5, truncated to 6,
        // which is "G". A touch slightly above the top also truncates to 0.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the highlight and the dimmed background, and does
                // not call the listener.
                choose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                invalidate();
                break;
            default:
                setBackgroundColor(Color.parseColor("#22000000"));
                // The listener fires only when the index changes, so holding still on one letter
                // does not repeat the callback. Touches below the last row are ignored.
                if (index != choose && index >= 0 && index < letters.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Consuming every event, including the down event, is what makes the view receive the
        // following move and up events.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
