/*
 * Lists the user's own comments page by page, fetching 10 items per request with a
 * MyCommentLoader. The first page loads in initList, and each later page is requested by the
 * list's load-more callback. Results arrive through onLoadEnd into onCommentsLoaded, which appends
 * them and advances the page counter.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.data.network.base.BaseProtocol;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.MyCommentLoader;
import com.obdavel.xianyidian.model.params.MyCommentModel;
import com.obdavel.xianyidian.module.mine.adapter.MyCommentAdapter;
import com.obdavel.xianyidian.module.view.AdapterEmptyView;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

@ContentView(R.layout.activity_my_comment)
@Route(path = "/yidian/presenter/myComment")
public class MyCommentActivity extends BaseActivity implements LoadMoreListView.OnloadMoreListener, LoaderListener<MyCommentModel> {
	
	private MyCommentAdapter adapter;
	@BindView(R.id.listview)
	LoadMoreListView listView;
	@BindView(R.id.empty_view)
	AdapterEmptyView emptyView;
	private MyCommentLoader loader;
	/**
	 * Next page to request, starting at 1; it is advanced only after a non-cache load.
	 */
	private int page = 1;

	@Override
	protected void initTitleBarView() {
		mTitleBarView.setTitleMainText(R.string.my_comment);
	}
	
	@Override
	protected void onBindView(Bundle savedInstanceState) {
		super.onBindView(savedInstanceState);
		initList();
	}
	
	private void initList() {
		adapter = new MyCommentAdapter(this);
		listView.setAdapter(adapter);

		listView.setOnloadMoreListener(this);
		// 设置listView正在滚动时停止加载图片
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
		
		// The loader is created once and reused for every later page.
		if(loader==null){
			 loader = new MyCommentLoader(); 
		}
	    loader.setRequestParams(page, 10);
	    loader.setLoadListener(this);
	    loader.reload();
	    
	    emptyView.setTip(getString(R.string.comment_empty_tip));
	    emptyView.setIcon(R.drawable.comment_empty);
	    listView.setEmptyView(emptyView);
	}

	public void onCommentsLoaded(int pageflag, MyCommentModel model) {
		boolean hasNext = true;
		// A cache load does not advance the page, so the next network request fetches that same
		// page again.
		if (pageflag != BaseProtocol.PAGE_CACHE_LOAD) {
			page++;
		}
		if (model != null && model.lists != null) {
			adapter.addComments(model.lists);
			// Fewer than 10 items marks the last page. If page 1 returns 10 and page 2 returns 4,
			// page ends at 3 and load-more is switched off. A null model leaves hasNext true.
			if (model.lists.size() < 10) {
				hasNext = false;
			}
		}
		listView.notifyLoadMoreEnd(hasNext);
	}

	@Override
	public void onLoadError(int pageflag, int errCode, String errMsg) {
		// page is left unchanged and load-more stays enabled, so the next scroll retries the same
		// page.
		listView.notifyLoadMoreEnd(true);
	}

	@Override
	public void onLoadEnd(int pageflag, MyCommentModel model) {
		onCommentsLoaded(pageflag, model);
	}

	@Override
	public void onLoadMore() {
		loader.setRequestParams(page, 10);
	    loader.reload();
	}

}
