/*
 * Shows a vertical list of banner entries loaded once from the network, with an empty-state view
 * when there is nothing to show. mBannerData is the list the adapter was built with, so the loader
 * callback appends into it and notifies the adapter rather than replacing the adapter. The empty
 * view appears when the network is unavailable at startup, when the load fails, or when it returns
 * no entries. It is hidden after a successful load.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.network.loader.ActivitiesLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.utils.NetUtil;
import com.obdavel.xianyidian.model.params.BannerModel;
import com.obdavel.xianyidian.module.view.AdapterEmptyView;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.presenter.ui.view.adapter.ScientificAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/yidian/presenter/scientificKnowledge")
@ContentView(R.layout.activity_scientific_knowledge)
public class ScienceKnowledgeActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    AdapterEmptyView emptyView;
    private ScientificAdapter mAdapter;
    /**
     * Shared with the adapter; new rows appear by appending here and then calling
     * notifyDataSetChanged.
     */
    private List<BannerModel.Banner> mBannerData = new ArrayList<>();

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText(R.string.scientific_knowledge);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ScientificAdapter(this, R.layout.item_scientific, mBannerData);
        recyclerView.setAdapter(mAdapter);
        emptyView.setTip(getString(R.string.no_data));

        //check if network is connected, then load the data
        if (NetUtil.isNetworkAvailable()) {
            loadData();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * load data
     */
    private void loadData() {
        ActivitiesLoader loader = new ActivitiesLoader(11);
        // The listener is attached before reload so that both the success and error outcomes reach
        // it.
        loader.setLoadListener(new LoaderListener<BannerModel>() {
            @Override
            public void onLoadEnd(int pageflag, BannerModel bannerModel) {

                // A null model and an empty list both count as no data.
                if (bannerModel == null || bannerModel.lists.isEmpty()) {

                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    Logger.d("Load banner data :" + bannerModel.lists.toString());
                    // Results are appended to whatever the list already holds, and the adapter is
                    // notified before the empty view is hidden.
                    mBannerData.addAll(bannerModel.lists);
                    mAdapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onLoadError(int pageflag, int errcode, String errmsg) {
                Logger.e("Load banner data failed.");
                emptyView.setVisibility(View.VISIBLE);
            }
        });
        loader.reload();
    }


}
