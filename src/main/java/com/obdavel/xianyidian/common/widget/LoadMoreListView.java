/*
 * Watches the scroll position and asks for the next page once the last row is visible. The loading
 * and hasMore flags keep it to one request at a time. notifyLoadMoreEnd clears the loading flag
 * and hides the footer text. The view registers itself as its own scroll listener and forwards
 * every event to any listener passed to setOnScrollListener.
 */
package com.obdavel.xianyidian.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

/**
 * 滑到底部时加载下一页的 ListView：到底且还有更多、当前没在加载时回调 onLoadMore，
 * 调用方加载完后调 notifyLoadMoreEnd(是否还有更多)。
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnloadMoreListener {
        void onLoadMore();
    }

    private OnloadMoreListener onloadMoreListener;
    private OnScrollListener userScrollListener;
    /**
     * True from the onLoadMore call until notifyLoadMoreEnd; it stops repeat triggers while the
     * list stays at the bottom.
     */
    private boolean loading = false;
    /**
     * After notifyLoadMoreEnd(false), no further loads trigger until it is called with true.
     */
    private boolean hasMore = true;
    private final TextView footerText;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout footer = new LinearLayout(context);
        footerText = new TextView(context);
        footerText.setText(R.string.load_more_loading);
        footerText.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerText.setPadding(0, padding, 0, padding);
        footerText.setVisibility(View.GONE);
        footer.addView(footerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The footer is not selectable and counts toward totalItemCount in onScroll.
        addFooterView(footer, null, false);
        // Calls the super method because the override below only stores the caller's listener.
        super.setOnScrollListener(this);
    }

    public void setOnloadMoreListener(OnloadMoreListener onloadMoreListener) {
        this.onloadMoreListener = onloadMoreListener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Keeps the caller's listener for forwarding, so this view stays the list's real scroll
        // listener.
        userScrollListener = l;
    }

    /** 一页加载结束 */
    public void notifyLoadMoreEnd(boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
        footerText.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // totalItemCount 含底部的"加载中"，列表有数据才触发
        boolean atBottom = firstVisibleItem + visibleItemCount >= totalItemCount;
        // With 10 rows plus the footer, totalItemCount is 11 and exceeds the 1 footer; a list
        // holding only the footer never loads.
        if (atBottom && totalItemCount > getFooterViewsCount() && hasMore && !loading
                && onloadMoreListener != null) {
            loading = true;
            footerText.setVisibility(View.VISIBLE);
            onloadMoreListener.onLoadMore();
        }
    }
}
