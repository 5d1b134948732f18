/*
 * Lays out a horizontal row of three TextViews: a left title, a content text stretched over the
 * spare width, and a right text. The constructor builds the children first and only then applies
 * the layout's text and drawables to them. The setters afterwards just replace a text or the right
 * drawable.
 */
package com.obdavel.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One settings row: a left title (android:text, icon android:drawableLeft), a content text that
 * takes the free width, and a right text with an optional drawable after it
 * (android:drawableRight, e.g. an arrow).
 */
public class SuperTextView extends LinearLayout {

    // 按 id 升序排列，obtainStyledAttributes 要求
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.drawableLeft,
            android.R.attr.drawableRight};

    private TextView mLeftTv;
    private TextView mContentTv;
    private TextView mRightTv;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8dp converted to pixels, reused as the gap between text and drawables and as the content
        // text's side padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());

        mLeftTv = newText(context, Color.DKGRAY, 15);
        mLeftTv.setCompoundDrawablePadding(padding);
        addView(mLeftTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mContentTv = newText(context, Color.GRAY, 14);
        mContentTv.setGravity(Gravity.END);
        mContentTv.setSingleLine();
        mContentTv.setPadding(padding, 0, padding, 0);
        // Zero width with weight 1 gives the content all the width left by the two wrap_content
        // texts; END gravity and single line keep it on one line against the right text.
        addView(mContentTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mRightTv = newText(context, Color.GRAY, 14);
        mRightTv.setCompoundDrawablePadding(padding);
        addView(mRightTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Read after the children exist because each value goes to a child: index 0 is text, 1
        // drawableLeft and 2 drawableRight, in ATTRS order.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mLeftTv.setText(a.getText(0));
        // Only the left slot gets a drawable; the other three compound drawable slots are cleared.
        mLeftTv.setCompoundDrawablesWithIntrinsicBounds(a.getDrawable(1), null, null, null);
        setRightDrawable(a.getDrawable(2));
        a.recycle();
    }

    /**
     * Shared factory that gives a TextView its text color and its size in sp.
     */
    private static TextView newText(Context context, int color, int sp) {
        TextView tv = new TextView(context);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return tv;
    }

    public void setLeftText(String text) {
        mLeftTv.setText(text);
    }

    public void setContentText(String text) {
        mContentTv.setText(text);
    }

    public void setRightText(String text) {
        mRightTv.setText(text);
    }

    /**
     * 右侧文字后面的图标，null 去掉
     */
    public void setRightDrawable(Drawable drawable) {
        // With intrinsic bounds the drawable is drawn at its own size after the right text; the
        // other slots are cleared.
        mRightTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
