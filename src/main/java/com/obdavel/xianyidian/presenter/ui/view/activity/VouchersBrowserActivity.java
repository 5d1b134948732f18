/*
 * Shows a web page inside mContainer under a white, light-style status bar, and lets the page
 * close the screen. preBindView copies the URL and title from the intent extras into fields.
 * getUrl and getWebViewParent hand the URL and container back to BaseWebActivity. onBindView then
 * runs init, which registers a script bridge named winControl and replaces the WebView's client.
 * The new client covers each page load with a wait dialog and sends tel: links to whichever app
 * handles them.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AgentWeb;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.ui.base.BaseWebActivity;

@ContentView(R.layout.activity_vouchers_browser)
@Route(path = "/yidian/presenter/VouchersBrowserActivity")
public class VouchersBrowserActivity extends BaseWebActivity{

	@BindView(R.id.container) FrameLayout mContainer;

	@Autowired
	String mBrowserUrl;
	@Autowired
	String mTitle;

	@Override
	protected void preBindView(Bundle savedInstanceState) {
		super.preBindView(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// The intent must carry extras keyed browser_url and browser_title; these reads overwrite
		// any value already in the fields.
		mBrowserUrl = bundle.getString("browser_url");
		mTitle = bundle.getString("browser_title");
	}

	@Override
	protected void onBindView(Bundle savedInstanceState) {
		super.onBindView(savedInstanceState);
		init();
	}

	/**
	 * 设置状态栏样式并配置WebView
	 */
	private void init(){
		// All UI flags are cleared first, so below Android M the default status bar stays. On M
		// and later the flags are set again with the light-status-bar option, which draws dark
		// icons on the white bar.
		getWindow().getDecorView().setSystemUiVisibility(0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断android M系统
			getWindow().setStatusBarColor(getResources().getColor(R.color.white));// status bar color
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
					View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色为黑色
		}
		mAgentWeb.getJsInterfaceHolder().addJavaObject("winControl", new AndroidInterface(mAgentWeb, this));
		WebViewClient mWebViewClient = new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showWaitDialog("正在加载", true, null);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dismissWaitDialog();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				dismissWaitDialog();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				if (url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
				}else{
					webView.loadUrl(url);
				}
				return true;
			}
		};
		// This client replaces any client set on the WebView before, so the dialog and link rules
		// above hold for every later load.
		mAgentWeb.getWebCreator().getWebView().setWebViewClient(mWebViewClient);
		
		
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

	@Override
	protected boolean isSwipeBackEnable() {
		return false;
	}

	/**
	 * 供H5页面通过js调用原生方法
	 */
	public class AndroidInterface {

		private Context context;
		private AgentWeb agent;

		public AndroidInterface(AgentWeb agent, Context context) {
			this.agent = agent;
			this.context = context;
		}

		@JavascriptInterface
		public void close(){
			finish();
		}

	}
}
