/*
 * Hosts a third-party payment page in a WebView. preBindView reads the page URL and title from the
 * intent and derives a Referer from the URL. onBindView then shows a loading view, configures the
 * WebView and loads the URL. The WebViewClient sends WeChat and Alipay scheme links to external
 * apps, reloads http links with the Referer header, and replaces the loading view with a retry
 * view when a load fails. Leaving the page sets ChargeRecordActivity's refresh flag on pause and
 * posts PayEvent(true) on destroy, whatever the payment outcome.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.controller.LoadViewHelper;
import com.obdavel.xianyidian.model.event.PayEvent;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.ChargeRecordActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;
import com.obdavel.xianyidian.sdk.widget.LoadingView;

import org.greenrobot.eventbus.EventBus;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.activity_third_pay)
public class ThirdPayH5Activity extends BaseActivity {

    /**
     * Intent extra keys that callers such as RecordPayDetailActivity use to pass the page URL and
     * title.
     */
    public static final String EXTRA_WEB_URL = "webUrl";
    public static final String EXTRA_TITLE = "title";

    @BindView(R.id.webview)
    WebView webView;
    private String title = "";
    private String webUrl;
    /**
     * Scheme plus host of webUrl, sent as the Referer header on in-page navigations and retries.
     * It stays null when the URL is empty, cannot be parsed or has no host.
     */
    private String referer;
    private LoadViewHelper loadViewHelper;


    @Override
    protected void preBindView(Bundle savedInstanceState) {
        super.preBindView(savedInstanceState);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        webUrl = getIntent().getStringExtra(EXTRA_WEB_URL);
        if (!TextUtils.isEmpty(webUrl)) {
            try {
                URI uri = new URI(webUrl);
                referer = uri.getHost();
                if (referer != null) {
                    String[] strs = webUrl.split(referer);
                    referer = strs[0] + referer;
                }
            } catch (URISyntaxException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * The title is set later in initTitleAndLoading, after preBindView has read it from the
     * intent.
     */
    @Override
    protected void initTitleBarView() {
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        initTitleAndLoading();
        configWebSettings();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets a static flag on ChargeRecordActivity each time this page goes to the background,
        // including when it is left after paying.
        ChargeRecordActivity.refreshFlag = true;
    }

    private void initTitleAndLoading() {
        if (mTitleBarView != null) {
            mTitleBarView.setTitleMainText(title);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // The loading view wraps the WebView and stays until onPageFinished restores it or
        // showLoadError replaces it with the retry view.
        loadViewHelper = new LoadViewHelper(new LoadingView(webView));
        loadViewHelper.showLoading("加载中...");
    }

    private void configWebSettings() {
        WebSettings webSettings = webView.getSettings();
        // Enables JavaScript and DOM storage. On Lollipop and later, compatibility mixed-content
        // mode lets an HTTPS page load some HTTP resources.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Asks the user before granting location to the requesting origin. retain=false keeps
                // the answer for this session only.
                new AlertDialog.Builder(mActivity)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setCancelable(false)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        }).show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        // The clients are installed before loadUrl, so the first page's start, finish and error
        // events reach them.
        setWebClients();
        // With an empty URL nothing loads and the loading view stays up.
        if (!TextUtils.isEmpty(webUrl)) {
            webView.loadUrl(webUrl);
        }

    }


    private void setWebClients() {
        webView.setWebViewClient(new WebViewClient() {

            // Set by onReceivedError and reset by onPageStarted; onPageFinished reads it.
            private boolean loadFailed;

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
                showLoadError();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading view when a page finishes without error. After onReceivedError
                // the retry view stays.
                if (!loadFailed) {
                    loadViewHelper.restore();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean valid = false;
                if (url != null) {
                    try {
                        if (url.startsWith("weixin://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        ToastUtil.show("您没有安装微信客户端");
                        return valid;
                    }
                    if (url.startsWith("alipays:") || url.startsWith("alipay")) {

                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            new AlertDialog.Builder(mActivity)
                                    .setMessage("未检测到支付宝客户端，请安装后重试。")
                                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens the Alipay download page in a browser.
                                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                            mActivity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }

                        return true;
                    }

                    valid = true;
                    if (url.startsWith("http") || url.startsWith("https")) {
                        if (!TextUtils.isEmpty(referer)) {
                            Map<String, String> extraHeaders = new HashMap<String, String>();
                            extraHeaders.put("Referer", referer);
                            view.loadUrl(url, extraHeaders);
                        } else {
                            view.loadUrl(url);
                        }
                        return true;
                    }
                }
                return valid;
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on any SSL certificate error, so such pages are not shown.
                handler.cancel();
            }
        });
    }

    /**
     * Retry reloads the original webUrl, not the page that failed, and follows the same Referer
     * rule as in-page navigation.
     */
    protected void showLoadError() {
        loadViewHelper.showError("加载失败！", "重试", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(referer)) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", referer);
                    webView.loadUrl(webUrl, extraHeaders);
                } else {
                    webView.loadUrl(webUrl);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, including when the user leaves without paying.
        EventBus.getDefault().post(new PayEvent(true));
        super.onDestroy();
    }
}
