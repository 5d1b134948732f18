/*
 * Shows transaction messages as a paged list that loads more on scroll. onBindView binds the view,
 * sets up the adapter and load-more listener, and loads page 1. Each response is filtered by
 * status in filterMessages before it reaches the adapter. The page is full or not based on the
 * unfiltered count against a fixed size of 10. page advances only after a full page, and
 * notifyLoadMoreEnd decides whether more loading is offered.
 */
package com.obdavel.xianyidian.module.mine.message;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.TransactionMsgsLoader;
import com.obdavel.xianyidian.model.params.TransactionMessageModel;
import com.obdavel.xianyidian.module.mine.adapter.TransactionMessageAdapter;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@ContentView(value = R.layout.activity_transaction_message)
public class TransactionMessageActivity extends BaseActivity implements LoadMoreListView.OnloadMoreListener {

    @BindView(R.id.listview)
    LoadMoreListView listview;
    private TransactionMessageAdapter adapter;
    /**
     * The next page to request. It starts at 1 and is advanced only in showTransactions.
     */
    private int page = 1;


    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("交易消息");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        ButterKnife.bind(this);
        initList();
        loadTransactions();
    }

    private void initList() {
        adapter = new TransactionMessageAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnloadMoreListener(this);
    }

    @Override
    public void onLoadMore() {
        loadTransactions();
    }

    private void loadTransactions() {
        // A new loader is built per request and is given only the page number.
        TransactionMsgsLoader loader = new TransactionMsgsLoader(page);
        loader.load(new LoaderListener() {
            @Override
            public void onLoadEnd(int i, Object data) {
                showTransactions(i, (TransactionMessageModel) data);
            }

            public void showTransactions(int pageflag, TransactionMessageModel model) {
                boolean hasMore = true;
                if (model != null && model.lists != null) {
                    // Only the filtered items reach the adapter, but the end-of-data check below
                    // counts the raw list.
                    adapter.addData(filterMessages(model.lists));
                    // For example, 10 raw items with 3 excluded by status add 7 rows, yet page
                    // moves to 2 and more loading stays on. 9 raw items end loading.
                    if (model.lists.size() < 10) {
                        hasMore = false;
                    } else {
                        page++;
                    }
                } else {
                    hasMore = false;
                }
                listview.notifyLoadMoreEnd(hasMore);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // Failure leaves page unchanged, so the next onLoadMore retries the same page. The
                // toast shows errMsg, or a fixed text when errMsg is empty.
                ToastUtil.show(TextUtils.isEmpty(errMsg) ? "加载数据失败" : errMsg);
            }
        });
    }

    // Keeps only messages whose status is one of the listed ones
    private List<TransactionMessageModel.TransactionMsg> filterMessages(List<TransactionMessageModel.TransactionMsg> originalData) {
        // A null or empty input is returned as the same reference.
        List<TransactionMessageModel.TransactionMsg> resultData = originalData;
        if (originalData != null && !originalData.isEmpty()) {
            resultData = new ArrayList<>();
            // Removal happens on a copy while the original is iterated, which avoids a
            // ConcurrentModificationException.
            resultData.addAll(originalData);
            for (TransactionMessageModel.TransactionMsg msg : originalData) {
                switch (msg.status) {
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 11:
                    case 12:
                    case 13:
                        break;
                    default:
                        // remove(Object) drops the first element equal to msg. For example,
                        // statuses [2, 3, 5] leave [2, 5].
                        resultData.remove(msg);
                }
            }
        }
        return resultData;
    }
}
