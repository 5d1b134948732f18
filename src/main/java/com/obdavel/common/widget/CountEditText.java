/*
 * Builds a vertical pair of an EditText and a grey counter TextView below it, reading the hint and
 * length limit from the layout attributes in the constructor. A TextWatcher rewrites the counter
 * after every edit, so the counter and the length filter both use mMaxLength as read at
 * construction.
 */
package com.obdavel.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Multi-line input with a "count/max" counter under it. The layout's android:hint and
 * android:maxLength (default 200) are read from the tag.
 */
public class CountEditText extends LinearLayout {

    // 按 id 升序排列，obtainStyledAttributes 要求
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.maxLength};

    private EditText mEditText;
    private TextView mCountTv;
    /**
     * Fallback when the layout sets no maxLength; it is also the cap given to the LengthFilter and
     * the number shown after the slash.
     */
    private int mMaxLength = 200;

    public CountEditText(Context context) {
        this(context, null);
    }

    public CountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Index 0 of the TypedArray is the hint and index 1 is maxLength, following the order in
        // ATTRS.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence hint = a.getText(0);
        mMaxLength = a.getInt(1, mMaxLength);
        a.recycle();

        mEditText = new EditText(context);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setMinLines(4);
        mEditText.setHint(hint);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The filter cuts off input beyond mMaxLength characters, so the counter tops out at the
        // maximum, e.g. 200/200.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        // Height 0 with weight 1 lets the edit box take whatever height remains after the counter.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mCountTv = new TextView(context);
        mCountTv.setGravity(Gravity.END);
        mCountTv.setTextColor(Color.GRAY);
        mCountTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(mCountTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // Sets the initial text, e.g. "0/200", because the watcher only fires on later changes.
        updateCount();
    }

    private void updateCount() {
        // length() counts the characters of the current text; with maxLength 50 and "hello" this
        // shows "5/50".
        mCountTv.setText(mEditText.length() + "/" + mMaxLength);
    }

    /**
     * 输入的内容
     */
    public String getText() {
        return mEditText.getText().toString();
    }
}
