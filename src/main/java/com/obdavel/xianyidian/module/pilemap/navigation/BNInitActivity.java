/*
 * Starts turn-by-turn navigation between two locations passed in the launching Intent, acting as a
 * short-lived loading screen. onCreate shows a wait dialog and reads the start and end BDLocation
 * extras, then asks for location permission; the permission dialog's callback runs initNavi, whose
 * initSuccess applies navigation settings and plans a two-node route. When the route is ready,
 * RoutePlanCallback opens BNGuideActivity with the start node and closes this screen. The shared
 * cancelled flag, set when the wait dialog is cancelled, stops the asynchronous init and route
 * callbacks from going further. readIntentLocations must run before planRoute, which reads both
 * locations.
 */
package com.obdavel.xianyidian.module.pilemap.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.baidu.location.BDLocation;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.FileUtil;
import com.obdavel.xianyidian.common.utils.PermissionType;
import com.obdavel.xianyidian.common.widget.dialog.PermissionTipDialog;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航初始化Activity
 *
 */
@ContentView(value = R.layout.activity_nvai_init)
public class BNInitActivity extends BaseActivity {

    /**
     * App name passed to BaiduNaviManager.init together with sdcardDir.
     */
    private static final String NAVI_APP_NAME = "ECharge";

    public static final String SHOW_CUSTOM_ITEM_KEY = "showCustomItem";
    public static final String RESET_END_NODE_KEY = "resetEndNode";
    public static final String VOID_MODE_KEY = "voidMode";
    /**
     * Bundle key under which onJumpToNavigator hands the route's start node to BNGuideActivity.
     */
    public static final String ROUTE_PLAN_NODE_KEY = "routePlanNode";

    private String sdcardDir = null;
    private String authMessage = null;
    /**
     * Set only by onCancelDialog and never reset; initSuccess and onJumpToNavigator check it so a
     * callback arriving after cancel neither plans a route nor opens guidance.
     */
    private boolean cancelled = false;
    /**
     * Stored in onCreate so the inner RoutePlanCallback can build its Intent from this activity.
     */
    private Activity hostActivity;

    private BDLocation startLocation;
    private BDLocation endLocation;
    private Dialog waitDialog;

    @SuppressLint("HandlerLeak")
    private Handler ttsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {}
        }
    };


    /**
     * Passed to init as the TTS play-state listener; both callbacks do nothing.
     */
    private BaiduNaviManager.TTSPlayStateListener ttsListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playStart() {
        }

        @Override
        public void playEnd() {
        }
    };

    /**
     * Holds the start node given at construction so it can be forwarded to the guidance screen.
     */
    public class RoutePlanCallback implements BaiduNaviManager.RoutePlanListener {
        private BNRoutePlanNode routeNode = null;

        public RoutePlanCallback(BNRoutePlanNode node) {
            routeNode = node;
        }

        @Override
        public void onJumpToNavigator() {

            // Guidance opens only when not cancelled, but the dialog is dismissed and this screen
            // finished in either case, with the fade transition applied after finish.
            if (!cancelled) {
                Intent intent = new Intent(hostActivity, BNGuideActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(ROUTE_PLAN_NODE_KEY, routeNode);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            dismissWaitDialog();
            finish();
            overridePendingTransition(R.anim.fade_in_center, R.anim.fade_out_center);
        }

        @Override
        public void onRoutePlanFailed() {
            showToast("导航加载失败");
            dismissWaitDialog();
        }

    }

    /**
     * Coordinate type of the latest planRoute call; null until initSuccess triggers planning.
     */
    private BNRoutePlanNode.CoordinateType coordType = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        // Cancelling it goes to onCancelDialog, which marks the flow cancelled and finishes.
        showWaitDialog("加载中...", true, null);

        sdcardDir = FileUtil.getSdcardDir(this);
        // Must run before the permission request, since initNavi leads to planRoute, which reads
        // startLocation and endLocation.
        readIntentLocations();
        requestLocationPermission();
    }

    private void requestLocationPermission() {
        // initNavi is called only from this callback, so navigation init waits on the location
        // permission flow.
        PermissionTipDialog.getInstance(this, getSupportFragmentManager(), PermissionType.LOCATION,
                () -> initNavi());
    }

    private void readIntentLocations() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras are read as BDLocation parcelables; planRoute uses their longitude,
            // latitude and address.
            startLocation = intent.getParcelableExtra("sLocation");
            endLocation = intent.getParcelableExtra("eLocation");
        }
    }

    @Override
    public void onCancelDialog(Dialog dialog, Object extra) {
        super.onCancelDialog(dialog, extra);
        // Set before finishing so init or route callbacks still in flight see it.
        cancelled = true;
        dismissWaitDialog();
        finish();
        overridePendingTransition(R.anim.fade_in_center, R.anim.fade_out_center);
    }

    private void initNavi() {
        BaiduNaviManager.getInstance().init(this,
                sdcardDir,
                NAVI_APP_NAME,
                new BaiduNaviManager.NaviInitListener() {

                    @Override
                    public void onAuthResult(int status, String msg) {
                        // Status 0 counts as success; either way the message is only logged.
                        if (status == 0) {
                            authMessage = "key校验成功!";
                        }
                        else {
                            authMessage = "key校验失败, " + msg;
                        }
                        Logger.e("BaiduNavi auth:" + authMessage);
                    }

                    @Override
                    public void initStart() {
                    }

                    @Override
                    public void initSuccess() {
                        // Init may finish after the user cancelled, so settings and planning are
                        // skipped then.
                        if(!cancelled) {
                            setNaviSettings();
                            // The passed locations are treated as WGS84 coordinates.
                            planRoute(BNRoutePlanNode.CoordinateType.WGS84);
                        }
                    }

                    @Override
                    public void initFailed() {
                        // Init failure closes the dialog but does not finish the activity.
                        showToast("导航初始化失败");
                        dismissWaitDialog();
                    }

                },
                null, ttsHandler, ttsListener);
    }

    private void setNaviSettings() {
        // Runs before planRoute because initSuccess calls it first, so the settings apply to the
        // planned route.
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        // 设置是否开启声音
        BNaviSettingManager.setVoiceMode(1);
        // 是否开启实时路况条
        BNaviSettingManager.setRealRoadCondition(1);
        // 导航到达后，是否自动退出导航
        BNaviSettingManager.setIsAutoQuitWhenArrived(true);
        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);
    }

    private void planRoute(BNRoutePlanNode.CoordinateType coType) {
        coordType = coType;

        // Each node takes longitude first, then latitude, the location's address and a fixed
        // description.
        BNRoutePlanNode sNode = new BNRoutePlanNode(startLocation.getLongitude(), startLocation.getLatitude()
                , startLocation.getAddrStr(), "起始位置");
        BNRoutePlanNode eNode = new BNRoutePlanNode(endLocation.getLongitude(), endLocation.getLatitude()
                , endLocation.getAddrStr(), "结束位置");

        if (sNode != null && eNode != null) {
            List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
            list.add(sNode);
            list.add(eNode);
            // The list order fixes start then end; only the start node goes to RoutePlanCallback,
            // and that is what guidance receives.
            BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true,
                    new RoutePlanCallback(sNode));
        }
    }

}
