/*
 * Shows a tabbed set of web pages, one for each banner returned by ActivitiesLoader. onBindView
 * wires the pager, its adapter and the tab strip, then loads only when the network is available.
 * onLoadEnd fills mBannerDatas, which the adapter reads for the page count, the titles and each
 * page's URL. Each failure path hides the loading indicator and shows the no-data view.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wang.avi.AVLoadingIndicatorView;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.network.loader.ActivitiesLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.utils.NetUtil;
import com.obdavel.xianyidian.model.params.BannerModel;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.presenter.ui.view.fragment.GuideLineWebViewFragment;
import com.obdavel.xianyidian.presenter.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

@ContentView(value = R.layout.activity_guideline)
@Route(path = "/yidian/presenter/handingGuideline")
public class GuideLineActivity extends BaseActivity implements LoaderListener<BannerModel> {
    @BindView(R.id.tab_indicator)
    TabLayout tabIndicator;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.loading)
    AVLoadingIndicatorView mLoadingLayout;
    @BindView(R.id.img_no_data)
    LinearLayout mNoDataImg;

    /**
     * The adapter's only data source; it is refilled in place, followed by notifyDataSetChanged.
     */
    private final List<BannerModel.Banner> mBannerDatas = new ArrayList<>();

    private TabPageIndicatorAdapter mAdapter;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText(R.string.handling_guideline);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        mAdapter = new TabPageIndicatorAdapter();
        viewPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        // Tabs take their labels from getPageTitle, so they follow the banner titles; an empty
        // list gives no tabs.
        tabIndicator.setupWithViewPager(viewPager);
        // With no network, no request is made, so the indicator is hidden here and the no-data
        // view shown.
        if (NetUtil.isNetworkAvailable()) {
            ActivitiesLoader loader = new ActivitiesLoader(12);
            loader.setLoadListener(GuideLineActivity.this);
            loader.reload();
        } else {
            mLoadingLayout.hide();
            mNoDataImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadEnd(int pageflag, BannerModel model) {
        mLoadingLayout.hide();
        // A null model or an empty list shows the no-data view and leaves any previous pages in
        // place.
        if (model == null || model.lists.isEmpty()) {
            mNoDataImg.setVisibility(View.VISIBLE);
        } else {
            mBannerDatas.clear();
            mBannerDatas.addAll(model.lists);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadError(int pageflag, int errCode, String errMsg) {
        Logger.e("Load banner data failed.");
        mLoadingLayout.hide();
        mNoDataImg.setVisibility(View.VISIBLE);
    }

    private class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {
        public TabPageIndicatorAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a fresh fragment for each position, passing the banner's details value under
            // the browser_url key.
            GuideLineWebViewFragment fragment = new GuideLineWebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("browser_url", mBannerDatas.get(position).details);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The count follows the list size, so the positions given to getItem and getPageTitle
            // are always in range.
            return mBannerDatas.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mBannerDatas.get(position).title;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
