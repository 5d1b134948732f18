/*
 * A ListView with a stretchable header for pull-to-refresh and a footer for load-more.
 * onTouchEvent scales finger movement down by OFFSET_RATIO and turns it into the header's visible
 * height or the footer's bottom margin. On release it decides whether to start a refresh or a
 * load. A Scroller then springs the stretched view back through computeScroll, and scrollTarget
 * tells it which view to move. The view listens to its own scroll events to learn totalItemCount
 * and passes them on to the caller's listener. The host ends work with stopRefresh and
 * stopLoadMore.
 */
package com.obdavel.xianyidian.module.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

public class XListView extends ListView implements AbsListView.OnScrollListener
{
    /**
     * -1 means no touch is being tracked, so the next event's raw Y becomes the starting point.
     */
    private float lastY = -1;     // save event y
    private Scroller scroller;     // used for scroll back
    private OnScrollListener scrollListener;
    private XListViewListener listener;

    private boolean pullRefreshEnabled = true;     // 是否启用下拉刷新
    private boolean pullLoadEnabled;     // 是否启用上拉加载

    private XListViewHeader header;     // the header view of refresh
    private RelativeLayout headerContent;
    private TextView headerTime;     // the header time
    /**
     * Stays 0 until the first layout pass measures the header content. A pull must exceed this
     * height before a refresh starts.
     */
    private int headerHeight;     // header view's height
    private boolean refreshing = false;     // 是否正在刷新


    private XListViewFooter footer;     // the footer view of refresh
    private boolean loadingMore;    // 是否正在加载
    private boolean footerAdded = false;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    /**
     * Finger movement is divided by this value, so a 90 px drag moves the header or footer by 50
     * px.
     */
    private static final float OFFSET_RATIO = 1.8f;
    /**
     * Footer bottom margin in pixels; releasing past it starts a load.
     */
    private static final int PULL_LOAD_THRESHOLD = 50;
    /**
     * Length of the spring-back animation in milliseconds.
     */
    private static final int SCROLL_DURATION = 400;

    private int totalItemCount;     // total list items, used to detect is at the bottom of listview.
    private int scrollTarget;     // 回滚的目标状态 (Footer 或者 Header)

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // XListView need the scroll event, and it will dispatch the event to user's listener (as a proxy).
        super.setOnScrollListener(this);
        // init header view
        header = new XListViewHeader(context);
        headerContent = (RelativeLayout) header.findViewById(R.id.xlistview_header_content);
        headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        addHeaderView(header);

        // init footer view
        footer = new XListViewFooter(context);

