/*
 * FrameLayout that inflates a notification row and fills its icon and title from styleable
 * attributes. The row's inner layout takes the click listener passed to setOnItemClick.
 */
package com.obdavel.xianyidian.module.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

/**
 * 自定义通知栏控件
 *
 */
public class NotifyItem extends FrameLayout {
    ImageView icon;
    LinearLayout notifyLayout;
    private Context context;

    public NotifyItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.NotifyItem);
        // Icon comes from index 0 and title from index 3 of the NotifyItem styleable; a missing
        // attribute yields null.
        Drawable img_res = attributes.getDrawable(0);
        String notify_text = attributes.getString(3);
        attributes.getString(2);
        attributes.getString(1);
        attributes.recycle();
        // The layout must be inflated before the findViewById calls below, or they return null.
        LayoutInflater.from(context).inflate(R.layout.notify_item, this);
        // 通知栏
        notifyLayout = (LinearLayout) this.findViewById(R.id.rl_notify);
        // icon
        icon = (ImageView) this.findViewById(R.id.img_notify);
        // title
        TextView tvNotifyTitle = (TextView) this.findViewById(R.id.tv_title);
        // A null title shows empty text, and a null drawable leaves the icon blank.
        tvNotifyTitle.setText(notify_text);
        icon.setImageDrawable(img_res);
    }

    public void setOnItemClick(OnClickListener onClickListener) {
        bindClick(notifyLayout, onClickListener);
    }

    private void bindClick(View view, OnClickListener onClickListener) {
        // A null listener is ignored, so an existing listener cannot be cleared by passing null.
        if (view != null && onClickListener != null) {
            view.setOnClickListener(onClickListener);
        }
    }

}
