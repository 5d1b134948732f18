/*
 * Shows a horizontal list of cached news items of one type, and refreshes it from the network when
 * the empty view is tapped. onBindView reads the type from the arguments and starts an
 * asynchronous read of the cached list on an io thread. It then builds the adapter around the
 * mDatas list. The cache read and both network loaders hand their items to mAdapter.addData and
 * switch between the list and the empty view on the main thread. Type 1 uses the policy cache key
 * and request type 1; any other value uses the industry key and request type 2. A drag on the
 * container opens the full news list screen.
 */
package com.obdavel.xianyidian.presenter.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.common.widget.drager.DragContainer;
import com.obdavel.common.widget.drager.DragListener;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.database.util.DBUtil;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.PolicyLegislationListLoader;
import com.obdavel.xianyidian.model.params.PolicyLegislationListItemModel;
import com.obdavel.xianyidian.model.params.PolicyLegislationListModel;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseFragment;
import com.obdavel.xianyidian.presenter.ui.view.adapter.HomeNewsAdapter;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.fragment_new_list)
public class NewsListFragment extends BaseFragment implements DragListener {

    @BindView(R.id.view_news_recycler)
    RecyclerView newsRecyclerView;
    @BindView(R.id.drag_container)
    DragContainer dragContainer;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    private HomeNewsAdapter mAdapter;
    private List<PolicyLegislationListItemModel> mDatas = new ArrayList<>();
    /**
     * News type read from the "news_type" argument; 1 selects policy news and every other value
     * selects industry news, both for the cache read and for the retry.
     */
    private int mType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not retained, so the fragment is rebuilt with its activity and mType and the adapter are
        // set up again from the arguments each time.
        setRetainInstance(false);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

        // getArguments must be non-null, and the int defaults to 0 when the key is absent, which
        // falls into the industry branch.
        mType = getArguments().getInt("news_type");

        // The load only starts here; its results are delivered later on the main thread, by which
        // time mAdapter below has been assigned.
        loadNewsData(mType);

        mAdapter = new HomeNewsAdapter(getContext(), mType, mDatas);
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        newsRecyclerView.setAdapter(mAdapter);

        // The fragment itself receives drag events through onDragEvent.
        dragContainer.setDragListener(this);

        // Tapping the empty view retries by fetching from the network.
        emptyView.setOnClickListener(v ->{
            onRetryClock();
        });
    }

    private void loadNewsData(int type) {
        // Reads the cached list on an io thread and shows it on the main thread
        Observable.just(type).subscribeOn(Schedulers.io()).flatMap(type1 -> {
            PolicyLegislationListModel model = null;
            if (type1 == 1) {
                model = (PolicyLegislationListModel) DBUtil.getCache("K_CACHE_KEY_POLICY");
            } else {
                model =  (PolicyLegislationListModel) DBUtil.getCache("K_CACHE_KEY_INDUSTRY");
            }
            // A null cache entry becomes an empty stream instead of a null item, which RxJava
            // rejects; the observer then receives onComplete with no onNext.
            return model != null ? Observable.just(model) : Observable.<PolicyLegislationListModel>empty();
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PolicyLegislationListModel>() {
            // Set on the first onNext and read in onComplete, so an empty cache shows the empty
            // view; e.g. no cached policy list means flatMap emits nothing, mReceived stays false
            // and the list is hidden.
            private boolean mReceived;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PolicyLegislationListModel model) {
                mReceived = true;
                // A cached model whose lists field is null counts as empty.
                if (model != null && model.lists != null) {
                    Logger.d("Load news data successfully.");
                    newsRecyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    mAdapter.addData(model.lists);
                    mAdapter.notifyDataSetChanged();
                } else {
                    newsRecyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e("Load policy news data failed." + e.getMessage());
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
                if (!mReceived) {
                    newsRecyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.empty_view)
    public void onRetryClock() {
        if (mType == 1) {
            loadPolicyData();
        } else {
            loadIndustryData();
        }
    }

    /**
     * A non-empty result is saved under the policy cache key, so a later cache read in
     * loadNewsData shows it, and is then passed to the adapter; a null or empty result leaves the
     * screen unchanged.
     */
    private void loadPolicyData() {

        PolicyLegislationListLoader policyLoader = new PolicyLegislationListLoader();
        policyLoader.setLoadListener(new LoaderListener<PolicyLegislationListModel>() {
            @Override
            public void onLoadEnd(int pageflag, PolicyLegislationListModel model) {
                if (model != null && model.lists != null && !model.lists.isEmpty()) {
                    Logger.d("Load policy data end.");
                    Logger.i(model.lists.toString());
                    DBUtil.saveCache("K_CACHE_KEY_POLICY", model);

                    if (model != null && model.lists != null) {
                        Logger.d("Load news data successfully.");
                        newsRecyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        mAdapter.addData(model.lists);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        newsRecyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.e("Load policy data failed. errCode:" + errCode + ", errMsg:");
                Logger.i(errMsg);
            }
        });
        // Same argument order PolicyListFragment uses with mPage, 10 and type: here page 1, 10
        // items, type 1.
        policyLoader.setRequestParams(1, 10, 1);
        policyLoader.reload();
    }

    /**
     * Same flow as loadPolicyData, but with request type 2 and the industry cache key.
     */
    private void loadIndustryData() {

        PolicyLegislationListLoader industryLoader = new PolicyLegislationListLoader();
        industryLoader.setLoadListener(new LoaderListener<PolicyLegislationListModel>() {
            @Override
            public void onLoadEnd(int pageflag, PolicyLegislationListModel model) {
                if (model != null && model.lists != null && !model.lists.isEmpty()) {
                    Logger.d("Load industry data end.");
                    // The cache is updated and the list on screen shows the loaded items.
                    DBUtil.saveCache("K_CACHE_KEY_INDUSTRY", model);
                    newsRecyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    mAdapter.addData(model.lists);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // Failures are only logged; the screen stays as it was, so the user can tap the
                // empty view again.
                Logger.e("Load industry data failed. errCode:" + errCode + ", errMsg:");
                Logger.i(errMsg);
            }

        });
        industryLoader.setRequestParams(1, 10, 2);
        industryLoader.reload();
    }

    @Override
    public void onDragEvent() {
        Navigator.navigate(getActivity(), "/yidian/presenter/newslist");
    }
}
