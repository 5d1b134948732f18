/*
 * Shows one location on a MapStyleView and offers navigation to it. onBindView reads the
 * coordinates, address, station id, title and type from extras, centers the map on that point, and
 * turns off swipe-back for the page. The navigation click passes those same stored values to
 * NavigationUtils. onDestroy releases the map view.
 */
package com.obdavel.xianyidian.module.pilemap.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.NavigationUtils;
import com.obdavel.xianyidian.common.widget.swipeback.SwipeBackHelper;
import com.obdavel.xianyidian.common.widget.swipeback.SwipeBackPage;
import com.obdavel.xianyidian.module.view.MapStyleView;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

/**
 * 查看新页面地图界面
 */
@ContentView(value = R.layout.activity_openmap)
public class OpenMapActivity extends BaseActivity {

    /**
     * Extra keys read in readIntentExtras. A missing type defaults to 1, and missing coordinates
     * default to 0.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_LOCATION = "location";
    public static final String EXTRA_STATION_ID = "station_id";

    @BindView(R.id.mapstyle_view)
    MapStyleView mapStyleView;

    private int type;
    private double latitude, longitude;
    private SwipeBackPage swipeBackPage;
    private String title;
    private String location;
    private String stationId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, while mapStyleView is still bound.
        mapStyleView.destroy();
    }

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("地图");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

        readIntentExtras();
    }

    private void readIntentExtras() {
        latitude = getIntent().getDoubleExtra(EXTRA_LATITUDE, 0);
        longitude = getIntent().getDoubleExtra(EXTRA_LONGITUDE, 0);
        location = getIntent().getStringExtra(EXTRA_LOCATION);
        stationId = getIntent().getStringExtra(EXTRA_STATION_ID);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        // Called with 0, 0 when the coordinate extras are absent.
        mapStyleView.showLocation(latitude, longitude);

        // Looks up this activity's swipe-back page and turns swipe-back off for it.
        swipeBackPage = SwipeBackHelper.getCurrentPage(this);
        swipeBackPage.setSwipeBackEnable(false);

    }

    @OnClick(R.id.rl_navigation)
    void openNavigation(){
        // Sends the exact values read in readIntentExtras, so each field must be set before this
        // click can run.
        NavigationUtils.getInstance().showNavigation(mActivity, latitude, longitude, location, stationId, title, type);
    }
}
