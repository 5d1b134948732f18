/*
 * Stand-in for AgentWeb 4.x (com.just.agentweb, Justson): PreAgentWeb, the built AgentWeb before
 * its first page is loaded.
 */
package com.just.agentweb;

import android.support.annotation.Nullable;
import android.text.TextUtils;

public class PreAgentWeb {

    private final AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    /** Loads url (nothing when it is empty) and hands out the AgentWeb. */
    public AgentWeb go(@Nullable String url) {
        if (!TextUtils.isEmpty(url)) {
            mAgentWeb.getWebCreator().getWebView().loadUrl(url);
        }
        return mAgentWeb;
    }
}
