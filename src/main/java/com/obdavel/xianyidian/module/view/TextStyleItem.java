/*
 * Shows one row with a fixed left label, taken from the `android:text` attribute in XML, and a
 * right value that callers set later.
 */
package com.obdavel.xianyidian.module.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

/**
 * 左侧标题、右侧内容的一行文字。标题取布局中的 android:text
 */
public class TextStyleItem extends LinearLayout {
    private TextView rightText;

    public TextStyleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_text_style_item, this);
        // Reads only `android:text` from the XML. The attribute array has one entry, so index 0
        // below is that attribute. The array must be recycled afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) findViewById(R.id.tv_left_text)).setText(a.getText(0));
        a.recycle();
        rightText = (TextView) findViewById(R.id.tv_right_text);
    }

    public void setRightText(CharSequence text) {
        // Accepts any `CharSequence`, so styled text keeps its spans.
        rightText.setText(text);
    }

    /**
     * color 为 "#RRGGBB" 形式的颜色值
     */
    public void setRightTextWithColor(String text, String color) {
        rightText.setText(text);
        // `Color.parseColor` throws `IllegalArgumentException` for a string it cannot parse, so
        // callers must pass a valid color.
        rightText.setTextColor(Color.parseColor(color));
    }
}
