/*
 * A web detail page whose title and address both come from a banner held in a shared cache, read
 * once before the views bind.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.cache.BannerCache;
import com.obdavel.xianyidian.model.params.BannerModel;
import com.obdavel.xianyidian.presenter.ui.base.BaseWebActivity;

/**
 * 地图顶部广告的详情页：打开缓存广告的 details 链接
 */
@ContentView(R.layout.activity_activities)
public class BannerShowActivity extends BaseWebActivity {

    private BannerModel.Banner banner;

    @Override
    protected void preBindView(Bundle savedInstanceState) {
        super.preBindView(savedInstanceState);
        // The banner is read from the cache, not the intent, so a caller must store it there
        // before starting this activity.
        banner = BannerCache.getInstance().getBanner();
    }

    @Override
    protected void initTitleBarView() {
        // Without a cached banner, the title stays empty and getUrl returns null.
        mTitleBarView.setTitleMainText(banner != null ? banner.title : "");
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
        return banner != null ? banner.details : null;
    }
}
