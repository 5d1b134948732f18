/*
 * Shows a list of ImageViews in a ViewPager, with a row of dot indicators over its bottom centre.
 * Either setData overload builds fresh ImageViews and matching entries in mModels, then showViews
 * swaps them into the pager, rebuilds the dots, lets the adapter fill the images, jumps to page 0
 * and restarts the timer. mViews and mModels are parallel lists: index i of one belongs to index i
 * of the other, and both the click handler and fillItems rely on that. Auto-play is a
 * self-reposting Runnable that touch, attach and detach stop and restart.
 */
package com.obdavel.common.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Pages ImageViews in a ViewPager with a row of dots. setData(models, tips) is the carousel: the
 * adapter fills each page's image, pages auto-play every 3 s while there are two or more, and a
 * tap reports the page's model and position. setData(resIds...) is the guide: fixed images, no
 * auto-play, the enter view shown on the last page and the skip view on the others.
 */
public class Banner extends FrameLayout {

    /**
     * Delay in milliseconds before the first automatic advance and between later ones.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private ViewPager mViewPager;
    private LinearLayout mPointLayout;
    private final List<ImageView> mViews = new ArrayList<>();
    private final List<Object> mModels = new ArrayList<>();
    private BannerAdapter mAdapter;
    private OnBannerItemClickListener mDelegate;
    private boolean mAutoPlay;
    private View mEnterView;
    private View mSkipView;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Advances one page and reposts itself; with 3 pages at index 2 the next index is
            // (2+1)%3 = 0, so it wraps to the start. It stops reposting once fewer than two pages
            // remain.
            if (mViews.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViews.size());
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop every existing page, so the new
                // ImageViews from setData replace the old ones instead of being kept by position.
                return POSITION_NONE;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots and the enter/skip buttons in step with swipes and auto-play.
                updatePage(position);
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mPointLayout = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(mPointLayout, lp);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 轮播数据：每项一页，图片由 setAdapter 的适配器填充；tips 暂不显示
     */
    public void setData(Collection<?> models, List<String> tips) {
        mModels.clear();
        mModels.addAll(models);
        List<ImageView> views = new ArrayList<>();
        // Each model gets one blank ImageView; its picture comes later from the adapter in
        // fillItems.
        for (int i = 0; i < mModels.size(); i++) {
            views.add(newItemView());
        }
        mAutoPlay = true;
        showViews(views);
    }

    /**
     * 引导页：每张图片一页，不自动播放
     */
    public void setData(int... resIds) {
        mModels.clear();
        List<ImageView> views = new ArrayList<>();
        for (int resId : resIds) {
            ImageView view = newItemView();
            view.setImageResource(resId);
            views.add(view);
            // The resource id is stored as the page's model, so fillItems and click callbacks
            // receive the id.
            mModels.add(resId);
        }
        mAutoPlay = false;
        showViews(views);
    }

    private ImageView newItemView() {
        final ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                // The position is looked up at click time in the current mViews, so a view no
                // longer shown yields -1 and is ignored.
                int position = mViews.indexOf(v);
                if (mDelegate != null && position >= 0) {
                    mDelegate.onBannerItemClick(Banner.this, view, mModels.get(position), position);
                }
            }
        });
        return view;
    }

    private void showViews(List<ImageView> views) {
        mViews.clear();
        mViews.addAll(views);
        mViewPager.getAdapter().notifyDataSetChanged();
        mPointLayout.removeAllViews();
        // The size test inside the loop condition means no dots at all are built for zero or one
        // page.
        for (int i = 0; mViews.size() > 1 && i < mViews.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mPointLayout.addView(point, lp);
        }
        fillItems();
        // Jumps straight to page 0 without animation; updatePage is called directly because the
        // page listener may not fire when the current item is already 0.
        mViewPager.setCurrentItem(0, false);
        updatePage(0);
        startAutoPlay();
    }

    public void setAdapter(BannerAdapter adapter) {
        mAdapter = adapter;
        // Fills the current pages right away, so setAdapter may come before or after setData.
        fillItems();
    }

    @SuppressWarnings("unchecked")
    private void fillItems() {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mViews.size(); i++) {
            mAdapter.fillBannerItem(this, mViews.get(i), mModels.get(i), i);
        }
    }

    public void setDelegate(OnBannerItemClickListener delegate) {
        mDelegate = delegate;
    }

    /**
     * 引导页的进入和跳过按钮（同一布局里的 view），点击都回调 listener
     */
    public void setEnterSkipListener(int enterResId, int skipResId, final OnEnterSkipListener listener) {
        // Views are looked up from the root of the hierarchy the banner sits in, so they can live
        // outside the banner in the same layout; an id not found leaves that button unset.
        View root = getRootView();
        mEnterView = root.findViewById(enterResId);
        mSkipView = root.findViewById(skipResId);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickEnterOrSkip();
            }
        };
        if (mEnterView != null) {
            mEnterView.setOnClickListener(click);
        }
        if (mSkipView != null) {
            mSkipView.setOnClickListener(click);
        }
        // Applies the right visibility at once for the page currently shown.
        updatePage(mViewPager.getCurrentItem());
    }

    private void updatePage(int position) {
        for (int i = 0; i < mPointLayout.getChildCount(); i++) {
            GradientDrawable point = new GradientDrawable();
            point.setShape(GradientDrawable.OVAL);
            // The selected dot is white and the others half-transparent white; a new oval drawable
            // is made for each dot on every call.
            point.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mPointLayout.getChildAt(i).setBackgroundDrawable(point);
        }
        // last is true on the final page; with one page 0 >= 0 so enter shows and skip hides, and
        // with no pages 0 >= -1 also counts as last.
        boolean last = position >= mViews.size() - 1;
        if (mEnterView != null) {
            mEnterView.setVisibility(last ? VISIBLE : GONE);
        }
        if (mSkipView != null) {
            mSkipView.setVisibility(last ? GONE : VISIBLE);
        }
    }

    private void startAutoPlay() {
        // Removing first keeps at most one pending task. The window token check means nothing is
        // posted while detached; onAttachedToWindow calls this again.
        removeCallbacks(mAutoPlayTask);
        if (mAutoPlay && mViews.size() > 1 && getWindowToken() != null) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停轮播，松开后重新计时
        int action = ev.getActionMasked();
        // A finger down cancels the pending advance; up or cancel posts a fresh full interval, so
        // the page does not change under the finger.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mAutoPlayTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the task so it does not keep reposting for a detached view.
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    /**
     * 填充每页的图片
     */
    public interface BannerAdapter<V extends View, M> {
        void fillBannerItem(Banner banner, V itemView, M model, int position);
    }

    public interface OnBannerItemClickListener<V extends View, M> {
        void onBannerItemClick(Banner banner, V itemView, M model, int position);
    }

    public interface OnEnterSkipListener {
        void onClickEnterOrSkip();
    }
}
