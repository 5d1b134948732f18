/*
 * Stand-in for SwipeMenuListView 1.3.x (com.baoyz.swipemenulistview, baoyz), which no registry
 * serves: a ListView whose rows, dragged sideways, slide open the menu the SwipeMenuCreator built;
 * a tap on a menu button calls the OnMenuItemClickListener. Called members only.
 */
package com.baoyz.swipemenulistview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private int mDirection = DIRECTION_LEFT;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private SwipeMenuLayout mTouchView;
    private float mDownX;
    private float mDownY;
    private int mStartScroll;
    private boolean mSwiping;
    private final int mTouchSlop;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** DIRECTION_LEFT: the menu sits at the right end and opens by dragging left. */
    public void setSwipeDirection(int direction) {
        mDirection = direction;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    public void smoothCloseMenu() {
        if (mTouchView != null) {
            mTouchView.smoothScrollTo(0);
        }
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mSwiping = false;
        View row = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
        SwipeMenuLayout touched = row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
        if (mTouchView != null && mTouchView != touched) {
            mTouchView.smoothScrollTo(0);
        }
        mTouchView = touched;
        mStartScroll = touched == null ? 0 : touched.getScrollX();
    }

    private boolean isSideDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        return mTouchView != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSideDrag(ev)) {
            mSwiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && !mSwiping && isSideDrag(ev)) {
            mSwiping = true;
            // The list stops its own press/scroll handling for this gesture.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!mSwiping) {
            return super.onTouchEvent(ev);
        }
        int menuWidth = mTouchView.mMenu.getWidth();
        if (action == MotionEvent.ACTION_MOVE) {
            int scroll = mStartScroll - (int) (ev.getX() - mDownX);
            mTouchView.scrollTo(mDirection == DIRECTION_LEFT ? Math.max(0, Math.min(scroll, menuWidth))
                    : Math.min(0, Math.max(scroll, -menuWidth)), 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Only the drag distance decides here, so a quick fling shorter than half the menu's
            // width springs back; the library's row also opens on a fling fast enough.
            mSwiping = false;
            // Opens when dragged past half the menu's width, else springs back.
            mTouchView.smoothScrollTo(Math.abs(mTouchView.getScrollX()) > menuWidth / 2 ? mDirection * menuWidth : 0);
        }
        return true;
    }

    /** A row: the adapter's view, with the menu laid beside it, shown by scrolling the row. */
    private class SwipeMenuLayout extends ViewGroup {

        final View mContent;
        final LinearLayout mMenu;
        int mPosition;

        SwipeMenuLayout(View content, final SwipeMenu menu) {
            super(content.getContext());
            mContent = content;
            mMenu = new LinearLayout(getContext());
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                // Each button is a TextView that shows only the item's title; the library's
                // SwipeMenuItem can also carry an icon.
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.title);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize > 0 ? item.titleSize : 14);
                button.setTextColor(item.titleColor);
                button.setBackground(item.background);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMenuItemClickListener == null
                                || !mOnMenuItemClickListener.onMenuItemClick(mPosition, menu, index)) {
                            smoothScrollTo(0);
                        }
                    }
                });
                mMenu.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            addView(content);
            addView(mMenu);
        }

        void smoothScrollTo(int x) {
            ObjectAnimator.ofInt(this, "scrollX", getScrollX(), x).setDuration(200).start();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The content spans the row; the menu lies beyond it.
            mContent.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, mContent.getLayoutParams().height));
            int height = mContent.getMeasuredHeight();
            mMenu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(mContent.getMeasuredWidth(), height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = mContent.getMeasuredWidth();
            int height = mContent.getMeasuredHeight();
            mContent.layout(0, 0, width, height);
            int menuLeft = mDirection == DIRECTION_LEFT ? width : -mMenu.getMeasuredWidth();
            mMenu.layout(menuLeft, 0, menuLeft + mMenu.getMeasuredWidth(), height);
        }
    }

    /** Hands out the adapter's rows wrapped in SwipeMenuLayouts; everything else is the adapter's. */
    private class SwipeMenuAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout = (SwipeMenuLayout) convertView;
            View content = mAdapter.getView(position, layout == null ? null : layout.mContent, parent);
            if (layout == null || content != layout.mContent) {
                // The menu is built without the row's view type, so the creator cannot tell rows
                // apart; the library sets the view type on each SwipeMenu, so the creator can fill
                // a different menu for each type.
                SwipeMenu menu = new SwipeMenu(getContext());
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                layout = new SwipeMenuLayout(content, menu);
            }
            layout.mPosition = position;
            layout.scrollTo(0, 0);
            return layout;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
