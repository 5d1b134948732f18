/*
 * Shows a swipeable intro of three pages: two image pages built from guideImages and a last page
 * with a button. The button opens MainActivity and closes this screen when no "from" extra was
 * given, or only closes it when one was, so a caller that passes the extra comes back to its own
 * screen. A page listener moves the selected dot among pointLayout's children and hides the dot
 * row while swiping onto the last page.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.module.mine.adapter.GuidePageAdapter;
import com.obdavel.xianyidian.presenter.ui.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends YdBaseActivity {
    public static final String FROM_KEY = "from";

    private ViewPager viewPager;
    private LinearLayout pointLayout;
    private GuidePageAdapter adapter;
    /**
     * Pages in display order; the adapter receives this same list.
     */
    private List<View> views = new ArrayList<>();
    private int[] guideImages = {R.drawable.bg_guide_1, R.drawable.bg_guide_2};
    /**
     * Overwritten in initComponents by the intent extra, which may be null; TextUtils.isEmpty
     * treats null and "" the same.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initComponents();
        initPages();
    }


    private void initComponents() {
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        pointLayout = (LinearLayout) findViewById(R.id.guide_point_layout);
        from = getIntent().getStringExtra(FROM_KEY);
    }

    private void initPages() {
        LayoutInflater inflater = LayoutInflater.from(this);

        // The count 3 is the two guideImages entries plus the button page. guideImages is indexed
        // only for i = 0 and 1, so adding an image means changing this count and the one in
        // onPageSelected.
        for (int i = 0; i < 3; i++) {
            if (i != 2) {
                View view = inflater.inflate(R.layout.guide_activity_item_commen, null);
                ImageView image = (ImageView) view.findViewById(R.id.guide_item_img);
                image.setImageResource(guideImages[i]);
                views.add(view);
            } else {
                View view = inflater.inflate(R.layout.guide_activity_item, null);
                ImageView btn = (ImageView) view.findViewById(R.id.guide_btn);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (TextUtils.isEmpty(from)) {
                            ActivityUtil.startActivity(activity, new Intent(activity, MainActivity.class));
                            finish();
                        } else {
                            finish();
                        }
                    }
                });
                views.add(view);
            }
        }

        adapter = new GuidePageAdapter(views);
        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Needs at least three ImageView children in pointLayout. Every dot is reset to
                // unselected before the one at position is marked selected.
                for (int i = 0; i < 3; i++) {
                    ImageView point = (ImageView) pointLayout.getChildAt(i);
                    point.setImageResource(R.drawable.guide_point_unsel);
                }
                ImageView point = (ImageView) pointLayout.getChildAt(position);
                point.setImageResource(R.drawable.guide_point_sel);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: once a swipe from page 1 passes the halfway point (offset above 0.5),
                // the dots hide. On page 2 neither branch runs, so they stay hidden. On page 0, or
                // before the midpoint on page 1, they are shown again.
                if (position == 1 && positionOffset > 0.5) {
                    pointLayout.setVisibility(View.GONE);
                } else if (position != 2) {
                    pointLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
