/*
 * Two-tab news screen: a TabLayout is tied to a pager whose adapter builds one PolicyListFragment
 * per title and passes each a "Position" argument. Tab count and titles both come from TITLE.
 * Analytics page timing starts in onResume and ends in onPause, and the title bar's back button
 * closes the screen.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.presenter.ui.view.fragment.PolicyListFragment;
import com.obdavel.xianyidian.presenter.widget.NoScrollViewPager;

@Route(path = "/yidian/presenter/newslist")
@ContentView(value = R.layout.activity_policy)
public class PolicyActivity extends BaseActivity {
    /**
     * The length of this array sets the number of pages, and its order sets the tab titles.
     */
    private static final int[] TITLE = {R.string.industry_news, R.string.policies_news};

    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.page_indicator)
    TabLayout mTabIndicator;

    private PolicyAdapter mAdapter;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

        mAdapter = new PolicyAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Called after setAdapter so that the tabs take their titles from getPageTitle.
        mTabIndicator.setupWithViewPager(mViewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPageEnd so that the start and end pair up.
        MobclickAgent.onPageStart("最新资讯");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("最新资讯");
    }

    @OnClick(R.id.title_bar_left_img_text_layout)
    public void onBack(View v) {
        finish();
    }

    private class PolicyAdapter extends FragmentPagerAdapter {

        public PolicyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // The argument runs opposite to the tab order: tab 0 passes Position 2 and tab 1
            // passes 1; any other position would get an empty bundle.
            if (position == 0) {
                bundle.putInt("Position", 2);
            } else if (position == 1) {
                bundle.putInt("Position", 1);
            }
            PolicyListFragment fragment = new PolicyListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(TITLE[position]);
        }
    }
}
