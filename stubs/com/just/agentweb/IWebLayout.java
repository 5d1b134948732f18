/*
 * Stand-in for AgentWeb 4.x (com.just.agentweb, Justson), which no registry serves: IWebLayout, a
 * layout of the app's own that holds the WebView AgentWeb drives.
 */
package com.just.agentweb;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {

    @NonNull
    V getLayout();

    @Nullable
    T getWebView();
}
