/*
 * Shows the detail screen for one charging station. On bind it reads the station id and starting
 * tab from the intent, shows a loading view and fetches the station through StationDetail. On
 * success it installs a pager whose pages 0, 1 and 2 are reached from the detail, status and
 * comments tabs. Two stacked header sets are cross-faded: applyFadeAlpha sets them from a given
 * alpha and records the value that pageScrolled builds on while swiping off page 0. Tabs, EventBus
 * events and the share button drive the pager and sharing, and activity results go to WeChat and
 * to each child fragment.
 */
package com.obdavel.xianyidian.module.pilemap.map;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.wechat.api.WxApiManager;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.widget.PhotoViewPager;
import com.obdavel.xianyidian.common.widget.PopupWindowManager;
import com.obdavel.xianyidian.common.widget.controller.LoadViewHelper;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.base.HttpSetting;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.StationDetail;
import com.obdavel.xianyidian.model.event.ScrollEvent;
import com.obdavel.xianyidian.model.event.StationEvent;
import com.obdavel.xianyidian.model.params.ShareEntity;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.module.common.config.ShareConfig;
import com.obdavel.xianyidian.module.pilemap.reportor.ErrReportActivity;
import com.obdavel.xianyidian.module.view.StationMenuPopup;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.sdk.util.DensityUtil;
import com.obdavel.xianyidian.sdk.widget.LoadingView;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

@ContentView(R.layout.activity_station)
public class StationActivity extends BaseActivity {

