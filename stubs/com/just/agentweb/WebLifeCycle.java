/*
 * Stand-in for AgentWeb 4.x (com.just.agentweb, Justson): WebLifeCycle, follows the host's
 * onResume/onPause/onDestroy with the WebView.
 */
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
