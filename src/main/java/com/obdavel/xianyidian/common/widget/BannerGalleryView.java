/*
 * Sets up a paging image banner in one call to start. It sizes the pager and builds one dot per
 * page in the given container. It installs an adapter that makes an ImageView per position from
 * URLs or resource ids, and keeps the dots in step with the selected page. A self-reposting
 * Runnable moves forward one page per interval and wraps from the last page to the first. It is
 * removed on every restart and when the view leaves the window. Taps report the page position to
 * the listener, which is set separately.
 */
package com.obdavel.xianyidian.common.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;

/**
 * 图片轮播：网络图片（没有时用本地默认图），下方圆点指示当前页，可定时自动翻页，点击回调当前序号。
 */
public class BannerGalleryView extends ViewPager {

    public interface MyOnItemClickListener {
        void onItemClick(int curIndex);
    }

    private MyOnItemClickListener myOnItemClickListener;
    /**
     * Interval in milliseconds that autoScroll reads each time it reposts itself; start sets it.
     */
    private int scrollTime;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter().getCount();
            // The modulo wraps back to page 0 after the last page; with 3 pages, page 2 goes to (2
            // + 1) % 3 = 0.
            setCurrentItem((getCurrentItem() + 1) % count, true);
            postDelayed(this, scrollTime);
        }
    };

    public BannerGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param imageUrls    网络图片，null 时显示 imageResIds
     * @param scrollTime   自动翻页间隔（毫秒），0 不自动翻页
     * @param transformer  翻页动画，可为 null
     * @param dotLayout    圆点容器
     * @param dotFocusRes  当前页圆点，0 用默认
     * @param dotNormalRes 其他页圆点，0 用默认
     * @param heightDp     轮播高度（dp）
     */
    public void start(Context context, final String[] imageUrls, final int[] imageResIds, int scrollTime,
                      PageTransformer transformer, final LinearLayout dotLayout, int dotFocusRes, int dotNormalRes,
                      final ImageView.ScaleType scaleType, int heightDp) {
        // URLs take precedence: when imageUrls is non-null its length sets the page count and
        // imageResIds is ignored.
        final int count = imageUrls != null ? imageUrls.length : imageResIds.length;
        final int focusRes = dotFocusRes != 0 ? dotFocusRes : R.drawable.banner_dot_focus;
        final int normalRes = dotNormalRes != 0 ? dotNormalRes : R.drawable.banner_dot_normal;
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels, e.g. 180 dp at density 2.0 gives 360 px; the view must already
        // have layout params.
        getLayoutParams().height = (int) (heightDp * density);
        requestLayout();

        // Clears the dots from an earlier start so that repeated calls don't stack them.
        dotLayout.removeAllViews();
        int dotSize = (int) (6 * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            lp.leftMargin = lp.rightMargin = dotSize / 2;
            // The pager starts on page 0, so the first dot starts focused.
            dot.setBackgroundResource(i == 0 ? focusRes : normalRes);
            dotLayout.addView(dot, lp);
        }

        if (transformer != null) {
            setPageTransformer(true, transformer);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(scaleType);
                if (imageUrls != null) {
                    ImageLoader.getInstance().displayImage(imageUrls[position], imageView, LoadImageOptions.mBannerOption);
                } else {
                    imageView.setImageResource(imageResIds[position]);
                }
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (myOnItemClickListener != null) {
                            myOnItemClickListener.onItemClick(position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Drops listeners from earlier calls, and any others, so only one dot updater runs.
        clearOnPageChangeListeners();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dotLayout.getChildCount(); i++) {
                    dotLayout.getChildAt(i).setBackgroundResource(i == position ? focusRes : normalRes);
                }
            }
        });

        this.scrollTime = scrollTime;
        // Cancels a scroll still pending from a previous start. A single page or a non-positive
        // interval leaves auto paging off.
        removeCallbacks(autoScroll);
        if (scrollTime > 0 && count > 1) {
            postDelayed(autoScroll, scrollTime);
        }
    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repeating post so it does not keep paging after the view is detached.
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