    /**
     * Intent extra keys; CUR_PAGEVIEW is read with a default of 0 when the caller leaves it out.
     */
    public static final String STATION_ID = "station_id";
    public static final String CUR_PAGEVIEW = "cur_pageview";

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;//顶部菜单
    @BindView(R.id.backImage2)
    ImageView backImage2;
    @BindView(R.id.tv_detail2)
    TextView tvDetail2;
    @BindView(R.id.tv_status2)
    TextView tvStatus2;
    @BindView(R.id.tv_comments2)
    TextView tvComments2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.img_tools2)
    ImageView imgTools2;
    @BindView(R.id.bg)
    RelativeLayout bg;
    @BindView(R.id.pager_details)
    PhotoViewPager mPager;
    @BindView(R.id.tv_detail)
    TextView tvDetail;//详情
    @BindView(R.id.tv_status)
    TextView tvStatus;//状态
    @BindView(R.id.tv_comments)
    TextView tvComments;//评论
    @BindView(R.id.line)
    View line;//标识
    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.img_tools)
    ImageView imgTools;//分享
    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;
    @BindView(R.id.view_status)
    View statusview;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    private String stationId;//充电站id
    private int curPageView;//第几个页面作为首页，默认0，第一页面，1为状态，2为评论
    private LoadViewHelper loadViewHelper;
    private StationDetailModel stationDetail;
    private StationMenuPopup reportMenu;

    @Override
    protected boolean isSupportEventBus() {
        return true;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Order matters: the loader built in loadStationDetail uses the stationId read here.
        readIntentExtras();
        loadStationDetail();
    }

    private void readIntentExtras() {
        stationId = this.getIntent().getStringExtra(STATION_ID);
        curPageView = getIntent().getIntExtra(CUR_PAGEVIEW, 0);
        // The placeholder stays until onStationLoaded calls restore or onLoadError swaps in the
        // retry view.
        getLoadViewHelper().showLoading("加载中");
    }

    private void showStationDetail(StationDetailModel model) {

        stationDetail = model;
        StationViewPager adapter = new StationViewPager(getSupportFragmentManager(), model);
        mPager.setAdapter(adapter);
        // Two pages on each side of the current one stay retained, so jumping from tab 0 straight
        // to tab 2 finds that page already built.
        mPager.setOffscreenPageLimit(2);
        // Only 1 and 2 jump, without animation; 0 or any other value leaves the pager on its first
        // page.
        if (curPageView == 1 || curPageView == 2) {
            mPager.setCurrentItem(curPageView, false);
        }
    }

    private LoadViewHelper getLoadViewHelper() {
        if (loadViewHelper == null) {
            // If construction throws, the exception is printed and the field stays null, so the
            // next call tries again.
            try {
                loadViewHelper = new LoadViewHelper(new LoadingView(rlDetail));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return loadViewHelper;
    }

    private void loadStationDetail() {
        StationDetail loader = new StationDetail(stationId);
        loader.setLoadListener(new LoaderListener<StationDetailModel>() {
            @Override
            public void onLoadEnd(int pageFlag, StationDetailModel data) {
                onStationLoaded(pageFlag, data);
            }

            // A plain helper on the anonymous listener, reached only through onLoadEnd.
            public void onStationLoaded(int pageflag, StationDetailModel model) {
                getLoadViewHelper().restore();
                showStationDetail(model);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // Retry runs loadStationDetail again, building a fresh loader for the same
                // stationId.
                getLoadViewHelper().showError("加载失败", "重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        loadStationDetail();
                    }
                });
            }
        });
        // The listener is attached before reload so that neither outcome is missed.
        loader.reload();
    }

    @OnPageChange(value = R.id.pager_details, callback = OnPageChange.Callback.PAGE_SCROLLED)
    void pageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        RelativeLayout.LayoutParams linelayout = (RelativeLayout.LayoutParams) line.getLayoutParams();
        // The cast truncates before the fixed offset is added. If the title is 1080 px wide and
        // the two dip2px calls return 69 and 243, each step is 360 + 23 = 383 px; at position 1
        // with offset 0.5 that gives (int) 574.5 = 574, plus 243, so 817.
        linelayout.leftMargin = (int) ((position + positionOffset) * (rlTitle.getWidth() / 3.0 + DensityUtil.dip2px(this, 23) / 3)) + DensityUtil.dip2px(this, 81);
        line.setLayoutParams(linelayout);
        // Both indicator lines share one params object, so they always sit at the same margin.
        line2.setLayoutParams(linelayout);

        float alpha = 1 - positionOffset;
        // The second header rises from the alpha applyFadeAlpha last recorded: with savedAlpha 0.2
        // and offset 0.5 it shows 0.7 while the first header shows 0.5.
        float alpha1 = savedAlpha + positionOffset;

        // Position 0 covers the swipe between pages 0 and 1; for any later position the second
        // header and its background are forced fully opaque, and the first header keeps whatever
        // alpha it had.
        if (position == 0) {
            backImage.setAlpha(alpha);
            tvDetail.setAlpha(alpha);
            tvStatus.setAlpha(alpha);
            tvComments.setAlpha(alpha);
            line.setAlpha(alpha);
            imgTools.setAlpha(alpha);

            backImage2.setAlpha(alpha1);
            tvDetail2.setAlpha(alpha1);
            tvStatus2.setAlpha(alpha1);
            tvComments2.setAlpha(alpha1);
            line2.setAlpha(alpha1);
            imgTools2.setAlpha(alpha1);
            bg.setAlpha(alpha1);


        } else {
            backImage2.setAlpha(1);
            tvDetail2.setAlpha(1);
            tvStatus2.setAlpha(1);
            tvComments2.setAlpha(1);
            line2.setAlpha(1);
            imgTools2.setAlpha(1);
            bg.setAlpha(1);
        }

    }

    /**
     * Holds tvDetail2's alpha as it was before the latest applyFadeAlpha call, not the new value.
     * Calls with 0.3 and then 0.6 leave 0.3 here, and it stays 0 until the first call.
     */
    private float savedAlpha;

    /**
     * Cross-fades the two headers with complementary alphas: 0.25 gives the first set 0.75 and the
     * second set, its background and the status view 0.25.
     */
    public void applyFadeAlpha(float alpha) {
        float alpha1 = 1 - alpha;
        savedAlpha = tvDetail2.getAlpha();

        backImage.setAlpha(alpha1);
        tvDetail.setAlpha(alpha1);
        tvStatus.setAlpha(alpha1);
        tvComments.setAlpha(alpha1);
        line.setAlpha(alpha1);
        imgTools.setAlpha(alpha1);

        backImage2.setAlpha(alpha);
        tvDetail2.setAlpha(alpha);
        tvStatus2.setAlpha(alpha);
        tvComments2.setAlpha(alpha);
        line2.setAlpha(alpha);
        imgTools2.setAlpha(alpha);
        bg.setAlpha(alpha);
        // Only this method fades the status bar view; pageScrolled leaves it unchanged.
        statusview.setAlpha(alpha);


    }

    @OnClick({R.id.tv_detail, R.id.tv_status, R.id.tv_comments, R.id.backImage, R.id.img_tools})
    void clickListener(View view) {
        // Tabs switch pages without animation, and the back image closes the activity.
        switch (view.getId()) {
            case R.id.tv_detail:
                mPager.setCurrentItem(0, false);
                break;
            case R.id.tv_status:
                mPager.setCurrentItem(1, false);
                break;
            case R.id.tv_comments:
                mPager.setCurrentItem(2, false);
                break;
            case R.id.backImage:
                ActivityUtil.finishActivity(mActivity);
                break;
            case R.id.img_tools:
                    // Sharing does nothing until the station detail has loaded.
                    if (stationDetail == null) break;
                    ShareEntity shareEntity = new ShareEntity(mActivity, stationDetail.title, HttpSetting
                            .getStationSharedUrl(stationDetail.station_id), ShareConfig.DEFAULT_SHARE);
                    new PopupWindowManager(shareEntity);
                    HashMap<String, String> map_value = new HashMap<>();
                    map_value.put("station_id", stationDetail.station_id);
                    // Concatenating with "" turns carrier_id into the string the statistics map
                    // needs.
                    map_value.put("carrier_id", stationDetail.carrier_id + "");
                    StatisticsAgent.onEvent(mActivity, "public_station_share", map_value);
                break;
        }
    }

    /**
     * Creates the report popup once and reuses it. The report listener is set again on every show,
     * and reporting requires a login before ErrReportActivity receives the loaded model under the
     * "StationDetailModel" key.
     */
    private void showReportMenu() {
        if (reportMenu == null) {
            reportMenu = new StationMenuPopup(mActivity);
        }

        reportMenu.show(imgTools, mActivity);
        reportMenu.setReportListener(new StationMenuPopup.ReportListener() {

            @Override
            public void onReport() {
                if (!UserCache.getInstance().isLogined()) {
                    showLoginDialog();
                } else {
                    Intent intent = new Intent(mActivity, ErrReportActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("StationDetailModel", stationDetail);
                    intent.putExtras(bundle);
                    ActivityUtil.startActivity(mActivity, intent);
                }
            }
        });
    }

    /**
     * Needs reportMenu to exist, because the logged-in branch dismisses its popup before opening
     * the given class; otherwise it sends the user to the login screen.
     */
    private void openAfterLogin(Class<?> clazz) {
        if (UserCache.getInstance().isLogined()) {
            reportMenu.popup.dismiss();
            ActivityUtil.startActivity(mActivity, new Intent(mActivity, clazz));
        } else {
            Navigator.navigateToLogin(this);
        }
    }

    @Subscribe
    public void visibleHeader(ScrollEvent event) {
        // "#00ffffff" is white with zero alpha, so the header turns transparent; the other branch
        // gives it opaque white.
        if (event.isTransparent()) {
            rlHeader.setBackgroundColor(Color.parseColor("#00ffffff"));
        } else {
            rlHeader.setBackgroundColor(Color.parseColor("#ffffff"));

        }
    }

    @Subscribe
    public void setCurrentViewPager(StationEvent event) {
        // The event's position goes straight to the pager without animation.
        mPager.setCurrentItem(event.getPositionPager(), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WeChat gets the result first, then the loop hands the same result to each fragment.
        WxApiManager.getInstance().onActivityResult(requestCode, resultCode, data);
        // 站点详情页在本Activity上发起扫码，结果交给各页（按请求码各自处理）
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name opens the analytics page here and closes it in onPause.
        MobclickAgent.onPageStart("站点详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("站点详情");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
