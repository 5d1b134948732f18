/*
 * Shows a vertically scrolling, paged news list fetched from the server, loading one more page
 * each time the user pulls up at the bottom. The news type comes from the "Position" argument in
 * preBindView, before onBindView builds the adapter and starts the first load. A single loader is
 * reused for every page. Each load gets a fresh listener that advances mPage, appends items to
 * mDataList and ends the load-more animation. The inner adapter reads that same list, and a click
 * on an item logs an analytics event for the type and opens the article.
 */
package com.obdavel.xianyidian.presenter.ui.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.data.network.base.BaseProtocol;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.PolicyLegislationListLoader;
import com.obdavel.xianyidian.data.network.utils.NetUtil;
import com.obdavel.xianyidian.model.params.PolicyLegislationListItemModel;
import com.obdavel.xianyidian.model.params.PolicyLegislationListModel;
import com.obdavel.xianyidian.module.view.AdapterEmptyView;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseFragment;
import com.obdavel.xianyidian.presenter.ui.base.binding.BaseViewHolder;
import com.obdavel.xianyidian.presenter.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * News list paged from the server; type 1 shows policy news, type 2 industry news.
 */
@ContentView(R.layout.fragment_policy_news_list)
public class PolicyListFragment extends BaseFragment implements OnLoadmoreListener {

    @BindView(R.id.loading)
    AVLoadingIndicatorView mLoadingLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    AdapterEmptyView emptyView;
    /**
     * Shared with the adapter, which holds the same list object, so rows appear through addAll
     * here followed by notifyDataSetChanged.
     */
    private List<PolicyLegislationListItemModel> mDataList = new ArrayList<>();

    private PolicyNewsAdapter mAdapter;

    /**
     * Next page to request, starting at 1; it is incremented only after a load that is not a cache
     * load, so a failed request asks for the same page again.
     */
    private int mPage = 1;
    /**
     * Defaults to 1 when the "Position" argument is absent; it is sent as the request type, and
     * item clicks use it to choose the event and the page title.
     */
    private int type = 1;
    private PolicyLegislationListLoader loader;

    @Override
    protected void preBindView(Bundle savedInstanceState) {
        super.preBindView(savedInstanceState);
        type = getArguments().getInt("Position", 1);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

        mAdapter = new PolicyNewsAdapter(getActivity(), mDataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // Pull-down refresh is off; only pull-up load-more fetches further pages.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnLoadmoreListener(this);

        emptyView.setTip(getString(R.string.no_data));
        emptyView.setIcon(R.drawable.no_data);

        // When offline, the first request is skipped and the empty view is shown; load-more can
        // still call loadData later.
        if (NetUtil.isNetworkAvailable()) {
            loadData();
        } else {
            mLoadingLayout.hide();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void loadData() {

        // The loader is created once and reused for every page.
        if (loader == null) {
            loader = new PolicyLegislationListLoader();
        }
        loader.setLoadListener(new LoaderListener<PolicyLegislationListModel>() {
            @Override
            public void onLoadEnd(int pageflag, PolicyLegislationListModel model) {
                mLoadingLayout.hide();
                emptyView.setVisibility(View.GONE);
                // the page number advances unless the loader reports pageflag 3
                if (pageflag != BaseProtocol.PAGE_CACHE_LOAD) mPage++;
                // A null model or list adds nothing, but the load-more animation still ends below.
                if (model != null && model.lists != null) {
                    mDataList.addAll(model.lists);
                    mAdapter.notifyDataSetChanged();
                }
                // Ends the load-more animation on every completed load, with or without new items.
                mRefreshLayout.finishLoadmore();
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.e("Load policy data failed. errCode:" + errCode + ", errMsg:");
                Logger.i(errMsg);
                mLoadingLayout.hide();
                emptyView.setVisibility(View.VISIBLE);
                // mPage is not advanced on failure, so the next pull-up retries the same page.
                mRefreshLayout.finishLoadmore();
            }
        });
        // Requests page mPage with 10 items of this type; e.g. after two successful network loads
        // mPage is 3.
        loader.setRequestParams(mPage, 10, type);
        loader.reload();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadData();
    }

    /**
     * Adapter over the fragment's own list; as an inner class it reads the fragment's type and
     * strings at click time.
     */
    class PolicyNewsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private Activity mActivity;
        private LayoutInflater mInflater;
        private List<PolicyLegislationListItemModel> mDataList;

        public PolicyNewsAdapter(Activity activity, @Nullable List<PolicyLegislationListItemModel> data) {
            mActivity = activity;
            mDataList = data;
            mInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(mInflater.inflate(R.layout.item_policy_list, parent, false));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            PolicyLegislationListItemModel itemModel = mDataList.get(position);
            if (itemModel != null) {
                holder.setText(R.id.tv_title, itemModel.title);
                holder.setText(R.id.tv_time, itemModel.time);

                ImageView imageView = holder.getView(R.id.img_poster);
                GlideUtils.getInstance().loadImage(mActivity, itemModel.image_url, imageView, R.drawable.ic_pic_default);

                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts as the industry title, so a type other than 1 or 2 opens the page
                        // with that title and logs no event.
                        String pageTitle = getString(R.string.industry_news);
                        if (type == 2) {
                            MobclickAgent.onEvent(getContext(), "industry_news_click");
                            StatisticsAgent.onEvent(getContext(),"industry_news_click");
                            pageTitle = getString(R.string.industry_news);
                        } else if (type == 1) {
                            MobclickAgent.onEvent(getContext(), "policies_news_click");
                            StatisticsAgent.onEvent(getContext(),"policies_news_click");
                            pageTitle = getString(R.string.policies_news);
                        }
                        Navigator.navigateToPolicyNews(mActivity, pageTitle, itemModel);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mDataList == null ? 0 : mDataList.size();
        }
    }
}
