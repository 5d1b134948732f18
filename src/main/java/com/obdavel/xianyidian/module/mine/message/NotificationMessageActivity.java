/*
 * Shows notices as a paged list that grows as the user scrolls. onBindView binds the view,
 * connects the adapter and the load-more listener, and then loads the first page. Each onLoadMore
 * builds a new NoticeMessagesLoader for the current page. On success, items are appended, and page
 * advances only when a full page came back. notifyLoadMoreEnd then tells the list whether to keep
 * offering more.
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
import com.obdavel.xianyidian.data.network.loader.NoticeMessagesLoader;
import com.obdavel.xianyidian.model.params.NoticeMessagesModel;
import com.obdavel.xianyidian.module.mine.adapter.NotificationMessageAdapter;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

@ContentView(value = R.layout.activity_notificationmessage)
public class NotificationMessageActivity extends BaseActivity implements LoadMoreListView.OnloadMoreListener {

    @BindView(R.id.listview)
    LoadMoreListView listview;

    private NotificationMessageAdapter adapter;
    /**
     * The next page to request. It starts at 1 and changes only in showNotices.
     */
    private int page =1;
    private int pageSize = 10;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("通知消息");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Binds listview before initList uses it.
        ButterKnife.bind(this);
        initList();
        loadNotices();
    }

    private void initList() {
        adapter = new NotificationMessageAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnloadMoreListener(this);
    }

    private void loadNotices() {
        // A fresh loader per call captures the page value at that moment.
        NoticeMessagesLoader loader = new NoticeMessagesLoader(page, pageSize);
        loader.load(new LoaderListener() {
            @Override
            public void onLoadEnd(int i, Object data) {
                showNotices(i, (NoticeMessagesModel) data);
            }

            public void showNotices(int pageflag, NoticeMessagesModel model) {
                boolean hasMore = true;
                if (model != null && model.lists != null) {
                    adapter.addMessages(model.lists);
                    // With pageSize 10, 7 items are appended, hasMore becomes false and page stays
                    // put. 10 items move page from 1 to 2 and keep loading enabled.
                    if (model.lists.size()<pageSize) {
                        hasMore = false;
                    } else {
                        page++;
                    }
                } else {
                    // A null model or a null list is treated as the end of the data.
                    hasMore = false;
                }
                listview.notifyLoadMoreEnd(hasMore);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // page is not advanced here, so the next onLoadMore asks for the same page again.
                // The toast shows errMsg, or a fixed failure text when errMsg is null or empty.
                ToastUtil.show(TextUtils.isEmpty(errMsg) ? "加载数据失败" : errMsg);
            }

        });
    }

    @Override
    public void onLoadMore() {
        loadNotices();
    }
}
