/*
 * Shows a paged list of rider activities. setUpListView wires the adapter, the empty view and the
 * load-more callback, then a RidersListLoader fetches the first page and reports back through
 * onLoadEnd or onLoadError. showRiders appends each page and advances pageNumber only when a full
 * page of 10 arrived, and onLoadMore then builds a fresh loader for that page. Tapping a row opens
 * its details in a browser, and onResume and onPause bracket the page for analytics.
 */
package com.obdavel.xianyidian.module.services.activity;

import android.os.Bundle;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.RidersListLoader;
import com.obdavel.xianyidian.model.params.RidersListItemModel;
import com.obdavel.xianyidian.module.services.adapter.RidersAdapter;
import com.obdavel.xianyidian.module.view.AdapterEmptyView;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

@ContentView(R.layout.activity_riders)
@Route(path = "/yidian/presenter/rideractivities")
public class RidersActiveActivity extends BaseActivity implements LoadMoreListView.OnloadMoreListener, LoaderListener {
    @BindView(R.id.listview)
    LoadMoreListView listView;
    @BindView(R.id.empty_view)
    AdapterEmptyView emptyView;

    /**
     * Next page to request, starting at 1; only showRiders increments it, so a failed or short
     * load leaves it where it is.
     */
    private int pageNumber = 1;
    private RidersAdapter adapter;
    private RidersListLoader loader;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText(R.string.riders_activities);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        setUpListView();
    }

    private void setUpListView() {
        adapter = new RidersAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnloadMoreListener(this);
        emptyView.setTip(getString(R.string.no_data));
        emptyView.setIcon(R.drawable.no_data);
        listView.setEmptyView(emptyView);

        // This method creates the loader only once, so a later call reuses it with the paging it was
        // built with. The page size 10 here must match the size check in showRiders.
        if (loader == null) {
            loader = new RidersListLoader(pageNumber, 10);
        }
        loader.setLoadListener(this);
        loader.reload();
    }

    @OnItemClick(R.id.listview)
    void OnItemClickListener(AdapterView<?> parent, int position) {
        // The item comes from the list's own adapter; a null item at that position opens nothing.
        RidersListItemModel model = (RidersListItemModel) parent.getAdapter().getItem(position);
        if (model != null) {
            Navigator.navigateToBrowser(this, model.title, model.details);
        }
    }

    /**
     * Example: 10 items on page 1 are appended, pageNumber becomes 2 and load-more stays on; 7
     * items are appended and load-more ends. A null model or null list appends nothing and still
     * reports more data available.
     */
    public void showRiders(int loadFlag, RidersListItemModel model) {
        boolean hasMore = true;
        if (model != null && model.lists != null) {
            adapter.addItems(model.lists);
            if (model.lists.size() < 10) {
                hasMore = false;
            } else {
                pageNumber++;
            }
        }
        listView.notifyLoadMoreEnd(hasMore);
    }

    @Override
    public void onLoadEnd(int flag, Object model) {
        showRiders(flag, (RidersListItemModel) model);
    }

    @Override
    public void onLoadError(int flag, int statusCode, String message) {
        // Reports more data available without touching pageNumber, so the next load-more asks for
        // the same page again.
        listView.notifyLoadMoreEnd(true);
    }

    @Override
    public void onLoadMore() {
        // A new loader for each request, built with the current pageNumber, replaces the one
        // created in setUpListView.
        loader = new RidersListLoader(pageNumber, 10);
        loader.setLoadListener(this);
        loader.reload();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The page name here and in onPause must match so the analytics library can pair the start
        // with the end.
        MobclickAgent.onPageStart("车友活动");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("车友活动");
    }
}
