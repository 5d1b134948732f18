/*
 * Inflates a title bar layout into itself. It exposes setters for the back view's click, the title
 * text, and the right subtitle's text, colour and click.
 */
package com.obdavel.xianyidian.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

/**
 * 旧页面（YdBaseActivity）的标题栏：返回、标题、右侧副标题按钮。
 */
public class TopTitleView extends LinearLayout {

    private final TextView backView;
    private final TextView titleView;
    private final TextView subTitleView;

    public TopTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is attached to this view; each of the three ids must exist in it as a
        // TextView, or the lookups and casts below fail.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        backView = (TextView) findViewById(R.id.tv_title_left);
        titleView = (TextView) findViewById(R.id.tv_title_main);
        subTitleView = (TextView) findViewById(R.id.tv_title_right);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnBackClickLitener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setSubTitle(String subTitle, View.OnClickListener listener) {
        subTitleView.setText(subTitle);
        // Each call replaces the subtitle's earlier listener; passing null removes it.
        subTitleView.setOnClickListener(listener);
    }

    /** color 如 "#3a89ff" */
    public void setSubTitleColor(String subTitle, String color, View.OnClickListener listener) {
        setSubTitle(subTitle, listener);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read; the text
        // and listener are already set by then.
        subTitleView.setTextColor(Color.parseColor(color));
    }
}
