/*
 * Stand-in for AgentWeb 4.x (com.just.agentweb, Justson), which no registry serves. It wraps a real
 * android.webkit.WebView (the IWebLayout's, else a new one) in a frame added to the given parent:
 * with(activity).setAgentWebParent(parent, lp).useDefaultIndicator()...createAgentWeb().ready()
 * .go(url). The frame shows a progress line while a page loads and, when setMainFrameErrorView was
 * given, that error view (tap to reload) when the main page fails. JS objects, back navigation and
 * the WebView's resume/pause/destroy follow the library's API.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class AgentWeb {

    private final FrameLayout mFrameLayout;
    private final WebView mWebView;
    private final ProgressBar mIndicator;
    private final WebViewClient mWebViewClient;
    private final WebChromeClient mWebChromeClient;
    private final int mErrorLayout;
    private final int mReloadViewId;
    private View mErrorView;

    private AgentWeb(CommonBuilder builder) {
        Activity activity = builder.mActivity;
        mWebViewClient = builder.mWebViewClient != null ? builder.mWebViewClient : new WebViewClient();
        mWebChromeClient = builder.mWebChromeClient != null ? builder.mWebChromeClient : new WebChromeClient();
        mErrorLayout = builder.mErrorLayout;
        mReloadViewId = builder.mReloadViewId;
        IWebLayout webLayout = builder.mWebLayout;
        mWebView = webLayout != null && webLayout.getWebView() != null ? webLayout.getWebView() : new WebView(activity);
        mFrameLayout = new FrameLayout(activity);
        mFrameLayout.addView(webLayout != null ? webLayout.getLayout() : mWebView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.mShowIndicator) {
            mIndicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setProgressTintList(ColorStateList.valueOf(builder.mIndicatorColor));
            mIndicator.setVisibility(View.GONE);
            mFrameLayout.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (2 * activity.getResources().getDisplayMetrics().density)));
        } else {
            mIndicator = null;
        }
        builder.mParent.addView(mFrameLayout, builder.mLayoutParams);

        // Only JavaScript and DOM storage are switched on here; the library's default settings
        // also set the cache mode, zoom, file access, mixed content and more.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new MainFrameClient());
        mWebView.setWebChromeClient(new IndicatorChromeClient());
    }

    public static AgentBuilder with(@NonNull Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(@NonNull Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return mWebView;
            }
        };
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object object) {
                mWebView.addJavascriptInterface(object, name);
                return this;
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
                mWebView.resumeTimers();
            }

            @Override
            public void onPause() {
                mWebView.onPause();
                mWebView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                mWebView.stopLoading();
                if (mFrameLayout.getParent() != null) {
                    ((ViewGroup) mFrameLayout.getParent()).removeView(mFrameLayout);
                }
                mWebView.destroy();
            }
        };
    }

    /** Goes back one page in the WebView's history; false when there is none. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    private void showErrorView(boolean show) {
        // Without setMainFrameErrorView no error view is ever shown, whereas the library falls
        // back to its own built-in error page.
        if (mErrorLayout == 0) {
            return;
        }
        if (mErrorView == null && show) {
            mErrorView = LayoutInflater.from(mFrameLayout.getContext()).inflate(mErrorLayout, mFrameLayout, false);
            View reload = mReloadViewId != -1 ? mErrorView.findViewById(mReloadViewId) : null;
            (reload != null ? reload : mErrorView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWebView.reload();
                }
            });
            mFrameLayout.addView(mErrorView);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Watches for main-page failures, passing every call on to the app's WebViewClient. */
    private class MainFrameClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL goes to the app's client unchanged; the library's own client first handles
            // links such as tel:, mailto: and intent: itself.
            return mWebViewClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return mWebViewClient.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showErrorView(false);
            mWebViewClient.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mWebViewClient.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                showErrorView(true);
            }
            mWebViewClient.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showErrorView(true);
            mWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /** Moves the progress line, passing the calls on to the app's WebChromeClient. */
    private class IndicatorChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mIndicator != null) {
                mIndicator.setProgress(newProgress);
                mIndicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
            mWebChromeClient.onProgressChanged(view, newProgress);
        }

        /**
         * Only progress and titles reach the app's WebChromeClient. Other calls, such as
         * JavaScript alerts or file choosers, get the base WebChromeClient's default handling
         * here. The library passes them on and handles some of them itself.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            mWebChromeClient.onReceivedTitle(view, title);
        }
    }

    public static final class AgentBuilder {

        private final CommonBuilder mBuilder;

        AgentBuilder(Activity activity) {
            mBuilder = new CommonBuilder(activity);
        }

        public IndicatorBuilder setAgentWebParent(@NonNull ViewGroup parent, @NonNull ViewGroup.LayoutParams lp) {
            mBuilder.mParent = parent;
            mBuilder.mLayoutParams = lp;
            return new IndicatorBuilder(mBuilder);
        }
    }

    public static final class IndicatorBuilder {

        private final CommonBuilder mBuilder;

        IndicatorBuilder(CommonBuilder builder) {
            mBuilder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            return useDefaultIndicator(Color.parseColor("#1aad19"));
        }

        public CommonBuilder useDefaultIndicator(@ColorInt int color) {
            mBuilder.mShowIndicator = true;
            mBuilder.mIndicatorColor = color;
            return mBuilder;
        }

        public CommonBuilder closeIndicator() {
            return mBuilder;
        }
    }

    public static final class CommonBuilder {

        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mShowIndicator;
        private int mIndicatorColor;
        private WebViewClient mWebViewClient;
        private WebChromeClient mWebChromeClient;
        private IWebLayout mWebLayout;
        private int mErrorLayout;
        private int mReloadViewId = -1;

        CommonBuilder(Activity activity) {
            mActivity = activity;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setWebLayout(@NonNull IWebLayout webLayout) {
            mWebLayout = webLayout;
            return this;
        }

        /** The view shown when the main page fails; a tap on clickViewId (-1: anywhere) reloads. */
        public CommonBuilder setMainFrameErrorView(@LayoutRes int errorLayout, @IdRes int clickViewId) {
            mErrorLayout = errorLayout;
            mReloadViewId = clickViewId;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
