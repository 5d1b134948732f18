/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the launching intent, with a
 * "current/total" label under it. onBindView reads the extras before building the pager, because
 * the page count, the starting page and the label all depend on imageUrls and currentPosition.
 * Each page is an ImageView that Universal Image Loader fills and a PhotoViewAttacher wraps, and
 * tapping a page closes the activity. With a missing or empty URL list, one placeholder page and a
 * "1/1" label are shown instead.
 */
package com.obdavel.xianyidian.module.pilemap.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.common.widget.MyViewPager;
import com.obdavel.xianyidian.common.widget.photoview.PhotoViewAttacher;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.ArrayList;

@ContentView(value = R.layout.activity_photo_detail)
public class PhotoDetailActivity extends BaseActivity {

    @BindView(R.id.vp_photo)
    MyViewPager vpPhoto;


    @BindView(R.id.tv_photo_position)
    TextView tvPhotoPosition;

    /**
     * Zero-based index of the page to open first, read from the "currentItem" extra; defaults to
     * 0.
     */
    private int currentPosition;           //图片位置
    private PhotoPagerAdapter pagerAdapter;
    private String title;
    /**
     * URLs from the "images" extra; may be null or empty, and both the adapter and the page
     * listener check for that.
     */
    ArrayList<String> imageUrls;

    @Override
    protected boolean isSwipeBackEnable() {
        // Returning false opts this screen out of the base activity's swipe-back.
        return false;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        readIntent();
        setupPager();
    }

    private void readIntent() {
        currentPosition = getIntent().getIntExtra("currentItem", 0);
        title = getIntent().getStringExtra("title");
        imageUrls = getIntent().getStringArrayListExtra("images");

        // The inherited title bar may be absent, so the title is only set when it exists.
        if (mTitleBarView != null) {
            mTitleBarView.setTitleMainText(title + "实景图");
            mTitleBarView.setTitleMainTextMarquee(true);
        }
    }

    private void setupPager() {
        pagerAdapter = new PhotoPagerAdapter();
        vpPhoto.setAdapter(pagerAdapter);
        if (imageUrls != null && imageUrls.size() > 0) {
            // Integer addition happens before string concatenation, so index 2 of 5 URLs shows
            // "3/5" rather than "21/5".
            tvPhotoPosition.setText(currentPosition + 1 + "/" + imageUrls.size());
        } else {
            tvPhotoPosition.setText("1/1");
        }
        // Placed after setAdapter so the pager already has pages to move to.
        vpPhoto.setCurrentItem(currentPosition);
        vpPhoto.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Without URLs the label keeps the "1/1" set in setupPager.
                if (imageUrls == null || imageUrls.size() <= 0) {
                    return;
                }
                tvPhotoPosition.setText(position + 1 + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Returns 1 for a null or empty list so that the single placeholder page still
            // appears.
            return imageUrls != null && imageUrls.size() > 0 ? imageUrls.size() : 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a view matches only
            // its own key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getApplicationContext());
            // The placeholder is used only when there are no URLs; otherwise the loader fills the
            // view.
            if (imageUrls == null || imageUrls.size()==0) {
                imageView.setImageResource(R.drawable.pile_detail_default);
            }
            final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
            if (imageUrls != null && imageUrls.size() > 0) {
                ImageLoader.getInstance().displayImage(imageUrls.get(position), imageView, LoadImageOptions.mPhotoDetailOption, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // Refreshes the attacher once the bitmap is set, since it was created
                        // while the view was still empty.
                        attacher.update();
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });

            }

            // Any tap on the image closes the gallery.
            attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned as the key.
            container.removeView((View) object);
        }
    }


}
