/*
 * Shows a web page inside mContainer with its title in the title bar. preBindView reads the URL
 * and title from the intent extras browser_url and browser_title, which must be present. getUrl
 * and getWebViewParent pass them back to BaseWebActivity, and getErrorResId names layout_page_err.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.ui.base.BaseWebActivity;

@ContentView(R.layout.activity_browser)
@Route(path = "/yidian/presenter/browser")
public class WebViewActivity extends BaseWebActivity {

	@BindView(R.id.container) FrameLayout mContainer;

	@Autowired
	String mBrowserUrl;
	@Autowired
	String mTitle;

	@Override
	protected void initTitleBarView() {
		// Marquee scrolling lets a long title run across the single title line.
		mTitleBarView.setTitleMainText(mTitle).setTitleMainTextMarquee(true);
	}

	@Override
	protected void preBindView(Bundle savedInstanceState) {
		super.preBindView(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		mBrowserUrl = bundle.getString("browser_url");
		mTitle = bundle.getString("browser_title");
	}

	@Override
	protected void onBindView(Bundle savedInstanceState) {
		super.onBindView(savedInstanceState);
		// Sets the title text again after binding; the marquee setting is left as it was.
		mTitleBarView.setTitleMainText(mTitle);
	}

	@Override
	@NonNull
	protected ViewGroup getWebViewParent() {
		return mContainer;
	}

	@Override
	protected int getErrorResId() {
		return R.layout.layout_page_err;
	}

	@Nullable
	@Override
	protected String getUrl() {
		return mBrowserUrl;
	}
}
