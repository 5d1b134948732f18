/*
 * Stand-in for AgentWeb 4.x (com.just.agentweb, Justson): WebCreator, gives the WebView in use.
 */
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
