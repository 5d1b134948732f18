/*
 * Title bar that inflates view_title_bar into itself as a vertical LinearLayout and keeps the
 * left, center and right TextViews and the divider; most setters return this so calls can be
 * chained. Two methods reach past the bar to the hosting Activity's window to set the status-bar
 * icon mode and color, and they skip the change when the context is not an Activity,
 * getStatusBarModeType then returning -1.
 */
package com.obdavel.xianyidian.presenter.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

/**
 * 页面标题栏：左边返回，中间标题，右边文字 / 图标按钮，底部分割线。
 */
public class TitleBarView extends LinearLayout {

    private final TextView leftText;
    private final TextView mainText;
    private final TextView rightText;
    private final View divider;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this view puts the layout's children under it, which the findViewById calls
        // below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        leftText = (TextView) findViewById(R.id.tv_title_left);
        mainText = (TextView) findViewById(R.id.tv_title_main);
        rightText = (TextView) findViewById(R.id.tv_title_right);
        divider = findViewById(R.id.v_title_divider);
    }

    /**
     * 状态栏文字模式：6.0 以上把状态栏设为浅色底深色字并返回 1；
     * 更低版本不能用深色字，返回 -1（调用方再给状态栏加半透明黑底）。
     */
    public int getStatusBarModeType() {
        // This is a query and a change at once: it sets the light-status-bar flag on the window as
        // well as returning 1; on 5.x it returns -1 even though setStatusAlpha can still tint the
        // bar there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getContext() instanceof Activity) {
            View decor = ((Activity) getContext()).getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return 1;
        }
        return -1;
    }

    /** 状态栏黑色底的透明度 0~255 */
    public void setStatusAlpha(int alpha) {
        // Color.argb(alpha, 0, 0, 0) is black at the given opacity, e.g. 128 gives roughly
        // half-transparent black; setStatusBarColor does not exist below Lollipop, so the call is
        // skipped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        }
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    public TitleBarView setTitleMainText(CharSequence text) {
        mainText.setText(text);
        return this;
    }

    public TitleBarView setTitleMainText(int resId) {
        return setTitleMainText(getContext().getText(resId));
    }

    /** 标题过长时跑马灯滚动 */
    public TitleBarView setTitleMainTextMarquee(boolean marquee) {
        mainText.setEllipsize(marquee ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        // -1 repeats the marquee without limit; setSelected(true) is what starts it, since a
        // TextView only runs its marquee while selected or focused.
        mainText.setMarqueeRepeatLimit(-1);
        mainText.setSelected(marquee);
        return this;
    }

    public TitleBarView setOnLeftTextClickListener(View.OnClickListener listener) {
        leftText.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setRightText(CharSequence text) {
        rightText.setText(text);
        return this;
    }

    public TitleBarView setRightTextDrawable(int resId) {
        // The drawable goes on the left of the right-hand text, and the zeros clear the other
        // three sides.
        rightText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public TitleBarView setOnRightTextClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setRightVisible(boolean visible) {
        rightText.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }
}
