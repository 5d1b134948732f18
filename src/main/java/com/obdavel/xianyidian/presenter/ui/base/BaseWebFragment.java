/*
 * Fragment counterpart of the AgentWeb host. onBindView builds the browser in the subclass's
 * container and loads getUrl. The fragment's resume, pause and view destruction are forwarded to
 * the web view. Unlike the activity base it does not handle back presses, so web history is not
 * walked here.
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
 * 网页 Fragment 的基类：在子类给出的容器中用 AgentWeb 打开 getUrl()，加载失败时显示 getErrorResId() 布局
 */
public abstract class BaseWebFragment extends BaseFragment {

    protected AgentWeb mAgentWeb;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // The web layout is built from the host activity returned by getActivity(), not from the
        // fragment; mAgentWeb stays null until this runs, which the lifecycle null checks rely on.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(getWebViewParent(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setMainFrameErrorView(getErrorResId(), -1)
                .setWebLayout(new WebLayout(getActivity()))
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
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) {
            // The web view is torn down when the fragment's view is destroyed, not when the
            // fragment itself is, and before super.onDestroyView runs.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }
}
