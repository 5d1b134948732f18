/*
 * A web page activity that reads its address and entry source from the launching intent before
 * views bind, and hands the address to the base web activity. On back, it first lets the page step
 * back through its own history and only then leaves.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseWebActivity;

/**
 * 活动页：打开 "activities_url"。从启动页广告进入（activities_from 为 splash）时启动页已关闭，
 * 离开时进入首页。
 */
@ContentView(R.layout.activity_activities)
public class ActivitiesActivity extends BaseWebActivity {

    private String url;
    private boolean fromSplash;

    @Override
    protected void preBindView(Bundle savedInstanceState) {
        super.preBindView(savedInstanceState);
        url = getIntent().getStringExtra("activities_url");
        // equals is called on the literal, so a missing extra gives false instead of a null
        // dereference.
        fromSplash = "splash".equals(getIntent().getStringExtra("activities_from"));
    }

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("活动详情");
    }

    @Override
    public void onBackPressed() {
        // The activity leaves only when back() reports that the page has no earlier history entry
        // to return to.
        if (mAgentWeb != null && mAgentWeb.back()) {
            return;
        }
        if (fromSplash) {
            // Home is opened before finishing because the launching splash screen has already
            // closed.
            Navigator.navigateToHome(this);
        }
        super.onBackPressed();
    }

    @NonNull
    @Override
    protected ViewGroup getWebViewParent() {
        return findViewById(R.id.container);
    }

    @Override
    protected int getErrorResId() {
        return R.layout.layout_page_err;
    }

    @Nullable
    @Override
    protected String getUrl() {
        return url;
    }
}
