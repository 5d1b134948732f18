package com.obdavel.xianyidian.module.pilemap.map;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.module.pilemap.activity.CommentListFragment;

/**
 * 站点页的三个标签：0 详情，1 电桩状态，2 评论
 */
public class StationViewPager extends FragmentPagerAdapter {

    private final Fragment[] fragments;

    public StationViewPager(FragmentManager fm, StationDetailModel station) {
        super(fm);
        fragments = new Fragment[]{new StationDetailFragment(station), new PileStateFragment(station),
                new CommentListFragment(station)};
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
