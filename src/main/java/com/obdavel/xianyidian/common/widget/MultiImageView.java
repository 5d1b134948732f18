/*
 * Fills a horizontal row with one square thumbnail per URL, each loaded through ImageLoader. Taps
 * report the tapped view and its index in the list.
 */
package com.obdavel.xianyidian.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;

import java.util.ArrayList;

/**
 * 一行缩略图（评论配图），点击回调图片序号。
 */
public class MultiImageView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setList(ArrayList<String> urls) {
        // Clears the previous thumbnails, so setList replaces rather than appends; an empty list
        // leaves the row empty.
        removeAllViews();
        // 70 dp and 4 dp in pixels; at density 3 that gives 210 px squares with 12 px gaps.
        int size = (int) (70 * getResources().getDisplayMetrics().density);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < urls.size(); i++) {
            // Final copy of the index for the click listener to capture.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = margin;
            addView(imageView, lp);
            ImageLoader.getInstance().displayImage(urls.get(i), imageView, LoadImageOptions.mDisplayOptions);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set before or after
                    // setList.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
