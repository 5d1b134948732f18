/*
 * Lists the stations the user has favorited, fetching 10 per request with a StationCollectlist
 * loader and the same cache-aware page counting as the comment list. Tapping an entry remembers
 * that station and opens StationActivity for its id. When a FavorChangeEvent arrives on EventBus,
 * the remembered entry's favorite state is updated in the adapter. EventBus registration happens
 * in onBindView and is undone in onDestroy.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.data.network.base.BaseProtocol;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.StationCollectlist;
import com.obdavel.xianyidian.model.event.FavorChangeEvent;
import com.obdavel.xianyidian.model.params.CollectList;
import com.obdavel.xianyidian.module.mine.adapter.MyFavorAdapter;
import com.obdavel.xianyidian.module.pilemap.map.StationActivity;
import com.obdavel.xianyidian.module.view.AdapterEmptyView;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收藏
 * 
 */
@ContentView(R.layout.activity_my_favor)
@Route(path = "/yidian/presenter/collection")
public class MyFavorActivity extends BaseActivity implements LoadMoreListView.OnloadMoreListener, LoaderListener<CollectList> {

	private MyFavorAdapter adapter;
	@BindView(R.id.listview)
	LoadMoreListView listView;
	@BindView(R.id.empty_view)
	AdapterEmptyView emptyView;
	private StationCollectlist loader;
	private int page = 1;
	/**
	 * The last tapped station and the entry that onFavorStationChanged updates; it stays null
	 * until an item is tapped.
	 */
	private CollectList.CollectStationInfo selectedStation;

	@Override
	protected void initTitleBarView() {
		mTitleBarView.setTitleMainText(R.string.my_collection);
	}
	
	@Override
	protected void onBindView(Bundle savedInstanceState) {
		super.onBindView(savedInstanceState);
		EventBus.getDefault().register(this);
		
		adapter = new MyFavorAdapter(this);
		listView.setAdapter(adapter);
		
		listView.setOnloadMoreListener(this);
		
		loadStations();
		
		emptyView.setTip(getString(R.string.collect_station_empty_tip));
		emptyView.setIcon(R.drawable.comment_empty);
		listView.setEmptyView(emptyView);
	}
	
	@OnItemClick(R.id.listview)
	void OnItemClickListener(AdapterView<?> adapter, int pos) {
		// The parameter shadows the adapter field. The item is taken from the list's own adapter
		// at the clicked position, and the cast expects each row to be a CollectStationInfo.
		CollectList.CollectStationInfo collectInfo = (CollectList.CollectStationInfo) adapter.getAdapter().getItem(pos);
		if (collectInfo != null) {
			selectedStation = collectInfo;
			ActivityUtil.startActivity(mActivity, 
					new Intent(mActivity, StationActivity.class).putExtra("station_id", collectInfo.station_id));
		}
	}

	private void loadStations() {
		// The loader is created once and reused for every page; its listener is set again on each
		// call.
		if(loader==null) {
			loader = new StationCollectlist(); 
		}
	    loader.setRequestParams(page, 10);
	    loader.setLoadListener(this);
	    loader.reload();
	}

	public void onStationsLoaded(int pageflag, CollectList model) {
		Logger.info("Load station collect list successfully. ");
		boolean hasNext = true;
		// Only a non-cache load advances page. If the first page holds 10 stations, page becomes 2
		// and load-more stays on; if a page holds 3, paging ends.
		if (pageflag != BaseProtocol.PAGE_CACHE_LOAD) {
			page++;
		}
		if (model != null && model.info != null) {
			adapter.addFavors(model.info);
			if (model.info.size() < 10) {
				hasNext = false;
			}
		}
		listView.notifyLoadMoreEnd(hasNext);
	}

	@Override
	public void onLoadError(int pageflag, int errCode, String errMsg) {
		// page keeps its value, so the next load-more asks for the same page again.
		Logger.error("Load station collect list failed. errCode:" + errCode + ", errMsg:" + errMsg);
		listView.notifyLoadMoreEnd(true);
	}

	@Override
	public void onLoadEnd(int pageflag, CollectList model) {
		onStationsLoaded(pageflag, model);
	}

	public static void launch(FragmentActivity activity) {
		ActivityUtil.startActivity(activity, new Intent(activity, MyFavorActivity.class));
	}

	@Override
	public void onLoadMore() {
		loader.setRequestParams(page, 10);
		loader.reload();
	}

	@Subscribe
	public void onFavorStationChanged(FavorChangeEvent event) {
		if (event != null && event.model != null && adapter != null) {
			// is_collected equal to 1 means the station is favorited. The update targets
			// selectedStation rather than a station taken from the event.
			adapter.updateFavor(selectedStation, event.model.is_collected == 1);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This matches the register call in onBindView. Without it, EventBus would keep a
		// reference to the destroyed activity and keep delivering events to it.
		EventBus.getDefault().unregister(this);
	}

}
