/*
 * Builds the load-more footer from an inflated layout and drives its inner content view. setState
 * switches the spinner and hint text, the bottom-margin accessors follow the pull distance, and
 * hide/show collapse or restore the content height.
 */
package com.obdavel.xianyidian.module.view.xlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

/**
 * XListView 的上拉加载底部。底边距随上拉增大，状态 0 查看更多、1 松开载入、2 加载中
 */
public class XListViewFooter extends LinearLayout {
    private View contentView;
    private ProgressBar progressBar;
    private TextView hintView;

    public XListViewFooter(Context context) {
        super(context);
        // The layout is inflated without a root, so it gets its width and height only from the
        // params passed to addView.
        View moreView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        addView(moreView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Margin and height changes go to this inner view, not to the footer itself.
        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        progressBar = (ProgressBar) moreView.findViewById(R.id.xlistview_footer_progressbar);
        hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
    }

    public void setState(int state) {
        // The spinner is visible only in state 2; states 0 and 1 show just the hint.
        progressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        if (state == 1) {
            hintView.setText("松开载入更多");
        } else if (state == 2) {
            hintView.setText("正在加载...");
        } else {
            // Any value other than 1 or 2, including 0, falls through to this hint.
            hintView.setText("查看更多");
        }
    }

    public void setBottomMargin(int height) {
        // A negative height leaves the previous margin as it is instead of setting it to 0.
        if (height < 0) {
            return;
        }
        // The cast is to LinearLayout.LayoutParams and throws ClassCastException if the content
        // view's parent supplies another params type.
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        return ((LayoutParams) contentView.getLayoutParams()).bottomMargin;
    }

    /**
     * 隐藏：内容高度置 0
     */
    public void hide() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        // Height 0 collapses the content, but the footer view stays in place and keeps its
        // margins.
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    public void show() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        // Restoring WRAP_CONTENT undoes hide.
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }
}
