/*
 * Shows a web page inside the container frame of the web layout. It takes the address from the
 * fragment arguments and gives the base web fragment the parent view, error layout and URL it asks
 * for.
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

@ContentView(value = R.layout.web_layout)
public class GuideLineWebViewFragment extends BaseWebFragment {

    @BindView(R.id.container)
    FrameLayout mContainer;

    String mBrowserUrl;

    @Override
    protected void preBindView(Bundle savedInstanceState) {
        super.preBindView(savedInstanceState);
        // getArguments() must be non-null here. If the "browser_url" key is absent, mBrowserUrl
        // stays null and getUrl returns null.
        mBrowserUrl = getArguments().getString("browser_url");
    }

    @NonNull
    @Override
    protected ViewGroup getWebViewParent() {
        return mContainer;
    }

    @Override
    protected int getErrorResId() {
        return R.layout.layout_page_err_guide_line;
    }

    @Nullable
    @Override
    protected String getUrl() {
        return mBrowserUrl;
    }
}
