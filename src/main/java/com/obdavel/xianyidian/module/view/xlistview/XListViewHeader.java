/*
 * Builds the pull-to-refresh header as a container that starts at height 0 and grows through
 * setVisiableHeight. setState changes the spinner and hint text only when the new state differs
 * from the cached one.
 */
package com.obdavel.xianyidian.module.view.xlistview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

/**
 * XListView 的下拉刷新头部。可见高度由下拉距离决定，状态 0 下拉、1 松开刷新、2 刷新中
 */
public class XListViewHeader extends LinearLayout {
    private LinearLayout container;
    private ProgressBar progressBar;
    private TextView hintView;
    /**
     * Starts at 0, so a first setState(0) returns without touching the views.
     */
    private int state = 0;

    public XListViewHeader(Context context) {
        super(context);
        // 初始时头部不可见，高度为 0
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Bottom gravity keeps the container aligned to the header's bottom edge as its height
        // changes.
        setGravity(Gravity.BOTTOM);
        // findViewById on this works because the container was added as a child just above.
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
        hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
    }

    public void setState(int state) {
        // A repeated call with the same state returns early and leaves the views unchanged.
        if (state == this.state) {
            return;
        }
        progressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        if (state == 1) {
            hintView.setText("松开刷新数据");
        } else if (state == 2) {
            hintView.setText("正在加载...");
        } else {
            hintView.setText("下拉刷新");
        }
        this.state = state;
    }

    public void setVisiableHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        // Negative values are clamped; a height of -15 becomes 0.
        lp.height = Math.max(height, 0);
        container.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // This returns the height stored in the layout params, not the measured height: 0 at
        // first, then whatever was last set.
        return container.getLayoutParams().height;
    }
}
