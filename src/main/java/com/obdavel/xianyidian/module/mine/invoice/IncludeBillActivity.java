/*
 * Shows the charging bills included in one receipt, identified by the receipt_id extra. onCreate
 * creates the adapter and loader and starts one request. showBills appends the result to the
 * adapter and then closes load-more, while an error leaves load-more open so onLoadMore can send
 * the same request again.
 */
package com.obdavel.xianyidian.module.mine.invoice;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.ReceiptBillsLoader;
import com.obdavel.xianyidian.model.params.ReceiptBillsModel;
import com.obdavel.xianyidian.module.mine.adapter.IncludeBillAdapter;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.presenter.widget.TitleBarView;

@ContentView(value = R.layout.activity_my_favor)
public class IncludeBillActivity extends BaseActivity implements LoadMoreListView.OnloadMoreListener, LoaderListener {

    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.listview)
    LoadMoreListView listview;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.tip)
    TextView tip;

    private IncludeBillAdapter adapter;
    private ReceiptBillsLoader billLoader;

    private String receiptId;

    @Override
    public void onLoadEnd(int pageFlag, Object obj) {
        showBills(pageFlag, (ReceiptBillsModel) obj);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is missing; it is passed to the loader as it is.
        receiptId = getIntent().getStringExtra("receipt_id");

        adapter = new IncludeBillAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnloadMoreListener(this);

        if (billLoader == null) {
            billLoader = new ReceiptBillsLoader();
        }
        billLoader.setRequestParams(receiptId);
        billLoader.setLoadListener(this);
        billLoader.reload();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
    }

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("所含充电交易");
    }

    public void showBills(int pageFlag, ReceiptBillsModel model) {
        if (model != null) {
            if (model.lists != null) {
                adapter.addBills(model.lists);
            }

        }
        // Called with false whatever the result, so the list is treated as complete after the
        // first successful load.
        listview.notifyLoadMoreEnd(false);
    }

    @Override
    public void onLoadError(int pageFlag, int errCode, String errMsg) {
        // Keeps load-more open after a failure so that scrolling retries.
        listview.notifyLoadMoreEnd(true);
    }

    @Override
    public void onLoadMore() {
        // The request carries only the receipt id and no page number, so a retry repeats the first
        // request.
        billLoader.setRequestParams(receiptId);
        billLoader.reload();
    }

}
