/*
 * Web screen that shows one news item, taken from a serialized model in the intent, and lets the
 * user share it. It gives BaseWebActivity the page URL, the container for the web view and the
 * error layout through its overrides. In preBindView, the screen finishes when the model or its
 * detail URL is missing. The title starts as the default "latest news" text and is then replaced
 * by the intent's title extra.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.widget.PopupWindowManager;
import com.obdavel.xianyidian.model.params.PolicyLegislationListItemModel;
import com.obdavel.xianyidian.model.params.ShareEntity;
import com.obdavel.xianyidian.module.common.config.ShareConfig;
import com.obdavel.xianyidian.presenter.ui.base.BaseWebActivity;

@ContentView(value = R.layout.activity_policy_news)
@Route(path = "/yidian/presenter/policyNews")
public class PolicyNewsActivity extends BaseWebActivity {
    @BindView(R.id.container)
    FrameLayout mContainer;

    private String mBrowserUrl;
    private String mTitle;
    private PolicyLegislationListItemModel mModel;
    @Override
    protected void initTitleBarView() {
        // The right-hand share icon opens the share popup.
        mTitleBarView.setTitleMainText(R.string.latest_news)
                .setRightTextDrawable(R.drawable.share)
                .setOnRightTextClickListener(v -> {
                    showShareDialog();
                });
    }

    @Override
    protected void preBindView(Bundle savedInstanceState) {
        super.preBindView(savedInstanceState);

        mTitle = getIntent().getStringExtra("browser_title");
        mModel = ((PolicyLegislationListItemModel) getIntent().getSerializableExtra("policy_news"));

        // 检查传入的URL
        if (mModel != null && !TextUtils.isEmpty(mModel.detail_url)) {
            mBrowserUrl = mModel.detail_url;
        } else {
            finish();
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Replaces the default title set in initTitleBarView with the caller's browser_title
        // extra.
        mTitleBarView.setTitleMainText(mTitle);
    }

    @Override
    protected @NonNull
    ViewGroup getWebViewParent() {
        return mContainer;
    }

    @Override
    protected int getErrorResId() {
        return R.layout.layout_page_err;
    }

    @Override
    protected @Nullable
    String getUrl() {
        return mBrowserUrl;
    }

    /**
     * 显示分享内容
     */
    private void showShareDialog() {
        if (mModel != null) {
            // Shares the abstract when it is non-empty and otherwise the title, together with the
            // detail URL and the default share image.
            new PopupWindowManager(new ShareEntity(this,
                    TextUtils.isEmpty(mModel.article_abstract) ? mModel.title : mModel.article_abstract,
                    mModel.detail_url, ShareConfig.DEFAULT_SHARE_IMAGE));

            // Recorded only when a model exists, that is, only when the popup was built.
            StatisticsAgent.onEvent(this, "news_share");
        }
    }
}
