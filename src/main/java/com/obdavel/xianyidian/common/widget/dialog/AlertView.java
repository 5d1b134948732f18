/*
 * Builds an alert or bottom sheet as an inflated layer added to the activity's content container,
 * not as a separate window. The constructor merges destructive then other labels into one item
 * list and creates all views at once. show attaches the layer and animates the content in; dismiss
 * detaches it and notifies the dismiss listener. Each button closes the layer before reporting its
 * position. Taps on the area around the content close it when cancelable.
 */
package com.obdavel.xianyidian.common.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 提示框 / 底部菜单：盖在 Activity 内容上的一层视图（不是 Dialog，返回键由页面自己处理）。
 * 点击取消回调位置 -1，其余按钮依次为 destructive 在前、others 在后，从 0 开始；
 * 回调的 tag 是这个 AlertView 本身，点击后自动关闭。
 */
public class AlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    /**
     * Position reported for the cancel button; item buttons report 0 and up.
     */
    public static final int CANCELPOSITION = -1;

    private final Activity activity;
    private final Style style;
    private final String cancel;
    /**
     * Destructive labels first, then others; an index in this list is the position reported for
     * that button.
     */
    private final List<String> items = new ArrayList<>();
    private final OnItemClickListener onItemClickListener;
    private OnDismissListener onDismissListener;

    private ViewGroup rootView;
    private View outmost;
    private LinearLayout content;
    private TextView tvMsg;
    private boolean cancelable = true;

    public AlertView(String title, CharSequence msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        // The context must be an Activity or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.style = style;
        this.cancel = cancel;
        this.onItemClickListener = onItemClickListener;
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        initViews(title, msg);
    }

    private void initViews(String title, CharSequence msg) {
        // The activity's content container, which the layer joins on show and leaves on dismiss.
        rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        // Inflated with the parent only for layout params and not attached, so isShowing stays
        // false until show.
        outmost = LayoutInflater.from(activity).inflate(R.layout.layout_alertview, rootView, false);
        content = (LinearLayout) outmost.findViewById(R.id.alert_content);
        TextView tvTitle = (TextView) outmost.findViewById(R.id.tv_alert_title);
        tvMsg = (TextView) outmost.findViewById(R.id.tv_alert_msg);
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        tvMsg.setText(msg);
        tvMsg.setVisibility(msg == null ? View.GONE : View.VISIBLE);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        // Edits the content's existing params in place, so its parent in the layout must be a
        // FrameLayout.
        lp.gravity = style == Style.ActionSheet ? Gravity.BOTTOM : Gravity.CENTER;

        LinearLayout buttons = (LinearLayout) outmost.findViewById(R.id.ll_alert_buttons);
        int count = items.size() + (cancel == null ? 0 : 1);
        // Alert 样式两个以内的按钮横排（取消在左），其余竖排（取消在最后）
        boolean horizontal = style == Style.Alert && count <= 2;
        buttons.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (horizontal && cancel != null) {
            addButton(buttons, cancel, CANCELPOSITION, true);
        }
        for (int i = 0; i < items.size(); i++) {
            addButton(buttons, items.get(i), i, horizontal);
        }
        if (!horizontal && cancel != null) {
            addButton(buttons, cancel, CANCELPOSITION, false);
        }

        // The outer layer acts as a mask; with setCancelable(false), taps on it do nothing.
        outmost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        // 内容区吃掉点击，避免点到遮罩
        content.setClickable(true);
    }

    private void addButton(LinearLayout parent, String text, final int position, boolean weighted) {
        TextView button = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_alertbutton, parent, false);
        // All item buttons share one id, so the id tells cancel from items but not one item from
        // another.
        button.setId(position == CANCELPOSITION ? R.id.alert_cancel : R.id.alert_item);
        button.setText(text);
        if (position == CANCELPOSITION) {
            button.setTextColor(0xFF666666);
        }
        // Weighted buttons share the row equally; unweighted ones span the full width of the
        // vertical stack.
        LinearLayout.LayoutParams lp = weighted
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so the layer is gone and the dismiss listener has run by the
                // time onItemClick is called.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        parent.addView(button, lp);
    }

    public void show() {
        // A repeat show while attached is ignored; adding a view that already has a parent would
        // throw.
        if (isShowing()) {
            return;
        }
        rootView.addView(outmost);
        // Picks the enter animation by the same gravity used to place the content.
        int anim = AlertAnimateUtil.getAnimationResource(
                style == Style.ActionSheet ? Gravity.BOTTOM : Gravity.CENTER, true);
        content.startAnimation(AnimationUtils.loadAnimation(activity, anim));
    }

    public boolean isShowing() {
        // Having a parent is the only thing that marks the layer as showing.
        return outmost.getParent() != null;
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        // No exit animation plays; the layer is removed at once.
        rootView.removeView(outmost);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    /** 点遮罩是否关闭 */
    public AlertView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** 消息文字的对齐方式 */
    public AlertView setContentGravity(int gravity) {
        // Applies even when the message is hidden because msg was null.
        tvMsg.setGravity(gravity);
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }
}
