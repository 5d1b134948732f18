/*
 * WebView with JavaScript and zoom enabled that draws a thin horizontal progress bar over its
 * content while pages load. The chrome client feeds load progress to the bar and to an optional
 * ProgressListener. onScrollChanged moves the bar with the scroll offset, and every link is loaded
 * inside this view.
 */
package com.obdavel.xianyidian.module.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

@SuppressLint("SetJavaScriptEnabled")
public class ProgressWebView extends WebView {

    private ProgressBar progressBar;
    /**
     * Optional; each callback checks it for null.
     */
    private ProgressListener progressListener;

    public void setOndListener(ProgressListener listener) {
        progressListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bar is a child positioned in content coordinates, so setting x and y to the scroll
        // offset keeps it at the top-left of the visible area.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @SuppressWarnings("deprecation")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal style, full width and 5 pixels high, placed at 0,0.
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, 5, 0, 0));
        addView(progressBar);
        setWebChromeClient(new ProgressChromeClient());
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true); // 电脑页面
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each clicked link is loaded here and true is returned, so links never open in
                // another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only a value of exactly 100 counts as finished: the bar is hidden and
            // onProgressFinished fires. Any lower value shows the bar again and reports the
            // number.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
                if (progressListener != null) {
                    progressListener.onProgressFinished();
                }

            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
                if (progressListener != null) {
                    progressListener.onProgressChanged(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Set through setOndListener; onProgressChanged gets values below 100, onProgressFinished
     * comes at 100.
     */
    public interface ProgressListener {
        void onProgressChanged(int progress);

        void onProgressFinished();
    }

}
