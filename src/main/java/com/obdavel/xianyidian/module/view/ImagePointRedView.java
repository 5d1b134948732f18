/*
 * FrameLayout that inflates an icon layout with a red dot and shows or hides the dot from
 * NoticeManager's flag. updateVisibility reads the flag, and markViewed records the viewing and
 * hides the dot.
 */
package com.obdavel.xianyidian.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.NoticeManager;

public class ImagePointRedView extends FrameLayout {

    private ImageView redPoint;
    private Context context;

    public ImagePointRedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(
                R.layout.img_pointred_view, this);
        // redPoint must exist in img_pointred_view; both public methods use it.
        redPoint = ButterKnife.findById(view, R.id.point_red);
    }

    public void updateVisibility() {
        NoticeManager noticeManager = NoticeManager.getInstance();
        // A false flag hides the dot; a true flag shows it.
        boolean noticeViewed = noticeManager.getShowNewFlag();
        if (!noticeViewed && redPoint != null) {
            // 没有未读
            redPoint.setVisibility(View.GONE);
        } else
            redPoint.setVisibility(View.VISIBLE);
    }

    public void markViewed() {
        NoticeManager noticeManager = NoticeManager.getInstance();
        // NoticeManager is told first, so later updateVisibility calls can reflect the viewed
        // state.
        noticeManager.setNoticeViewed();
        redPoint.setVisibility(View.GONE);
    }
}
