/*
 * Supplies BaseWebFragment with a URL taken from the fragment arguments, a container that holds
 * the web view, and an error page layout.
 */
package com.obdavel.xianyidian.presenter.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.ui.base.BaseWebFragment;

@ContentView(R.layout.web_layout)
public class WebViewFragment extends BaseWebFragment {

    @BindView(R.id.container)
    FrameLayout mContainer;

    String mBrowserUrl;

    @Override
    protected void preBindView(Bundle savedInstanceState) {
        super.preBindView(savedInstanceState);
        // Read before binding, so getUrl can return it. This requires an arguments bundle, and the
        // string is null when the "browser_url" key is missing.
        mBrowserUrl = getArguments().getString("browser_url");
    }

    @NonNull
    @Override
    protected ViewGroup getWebViewParent() {
        return mContainer;
    }

    @Override
    protected int getErrorResId() {
        return R.layout.layout_page_err;
    }

    @Nullable
    @Override
    protected String getUrl() {
        // Returns the argument value unchanged, which is null when no "browser_url" was passed.
        return mBrowserUrl;
    }
}
