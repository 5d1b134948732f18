/*
 * Shows a message list, reachable through the route path on the class, by loading it through
 * MessageListLoader and feeding the result to a MessageAdapter. onBindView runs loadMessages once.
 * The loader reports back through onLoadEnd, which forwards the model to showMessages. onLoadError
 * has no body, so a failed load adds nothing to the adapter.
 */
package com.obdavel.xianyidian.module.mine.message;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.MessageListLoader;
import com.obdavel.xianyidian.model.params.MessageModel;
import com.obdavel.xianyidian.module.mine.adapter.MessageAdapter;
import com.obdavel.xianyidian.module.view.AdapterEmptyView;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.ArrayList;

@ContentView(value = R.layout.activity_message)
@Route(path = "/yidian/presenter/messageList")
public class MessageActivity extends BaseActivity implements LoaderListener {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.empty_view)
    AdapterEmptyView emptyView;

    /**
     * Nothing in this class changes pageNo, so every request asks for page 1.
     */
    private int pageNo = 1;
    private MessageListLoader loader;
    private MessageAdapter adapter;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText(R.string.my_message);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        loadMessages();
    }

    private void loadMessages() {
        // The adapter and empty view are in place before the loader starts, so the callback always
        // has an adapter to add to.
        adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);
        emptyView.setTip(getString(R.string.message_empty_tip));
        emptyView.setIcon(R.drawable.comment_empty);
        listView.setEmptyView(emptyView);
        // The loader is reused if one already exists, and the listener and request parameters are
        // set on it again each time.
        if (loader == null) {
            loader = new MessageListLoader();
        }
        loader.setLoadListener(this);
        // Asks for page pageNo with a page size of 10.
        loader.setRequestParams(pageNo, 10);
        loader.reload();
    }

    // Shows at most the first two messages
    public void showMessages(int pageflag, MessageModel model) {
        // A null model or a null lists field leaves the adapter untouched. For example, 5 items
        // add items 0 and 1, 1 item adds only that one, and an empty list passes an empty list to
        // addMessages.
        if (model != null && model.lists != null) {
            ArrayList list = new ArrayList<>();
            if (model.lists.size() > 0) {
                list.add(model.lists.get(0));
                if (model.lists.size() > 1) {
                    list.add(model.lists.get(1));
                }
            }
            adapter.addMessages(list);
        }
    }


    @Override
    public void onLoadEnd(int i, Object data) {
        // The cast assumes the loader delivers a MessageModel; any other type throws
        // ClassCastException.
        showMessages(i, (MessageModel) data);
    }

    @Override
    public void onLoadError(int pageflag, int errCode, String errMsg) {

    }

}
