/*
 * Hosts one AgentWeb page inside an activity. onBindView builds the browser in the subclass's
 * container and loads its URL, and back presses walk the page history first. Resume, pause and
 * destroy are forwarded to the web view. Subclasses supply the container, the error layout and the
 * URL through the three abstract hooks, which are all read during onBindView.
 */
package com.obdavel.xianyidian.presenter.ui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.just.agentweb.AgentWeb;
import com.obdavel.xianyidian.presenter.widget.WebLayout;

/**
 * 网页页面的基类：在子类给出的容器中用 AgentWeb 打开 getUrl()，加载失败时显示 getErrorResId() 布局
 */
public abstract class BaseWebActivity extends BaseActivity {

    protected AgentWeb mAgentWeb;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // The web view fills getWebViewParent in both directions and loads getUrl once it is
        // ready; mAgentWeb stays null until this runs, which the null checks below rely on.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(getWebViewParent(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setMainFrameErrorView(getErrorResId(), -1)
                .setWebLayout(new WebLayout(this))
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    @NonNull
    protected abstract ViewGroup getWebViewParent();

    @LayoutRes
    protected abstract int getErrorResId();

    @Nullable
    protected abstract String getUrl();

    @Override
    public void onBackPressed() {
        // 网页有上一页时先回到上一页
        if (mAgentWeb != null && mAgentWeb.back()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            // The web view is resumed before the activity's own onResume, and it is paused and
            // destroyed ahead of super in the same way.
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