        // init header height
        header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The height is read once and the listener is removed, so later layouts with a
                // stretched header do not change the threshold.
                headerHeight = headerContent.getHeight();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        setCacheColorHint(getResources().getColor(R.color.transparent));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // make sure XListViewFooter is the last footer view, and only add once.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    /**
     * enable or disable pull down refresh feature.
     *
     * @param enable
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        // Only the header's content is hidden. Pulls still stretch the header, but it never
        // reaches READY and release never starts a refresh.
        if (!pullRefreshEnabled) {
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * enable or disable pull up load more feature.
     *
     * @param enable
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (!pullLoadEnabled) {
            // With loading disabled the footer is hidden, tapping it does nothing, and releasing
            // past the threshold does not load.
            footer.hide();
            footer.setOnClickListener(null);
        } else {
            // Clears any leftover loading flag so the footer starts again in the NORMAL state.
            loadingMore = false;
            footer.show();
            footer.setState(STATE_NORMAL);
            // both "pull up" and "click" will invoke load more.
            footer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * stop refresh, reset header view.
     */
    public void stopRefresh() {
        // Acts only while a refresh is running. resetHeaderHeight, now seeing refreshing as false,
        // scrolls the header back to 0.
        if (refreshing) {
            refreshing = false;
            resetHeaderHeight();
        }
    }

    /**
     * stop load more, reset footer view.
     */
    public void stopLoadMore() {
        // Only the label state changes here; the footer margin was already scrolled back on
        // release.
        if (loadingMore) {
            loadingMore = false;
            footer.setState(STATE_NORMAL);
        }
    }

    /**
     * set last refresh time
     *
     * @param time
     */
    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    private void notifyScrollListener() {
        // Only a listener that implements XListViewScrollListener gets onScrollView. That happens
        // during header drags and on each spring-back frame.
        if (scrollListener instanceof XListViewScrollListener) {
            XListViewScrollListener scrollViewListener = (XListViewScrollListener) scrollListener;
            scrollViewListener.onScrollView(this);
        }
    }

    private void updateHeaderHeight(float delta) {
        // The visible height moves by delta. While pulling is enabled and no refresh runs, the
        // state follows headerHeight: with headerHeight 200, a height of 210 is READY and 190 is
        // NORMAL.
        header.setVisiableHeight((int) delta + header.getVisiableHeight());
        
        if (pullRefreshEnabled && !refreshing) {     // 允许下拉且未在刷新
            if (header.getVisiableHeight() > headerHeight ) {
                header.setState(STATE_READY);     // 超过最大，变化状态
            } else {
                header.setState(STATE_NORMAL);
            }
        }
        // Keeps the list pinned to its first row so the growing header stays in view.
        setSelection(0);     // 滚到最顶部
    }

    /**
     * reset header view's height.
     */
    private void resetHeaderHeight() {
        int height = header.getVisiableHeight();
        if (height == 0)     // not visible.
            return;
        
        // A running refresh keeps a header that is no taller than its resting height.
        if (refreshing && height <= headerHeight) {     // 刷新中且未刷出界
            return;
        }
        
        int finalHeight = 0;     // default: scroll back to dismiss header.
        // Example: while refreshing with height 300 and headerHeight 200, the scroll starts at 300
        // with a change of -100 and ends at 200. When not refreshing, the change is -300 and the
        // header closes to 0.
        if (refreshing && height > headerHeight) {     // 刷新中且超出界限
            finalHeight = headerHeight;
        }
        scrollTarget = 0;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();     // trigger computeScroll
    }

    private void updateFooterMargin(float delta) {
        // The caller passes a positive delta when the finger moves up, which grows the margin.
        int height = footer.getBottomMargin() + (int) delta;
        if (pullLoadEnabled && !loadingMore) {
            // Example: a 180 px upward drag adds 100 to the margin. That is past 50, so the footer
            // shows READY.
            if (height > PULL_LOAD_THRESHOLD) {     // 超过高度
                footer.setState(STATE_READY);     // 仅仅改变显示状态，不影响滚动
            } else {     // 没有超过高度
                footer.setState(STATE_NORMAL);
            }
        }
        footer.setBottomMargin(height);
    }

    private void resetFooterMargin() {
        int bottomMargin = footer.getBottomMargin();
        if (bottomMargin > 0) {
            // Springs the margin back to 0 over SCROLL_DURATION, with computeScroll moving the
            // footer.
            scrollTarget = 1;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void startLoadMore() {
        // loadingMore is set before onLoadMore is called. This method is reached from a footer tap
        // or from a release past the threshold.
        loadingMore = true;
        footer.setState(2);     // 加载中
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no start point recorded, the current event supplies one, so the first move after a
        // reset yields a delta of 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive deltaY means the finger moved down.
                final float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                System.out.println("数据监测：" + getFirstVisiblePosition() + "---->" + getLastVisiblePosition());
                // The header branch is checked first. On a short list that shows both ends, a
                // downward pull stretches the header and an upward push goes to the footer.
                if (getFirstVisiblePosition() == 0   //正在显示第一条
                        && (header.getVisiableHeight() > 0 || deltaY > 0)) {     // 本来高度大于0或者用户下拉
                    updateHeaderHeight(deltaY / OFFSET_RATIO);
                    notifyScrollListener();
                } else if (getLastVisiblePosition() == totalItemCount - 1 
                        && (footer.getBottomMargin() > 0 || deltaY < 0)) {     // 显示底部，且已经在显示footer或者用户做上拉
                    // The sign is flipped so that pulling up grows the footer margin.
                    updateFooterMargin(-deltaY / OFFSET_RATIO);
                }
                break;
            // Covers UP, CANCEL and every other action: it stops tracking and settles the header
            // and footer.
            default:
                lastY = -1; // reset
                if (getFirstVisiblePosition() == 0) {     // 松手显示所有头部
                    // A refresh starts only when the header is released taller than headerHeight,
                    // which is the READY case.
                    if (pullRefreshEnabled && header.getVisiableHeight() > headerHeight) {     // 正在显示头，且头显示超过一定高度
                        refreshing = true;
                        header.setState(2);     // 刷新中
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    // Runs on every release at the top. It scrolls back to headerHeight while
                    // refreshing, and to 0 otherwise.
                    resetHeaderHeight();     // 重置头部
                }
                // This check runs independently of the header check, so a list showing both first
                // and last rows settles both views in one release.
                if (getLastVisiblePosition() == totalItemCount - 1) {     // 在显示底部
                    // invoke load more.
                    if (pullLoadEnabled && footer.getBottomMargin() > PULL_LOAD_THRESHOLD) {     // 加载底部数据
                        startLoadMore();
                    }
                    resetFooterMargin();
                }
                break;
        }
        // The superclass still receives every event, so normal list scrolling and clicks keep
        // working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the animation runs. postInvalidate requests another
        // frame, so this repeats each frame until the scroll ends.
        if (scroller.computeScrollOffset()) {
            // scrollTarget 0 scrolls the header back, 1 scrolls the footer back.
            if (scrollTarget == 0) {
                header.setVisiableHeight(scroller.getCurrY());
            } else {
                footer.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            notifyScrollListener();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Keeps the caller's listener instead of replacing this view as the list's listener, so
        // this class still sees every scroll.
        scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // you must know how many items have been loaded when starting load more. 
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void setXListViewListener(XListViewListener l) {
        listener = l;
    }

    /**
     * A scroll listener that is also told when the header is dragged or springs back.
     */
    public interface XListViewScrollListener extends OnScrollListener {
        public void onScrollView(View view);
    }

    /**
     * Pull and down refresh listener
     *
     * XListView 的 listener, 下拉的时候会回调 onRefresh，上来时会回调 onLoadMore。
     */
    public interface XListViewListener {
        /**
         * Called on release with the header past headerHeight; the host calls stopRefresh when it
         * is done.
         */
        public void onRefresh();
        /**
         * Called from a footer tap or from a pull past the threshold; the host calls stopLoadMore
         * when it is done.
         */
        public void onLoadMore();
    }
}
