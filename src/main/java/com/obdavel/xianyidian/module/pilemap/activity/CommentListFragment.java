/*
 * Lists one station's comments page by page in a load-more list. The station arrives through the
 * constructor, and the first page loads once the activity is created. Each load-more request
 * reuses the same loader with the next page index. A refresh event from the event bus resets
 * paging, clears the list and starts again from page 1.
 */
package com.obdavel.xianyidian.module.pilemap.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.data.network.loader.CommentList;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.model.event.CommentsEvent;
import com.obdavel.xianyidian.model.params.CommentListModel;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.module.base.YdBaseFragment;
import com.obdavel.xianyidian.module.pilemap.adapter.CommentListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class CommentListFragment extends YdBaseFragment implements LoadMoreListView.OnloadMoreListener {

    /**
     * Next page to request. It starts at 1 and advances only when a page with at least one comment
     * arrives, so an empty or failed response leaves it unchanged.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private StationDetailModel station;
    private CommentList commentLoader;

    @BindView(R.id.comment_list)
    LoadMoreListView listView;
    private CommentListAdapter adapter;

    public CommentListFragment() {
    }

    /**
     * The station is held only in a field, so a fragment rebuilt through the empty constructor has
     * none and loads nothing.
     */
    public CommentListFragment(StationDetailModel mStation) {
        station = mStation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_comment_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //声明eventbus订阅者，开始接受eventbus发布的事件
        EventBus.getDefault().register(CommentListFragment.this);
        // The fragment is registered for refresh events first; onDestroyView undoes the
        // registration.
        initList();
    }

    private void initList() {
        adapter = new CommentListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnloadMoreListener(this);

        if (station != null) {
            loadComments(station.station_id);
        } else {
            // Without a station, load-more ends at once with no further pages.
            listView.notifyLoadMoreEnd(false);
        }
    }

    private void loadComments(String station_id) {
        commentLoader = new CommentList(station_id);
        commentLoader.setRequestParams(pageIndex, pageSize);
        commentLoader.setLoadListener(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object o) {
                onCommentsLoaded(pageflag, (CommentListModel) o);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // Passes true so the list still allows another load-more attempt after an error.
                listView.notifyLoadMoreEnd(true);
            }

            public void onCommentsLoaded(int pageflag, CommentListModel model) {
                // A null model or null comment list leaves hasMore true and pageIndex unchanged,
                // so the next load-more asks for the same page. An empty list ends paging: if
                // pages 1 and 2 return 10 comments each and page 3 returns none, hasMore becomes
                // false with pageIndex left at 3.
                boolean hasMore = true;
                if (model != null && model.comment != null) {
                    adapter.addComments(model.comment);
                    if (model.comment.size() == 0) {
                        hasMore = false;
                    } else {
                        pageIndex += 1;
                    }
                }
                listView.notifyLoadMoreEnd(hasMore);
            }
        });
        commentLoader.reload();
    }

    @Override
    public void onLoadMore() {
        // The loader exists only after loadComments has run.
        if (commentLoader != null) {
            commentLoader.setRequestParams(pageIndex, pageSize);
            commentLoader.reload();
        } else {
            listView.notifyLoadMoreEnd(false);
        }
    }

    /**
     * 处理CommentsEvent事件
     */
    @Subscribe
    public void refreshComment(CommentsEvent event) {
        Logger.debug("CommentList comment :%s", event.isRefresh() + "," + event.getStation_id());
        if (event.isRefresh() && !TextUtils.isEmpty(event.getStation_id())) {
            // Resetting the page and clearing the adapter before loading keeps old entries from
            // mixing with the reloaded first page. The new loader replaces the old one for later
            // load-more calls.
            pageIndex = 1;
            adapter.clearComments();
            loadComments(event.getStation_id());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
