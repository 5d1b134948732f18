/*
 * Supplies AgentWeb's IWebLayout with a LinearLayout inflated from layout_web and the WebView
 * inside it. Both are created once in the constructor, and each getter returns that same instance.
 */
package com.obdavel.xianyidian.presenter.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.IWebLayout;
import com.obdavel.xianyidian.R;

public class WebLayout implements IWebLayout {
    private WebView mWebView;

    private LinearLayout mLayout;

    public WebLayout(Context context) {
        // It is inflated with no parent, so attaching it and setting its layout params is left to
        // the caller.
        mLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_web, null);
        mWebView = (WebView) mLayout.findViewById(R.id.webView);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return mLayout;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
