/*
 * Lists the user's invoice history page by page through ReceiptListLoader, with the activity as
 * its listener. onBindView requests page 1 with page size 10. Each result is appended to
 * InvoiceHistoryAdapter. When the list reaches its end, onLoadMore requests the page that the
 * previous result advanced pageIndex to. notifyLoadMoreEnd tells the list whether more pages may
 * exist, and showDataState switches between the list and the empty view.
 */
package com.obdavel.xianyidian.module.mine.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.data.network.base.BaseProtocol;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.ReceiptListLoader;
import com.obdavel.xianyidian.model.params.ReceiptListModel;
import com.obdavel.xianyidian.module.mine.adapter.InvoiceHistoryAdapter;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

@ContentView(R.layout.activity_invoice_history)
public class InvoiceHistoryActivity extends BaseActivity implements LoadMoreListView.OnloadMoreListener, LoaderListener {

    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.ll_has_data)
    LinearLayout llHasData;

    @BindView(R.id.listview)
    LoadMoreListView listView;

    /**
     * The next page to request, counting from 1. It advances on every non-cache result, even an
     * empty one.
     */
    private int pageIndex = 1;
    /**
     * Also serves as the last-page threshold, because a page shorter than this ends paging.
     */
    private int pageSize = 10;
    private InvoiceHistoryAdapter adapter;
    private ReceiptListLoader loader;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("开票历史");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        adapter = new InvoiceHistoryAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnloadMoreListener(this);

        if (loader == null) {
            loader = new ReceiptListLoader();
        }
        loader.setRequestParams(pageIndex, pageSize);
        loader.setLoadListener(this);
        loader.reload();
    }

    @Override
    public void onLoadEnd(int pageflag, Object data) {
        onReceiptListLoaded(pageflag, (ReceiptListModel) data);
    }

    public void onReceiptListLoaded(int pageflag, ReceiptListModel model) {
        boolean hasMore = true;
        // A cached result does not advance the index, so the next request asks for the same page
        // again.
        if (pageflag != BaseProtocol.PAGE_CACHE_LOAD) {//正常页数操作
            pageIndex++;
        }
        // A null model, a null list or an empty list ends paging, and shows the no-data view only
        // when nothing has been loaded yet.
        if (model != null && model.lists != null && model.lists.size() > 0) {
            showDataState(true);
            adapter.addReceipts(model.lists);
            // With size 10, a page of 7 items is taken as the last. Exactly 10 leaves paging open,
            // and the following empty page then ends it.
            if (model.lists.size() < pageSize) {
                hasMore = false;
            }
        } else {
            hasMore = false;
            showDataState(adapter.getCount() > 0);
        }
        listView.notifyLoadMoreEnd(hasMore);
    }

    @Override
    public void onLoadError(int pageflag, int errCode, String errMsg) {
        // An error reports that more pages may exist and leaves pageIndex unchanged, so the next
        // load-more retries the same page.
        listView.notifyLoadMoreEnd(true);
    }

    @Override
    public void onLoadMore() {
        // Reuses the single loader with the current pageIndex, which the previous result has
        // already advanced.
        loader.setRequestParams(pageIndex, pageSize);
        loader.reload();

    }

    private void showDataState(boolean isHasData) {
        if (isHasData) {
            rlNoData.setVisibility(View.GONE);
            llHasData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            llHasData.setVisibility(View.GONE);
        }
    }
}
