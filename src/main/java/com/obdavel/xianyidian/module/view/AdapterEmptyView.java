/*
 * Shows an icon above a tip line as a list's empty state; callers set the icon and the text after
 * inflation.
 */
package com.obdavel.xianyidian.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

/**
 * 列表无数据时显示的空视图：图标加提示文字
 */
public class AdapterEmptyView extends LinearLayout {
    private ImageView iconView;
    private TextView tipView;

    public AdapterEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_adapter_empty, this);
        iconView = (ImageView) findViewById(R.id.iv_empty_icon);
        tipView = (TextView) findViewById(R.id.tv_empty_tip);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
        // Setting an icon also makes it visible, so callers need no separate visibility call.
        iconView.setVisibility(VISIBLE);
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }
}
