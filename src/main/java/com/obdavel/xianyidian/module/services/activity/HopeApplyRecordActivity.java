/*
 * Shows a paged list of apply records. onCreate requests page 1 with a page size of 10, and each
 * loader result is appended to the adapter. Each load-more request from the list asks for the
 * current pageNum. The activity serves as both the list's load-more listener and the loader's
 * result listener.
 */
package com.obdavel.xianyidian.module.services.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.data.network.base.BaseProtocol;
import com.obdavel.xianyidian.data.network.loader.HopeApplyRecordLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.model.params.HopeApplyRecordListModel;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.module.services.adapter.HopeApplyRecordAdapter;

public class HopeApplyRecordActivity extends YdBaseActivity implements LoadMoreListView.OnloadMoreListener, LoaderListener {

	private HopeApplyRecordAdapter adapter;
	private HopeApplyRecordLoader loader;
	private LoadMoreListView listView;
	
	/**
	 * Next page to request. It starts at 1 and advances after each result that did not come from
	 * the cache.
	 */
	private int pageNum = 1;

	@Override
	public void onLoadEnd(int pageflag, Object model) {
		showRecords(pageflag, (HopeApplyRecordListModel)model);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_hope_apply_record);
		
		listView = (LoadMoreListView) findViewById(R.id.listview);
		adapter = new HopeApplyRecordAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnloadMoreListener(this);
		
		if (loader == null)
			loader = new HopeApplyRecordLoader();
		loader.setRequestParams(pageNum, 10);
		loader.setLoadListener(this);
		loader.reload();
		
		setTopTitle("申请记录");
	}

	@Override
	protected boolean useBaseLayout() {
		return true;
	}
	
	public void showRecords(int pageflag, HopeApplyRecordListModel model) {

		boolean hasMore = true;
		// Cache results do not advance the page, so the next network load still asks for the same
		// page.
		if (pageflag != BaseProtocol.PAGE_CACHE_LOAD)
			pageNum++;
		if (model != null && model.lists != null) {
			adapter.addRecords(model.lists);
			// A page shorter than the page size of 10 is taken as the last one; for example, 7
			// records ends paging. A null model or list leaves hasMore true.
			if (model.lists.size() < 10)
				hasMore = false;
		}

		listView.notifyLoadMoreEnd(hasMore);
	}

	@Override
	public void onLoadError(int pageflag, int errCode, String errMsg) {
		// Errors leave pageNum unchanged and keep load-more enabled, so the same page is asked for
		// again.
		listView.notifyLoadMoreEnd(true);
	}

	public static void launch(FragmentActivity activity) {
		ActivityUtil.startActivity(activity, new Intent(activity,
				HopeApplyRecordActivity.class));
	}

	@Override
	public void onLoadMore() {
		loader.setRequestParams(pageNum, 10);
		loader.reload();
	}

}
