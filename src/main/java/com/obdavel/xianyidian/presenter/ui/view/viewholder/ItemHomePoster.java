/*
 * Shows a two-tab news section inside a home-page list row. On bind it attaches a new state-saving
 * pager adapter, built on the fragment manager passed in, to the row's pager and links the tab
 * strip to it. Tab titles come from the TITLE string resources, and each page is a
 * NewsListFragment told which news type to list.
 */
package com.obdavel.xianyidian.presenter.ui.view.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.ui.view.fragment.NewsListFragment;
import com.obdavel.xianyidian.presenter.widget.NoScrollViewPager;

public class ItemHomePoster extends com.obdavel.xianyidian.presenter.ui.view.viewholder.MultipleItem {

    /**
     * Fixes tab order and count: the adapter reports TITLE.length pages and indexes this array by
     * position for each title.
     */
    private static final int[] TITLE = {R.string.industry_news, R.string.policies_news};

    private FragmentManager mFragmentManager;

    private TabPageIndicatorAdapter mAdapter;


    public ItemHomePoster(Context context, FragmentManager fragmentManager) {
        super(context);
        mFragmentManager = fragmentManager;
    }

    @Override
    public int getItemType() {
        return TYPE_POSTER;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_poster;
    }

    @Override
    public void onBindView(BaseViewHolder viewHolder) {
        super.onBindView(viewHolder);
        NoScrollViewPager viewPager = viewHolder.getView(R.id.news_view_pager);
        TabLayout tabLayout = viewHolder.getView(R.id.page_indicator);

        // A new adapter is created on every bind.
        mAdapter = new TabPageIndicatorAdapter(mFragmentManager);
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new NewsListFragment();
            Bundle bundle = new Bundle();
            // Positions map to news_type in reverse order: position 0 sends 2 and position 1 sends
            // 1; any other position would leave the bundle empty.
            if (position == 0) {
                bundle.putInt("news_type", 2);
            } else if (position == 1) {
                bundle.putInt("news_type", 1);
            }

            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mContext.getString(TITLE[position]);
        }
    }

}
