/*
 * Drives the charging-route planning screen: it reads a start point, an end point and a range
 * limit from the launching intent, then hands them to a RoadPlanner that searches driving routes
 * on the map view. The planner reports back through the RoadPlanMapView callbacks, and this class
 * turns those reports into the route tabs or the single-route summary, station info windows and
 * wait dialogs. Station taps from the info window arrive through OnStationItemClickListener and
 * are passed back to the planner. Before opening the detail screen, the finish button checks the
 * route and its segments against the range limit.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.ScreenUtils;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.utils.StringUtils;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.model.params.RoadPlanLocationEntity;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.module.pilemap.map.StationActivity;
import com.obdavel.xianyidian.module.view.StationInfoWindowView;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 规划界面
 */
@ContentView(R.layout.activity_roadplan_map)
public class RoadPlanMapActivity extends BaseActivity implements RoadPlanMapView, StationInfoWindowView.OnStationItemClickListener {

    /**
     * Builds the info-window view for a tapped station and reports add/detail taps back to this
     * activity as listener. It is created in onBindView before initRoadPlan, so it exists before
     * the planner can ask for a station window.
     */
    private StationInfoWindowView presenter;
    /**
     * Owns the route search and map drawing and is the single source of route state (selected
     * index, policy, history item, segment distances). It is created in initRoadPlan and set to
     * null in onDestroy.
     */
    private RoadPlanner planner;
    /**
     * Extras keys read by initRoadPlan: two Serializable RoadPlanLocationEntity values and an int
     * range limit. checkEndurance multiplies that limit by 1000 to compare it with route distances
     * in metres.
     */
    public static final String startEntityKey = "startEntity";
    public static final String endEntityKey = "endEntity";
    public static final String enduranceKey = "endurance";

    @BindView(R.id.mapview)
    MapView mapview;

    @BindView(R.id.bottom_btn)
    Button bottomBtn;

    @BindView(R.id.roadplan_program_layout)
    LinearLayout roadplanProgramLayout;

    @BindView(R.id.roadplan_program_layout1)
    LinearLayout roadplanProgramLayout1;//路程
    @BindView(R.id.roadplan_program_layout1_line)
    View roadplanProgramLayout1Line;
    @BindView(R.id.roadplan_program_layout1_time)
    TextView roadplanProgramLayout1Time;//耗时
    @BindView(R.id.roadplan_program_layout1_distance)
    TextView roadplanProgramLayout1Distance;//里程
    @BindView(R.id.roadplan_program_layout1_tip)
    TextView roadplanProgramLayout1Tip;

    @BindView(R.id.roadplan_program_layout2)
    LinearLayout roadplanProgramLayout2;//路程
    @BindView(R.id.roadplan_program_layout2_line)
    View roadplanProgramLayout2Line;
    @BindView(R.id.roadplan_program_layout2_time)
    TextView roadplanProgramLayout2Time;//耗时
    @BindView(R.id.roadplan_program_layout2_distance)
    TextView roadplanProgramLayout2Distance;//里程
    @BindView(R.id.roadplan_program_layout2_tip)
    TextView roadplanProgramLayout2Tip;

    @BindView(R.id.roadplan_program_layout3)
    LinearLayout roadplanProgramLayout3;//路程
    @BindView(R.id.roadplan_program_layout3_line)
    View roadplanProgramLayout3Line;
    @BindView(R.id.roadplan_program_layout3_time)
    TextView roadplanProgramLayout3Time;//耗时
    @BindView(R.id.roadplan_program_layout3_distance)
    TextView roadplanProgramLayout3Distance;//里程
    @BindView(R.id.roadplan_program_layout3_tip)
    TextView roadplanProgramLayout3Tip;


    @BindView(R.id.roadplan_program_single_layout)
    LinearLayout roadplanProgramSingleLayout;//单一路径时显示在此
    @BindView(R.id.roadplan_program_single_time)
    TextView roadplanProgramSingleTime;//耗时
    @BindView(R.id.roadplan_program_single_distance)
    TextView roadplanProgramSingleDistance;//里程

    /**
     * Each lifecycle step is forwarded to the planner so it can drive the map view it was given.
     */
    @Override
    protected void onResume() {
        super.onResume();
        planner.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        planner.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        planner.onStop();
    }

    /**
     * The planner is dropped after it has been told to destroy itself.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        planner.onDestroy();
        planner = null;
    }

    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    /**
     * The "偏好" action opens the settings screen with request code 10 and passes the current
     * driving policy's enum name, or an empty string when no policy is set yet.
     */
    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("充电规划").
                setRightText("偏好").setOnRightTextClickListener(v ->
                ActivityUtil.startActivityForResult(mActivity, new Intent(mActivity, RoadPlanSettingActivity.class).
                        putExtra("DrivingPolicy", planner.getDrivingPolicy() == null ? "" : planner.getDrivingPolicy().name()), 10));
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        presenter = new StationInfoWindowView(this, this);
        initRoadPlan();
    }

    /**
     * requestCode is not checked, so any RESULT_OK result with data is read as a DrivingPolicy.
     * The extra must be a DrivingRoutePlanOption.DrivingPolicy, or the cast fails.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            boolean switchDrivingPolicyFlag = planner.switchDrivingPolicy((DrivingRoutePlanOption.DrivingPolicy) data.getSerializableExtra("DrivingPolicy"));
            // A wait dialog is shown only when the planner reports true, meaning it started a new
            // search; refreshView or clearRoutes dismisses it later.
            if (switchDrivingPolicyFlag)
                showWaitDialog("正在规划...", false, null);
        }
    }

    /**
     * Requires non-null extras. A missing endurance value reads as 0 from getInt, and then
     * checkEndurance treats any non-zero distance as over the limit.
     */
    private void initRoadPlan() {
        Bundle bundle = getIntent().getExtras();
        RoadPlanLocationEntity startEntity = (RoadPlanLocationEntity) (bundle.getSerializable(startEntityKey));
        RoadPlanLocationEntity endEntity = (RoadPlanLocationEntity) (bundle.getSerializable(endEntityKey));
        int maxEndurance = bundle.getInt(enduranceKey);
        planner = new RoadPlanner(this, this, mapview, startEntity, endEntity, maxEndurance);
        // The wait dialog opened here stays up until the planner calls refreshView or clearRoutes.
        planner.startPlan();
        showWaitDialog("正在规划...", false, null);
    }

    /**
     * The three route tabs act only when a tab other than the planner's current selection is
     * tapped. Each one logs a change event, asks the planner to select that route index, clears
     * all tab styling and then highlights the tapped tab.
     */
    @OnClick({R.id.roadplan_program_layout1, R.id.roadplan_program_layout2, R.id.roadplan_program_layout3, R.id.bottom_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.roadplan_program_layout1://路线{0}
                if (planner.getSelectedRouteIndex() != 0) {
                    MobclickAgent.onEvent(this, "roadplan_change_road_click");
                    StatisticsAgent.onEvent(RoadPlanMapActivity.this, "roadplan_change_road_click");
                    showWaitDialog("正在规划...", false, null);
                    planner.selectRoute(0);

                    // The reset has to come before the highlight, or the previously selected tab
                    // would keep its selected style.
                    resetRouteViews();
                    roadplanProgramLayout1.setBackgroundResource(R.color.bgColor_alertview_alert);
                    roadplanProgramLayout1Line.setVisibility(View.VISIBLE);
                    roadplanProgramLayout1Tip.setTextColor(getResources().getColor(R.color.bg_1));
                    roadplanProgramLayout1Distance.setTextColor(getResources().getColor(R.color.bg_1));
                    roadplanProgramLayout1Time.setTextColor(getResources().getColor(R.color.bg_1));
                }
                break;
            case R.id.roadplan_program_layout2://路线{1}
                if (planner.getSelectedRouteIndex() != 1) {
                    MobclickAgent.onEvent(this, "roadplan_change_road_click");
                    StatisticsAgent.onEvent(RoadPlanMapActivity.this, "roadplan_change_road_click");
                    planner.selectRoute(1);
                    showWaitDialog("正在规划...", false, null);
                    resetRouteViews();
                    roadplanProgramLayout2Line.setVisibility(View.VISIBLE);
                    roadplanProgramLayout2.setBackgroundResource(R.color.bgColor_alertview_alert);
                    roadplanProgramLayout2Tip.setTextColor(getResources().getColor(R.color.bg_1));
                    roadplanProgramLayout2Distance.setTextColor(getResources().getColor(R.color.bg_1));
                    roadplanProgramLayout2Time.setTextColor(getResources().getColor(R.color.bg_1));
                }
                break;
            case R.id.roadplan_program_layout3://路线{2}
                if (planner.getSelectedRouteIndex() != 2) {
                    MobclickAgent.onEvent(this, "roadplan_change_road_click");
                    StatisticsAgent.onEvent(RoadPlanMapActivity.this, "roadplan_change_road_click");
                    planner.selectRoute(2);
                    showWaitDialog("正在规划...", false, null);
                    resetRouteViews();
                    roadplanProgramLayout3Line.setVisibility(View.VISIBLE);
                    roadplanProgramLayout3.setBackgroundResource(R.color.bgColor_alertview_alert);
                    roadplanProgramLayout3Tip.setTextColor(getResources().getColor(R.color.bg_1));
                    roadplanProgramLayout3Distance.setTextColor(getResources().getColor(R.color.bg_1));
                    roadplanProgramLayout3Time.setTextColor(getResources().getColor(R.color.bg_1));
                }
                break;
            // Completion only proceeds when checkEndurance returns true. When a range check fails,
            // the dialog's confirm button opens the detail screen without sending this completion
            // event.
            case R.id.bottom_btn://完成
                if (checkEndurance()) {
                    Intent intent = new Intent(this, RoadPlanHistoryDetailActivity.class);
                    intent.putExtra("RoadPlanHistoryItem", planner.getHistoryItem());
                    intent.putExtra("DrivingRouteLine", planner.getDrivingRouteLine());
                    HashMap<String, String> map_value = new HashMap<>();
                    // Coordinates, distance and station count come from the planner's history item
                    // and are sent as strings in the analytics event parameters.
                    map_value.put("startLon", planner.getHistoryItem().start.longitude + "");
                    map_value.put("startLat", planner.getHistoryItem().start.latitude + "");
                    map_value.put("endLon", planner.getHistoryItem().end.longitude + "");
                    map_value.put("endLat", planner.getHistoryItem().end.latitude + "");
                    map_value.put("distance", planner.getHistoryItem().distance + "");
                    map_value.put("stationCount", planner.getHistoryItem().stationCount + "");
                    MobclickAgent.onEvent(this, "roadplan_complete", map_value);
                    StatisticsAgent.onEvent(RoadPlanMapActivity.this, "roadplan_complete", map_value);
                    ActivityUtil.startActivity(this, intent);
                }
                break;
        }
    }


    /**
     * Called when planning fails: closes the wait dialog, shows a toast and leaves the screen.
     */
    @Override
    public void clearRoutes() {
        dismissWaitDialog();
        Toast.makeText(this, "路径规划失败，请重新再试", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * routeLines must hold at least one entry, because route 0 is read in both branches. When
     * hasPath is true, the preference action is blanked and only the single summary panel shows
     * route 0. Otherwise the preference action is restored and up to three tabs are filled.
     */
    @Override
    public void showRoutes(List<DrivingRouteLine> routeLines, boolean hasPath) {
        if (hasPath) {//单一路径
            mTitleBarView.setRightText("");
            roadplanProgramLayout.setVisibility(View.GONE);
            roadplanProgramSingleLayout.setVisibility(View.VISIBLE);
            // getDuration is treated as seconds by formatDuration, and getDistance as metres by
            // formatDistance.
            roadplanProgramSingleTime.setText(formatDuration(routeLines.get(0).getDuration()));
            roadplanProgramSingleDistance.setText(formatDistance(routeLines.get(0).getDistance()));
        } else {//多种路径
            mTitleBarView.setRightText("偏好").
                    setOnRightTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtil.startActivityForResult(mActivity, new Intent(mActivity, RoadPlanSettingActivity.class).
                                    putExtra("DrivingPolicy", planner.getDrivingPolicy() == null ? "" : planner.getDrivingPolicy().name()), 10);
                        }
                    });
            resetRouteViews();
            roadplanProgramLayout.setVisibility(View.VISIBLE);
            roadplanProgramSingleLayout.setVisibility(View.GONE);
            int size = routeLines.size();
            // With only one route, tab 1 is drawn in the unselected white background with no
            // underline, since there is nothing to choose between. With two or more, it is
            // highlighted as the default selection.
            if (size == 1) {
                roadplanProgramLayout1.setBackgroundResource(R.color.white);
                roadplanProgramLayout1Line.setVisibility(View.GONE);
            } else {
                roadplanProgramLayout1.setBackgroundResource(R.color.bgColor_alertview_alert);
                roadplanProgramLayout1Line.setVisibility(View.VISIBLE);
            }
            roadplanProgramLayout1Tip.setTextColor(getResources().getColor(R.color.bg_1));
            roadplanProgramLayout1Distance.setTextColor(getResources().getColor(R.color.bg_1));
            roadplanProgramLayout1Time.setTextColor(getResources().getColor(R.color.bg_1));
            roadplanProgramLayout1Time.setText(TimeUtil.getCostTimeWithoutSecond(routeLines.get(0).getDuration()));
            // Distance in metres is divided by 1000 and shown in kilometres, for example 12345 m
            // passed as 12.345 to formartFloat.
            roadplanProgramLayout1Distance.setText(StringUtils.formartFloat(routeLines.get(0).getDistance() / 1000.0f) + "公里");
            roadplanProgramLayout1Tip.setText(routeLabel(routeLines, 0));
            // Tabs 2 and 3 are shown only when the list has more than one or more than two routes;
            // extra entries past the third are ignored.
            if (size > 1) {
                roadplanProgramLayout2.setVisibility(View.VISIBLE);
                roadplanProgramLayout2Time.setText(TimeUtil.getCostTimeWithoutSecond(routeLines.get(1).getDuration()));
                roadplanProgramLayout2Distance.setText(StringUtils.formartFloat(routeLines.get(1).getDistance() / 1000.0f) + "公里");
                roadplanProgramLayout2Tip.setText(routeLabel(routeLines, 1));
            } else {
                roadplanProgramLayout2.setVisibility(View.GONE);
            }
            if (size > 2) {
                roadplanProgramLayout3.setVisibility(View.VISIBLE);
                roadplanProgramLayout3Time.setText(TimeUtil.getCostTimeWithoutSecond(routeLines.get(2).getDuration()));
                roadplanProgramLayout3Distance.setText(StringUtils.formartFloat(routeLines.get(2).getDistance() / 1000.0f) + "公里");
                roadplanProgramLayout3Tip.setText(routeLabel(routeLines, 2));
            } else {
                roadplanProgramLayout3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The info window sits above the station point, offset upward by one eleventh of the screen
     * height. Showing it is posted 300 ms later on the map view rather than run at once.
     */
    @Override
    public void showStationRoute(StationDetailModel stationDetailModel, StationDetailModel prevStationDetailModel, boolean direct) {
        presenter.setStation(stationDetailModel, prevStationDetailModel, direct);
        final InfoWindow infoWindow = new InfoWindow(presenter.getView(), new LatLng(stationDetailModel.geo.latitude,stationDetailModel.geo.longitude), -ScreenUtils.getScreenHeight() / 11);
        mapview.postDelayed(new Runnable() {
            @Override
            public void run() {
                mapview.getMap().showInfoWindow(infoWindow);
            }
        }, 300);
    }

    @Override
    public void refreshView() {
        dismissWaitDialog();
    }

    /**
     * Non-direct additions are first checked against the range limit from the previous point. If
     * out of range, a confirmation dialog is shown and the method returns, so the station is only
     * added from the dialog.
     */
    @Override
    public void addStation(StationDetailModel stationDetailModel, StationDetailModel prevStationDetailModel, boolean direct) {
        if (!direct) {
            boolean checkChangeResult = planner.checkStationInRange(stationDetailModel);
            if (!checkChangeResult) {
                new AlertView(null, "当前选择的补电站点与上一出发点的距离超出了您车辆的最大行驶里程，请确认是否添加?", "取消", new String[]{"确认"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the single "确认" entry in the button array; cancel does
                        // nothing.
                        if (position == 0) {
                            boolean changeResult = planner.changeStation(stationDetailModel, prevStationDetailModel, direct);
                            // A false result from changeStation is shown to the user as the
                            // 20-station limit, and no new search is awaited.
                            if (!changeResult) {
                                Toast.makeText(mActivity, "最多只能添加20个站点", Toast.LENGTH_SHORT).show();
                            } else {
                                showWaitDialog("正在规划...", false, null);
                            }
                        }
                    }
                }).show();
                return;
            }
        }
        // Reached for direct additions or for in-range stations; the wait dialog opens only when
        // the planner accepted the change.
        boolean changeResult = planner.changeStation(stationDetailModel, prevStationDetailModel, direct);
        if (!changeResult) {
            Toast.makeText(this, "最多只能添加20个站点", Toast.LENGTH_SHORT).show();
        } else {
            showWaitDialog("正在规划...", false, null);
        }
    }

    @Override
    public void openStationDetail(StationDetailModel stationDetailModel) {
        MobclickAgent.onEvent(this, "roadplan_station_detail");
        StatisticsAgent.onEvent(RoadPlanMapActivity.this, "roadplan_station_detail");
        ActivityUtil.startActivity(mActivity, new Intent(mActivity, StationActivity.class).putExtra("station_id", stationDetailModel.station_id));
    }


    /**
     * Puts all three route tabs into the unselected style: white background, hidden underline and
     * color2 text.
     */
    private void resetRouteViews() {
        roadplanProgramLayout1.setBackgroundResource(R.color.white);
        roadplanProgramLayout2.setBackgroundResource(R.color.white);
        roadplanProgramLayout3.setBackgroundResource(R.color.white);
        roadplanProgramLayout1Line.setVisibility(View.GONE);
        roadplanProgramLayout2Line.setVisibility(View.GONE);
        roadplanProgramLayout3Line.setVisibility(View.GONE);
        roadplanProgramLayout1Tip.setTextColor(getResources().getColor(R.color.color2));
        roadplanProgramLayout1Distance.setTextColor(getResources().getColor(R.color.color2));
        roadplanProgramLayout1Time.setTextColor(getResources().getColor(R.color.color2));
        roadplanProgramLayout2Tip.setTextColor(getResources().getColor(R.color.color2));
        roadplanProgramLayout2Distance.setTextColor(getResources().getColor(R.color.color2));
        roadplanProgramLayout2Time.setTextColor(getResources().getColor(R.color.color2));
        roadplanProgramLayout3Tip.setTextColor(getResources().getColor(R.color.color2));
        roadplanProgramLayout3Distance.setTextColor(getResources().getColor(R.color.color2));
        roadplanProgramLayout3Time.setTextColor(getResources().getColor(R.color.color2));
    }

    /**
     * Seconds are split into whole hours and leftover minutes, and leftover seconds are dropped.
     * Spans enlarge only the numbers; index 5 is just past "行驶用时 ". For 3725 s, hour=1 and
     * minute=2 give "行驶用时 1 小时2 分钟", with spans at [5,6) for "1" and at 5+1+3=9, [9,10), for "2",
     * the 3 skipping " 小时".
     */
    private Spannable formatDuration(long duration) {
        long tmpTime = duration;
        long hour = tmpTime / 3600;
        long minute = (tmpTime % 3600) / 60;
        Spannable word = null;
        if (hour > 0) {
            word = new SpannableString("行驶用时 " + hour + " 小时" + minute + " 分钟");
            word.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_36)), 5, 5 + Long.toString(hour).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            word.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_36)), 5 + Long.toString(hour).length() + 3, 5 + Long.toString(hour).length() + 3 + Long.toString(minute).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Under one hour only minutes are shown, so 59 s becomes "行驶用时 0 分钟".
            word = new SpannableString("行驶用时 " + minute + " 分钟");
            word.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_36)), 5, 5 + Long.toString(minute).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return word;
    }

    /**
     * The enlarged span covers exactly the formatted number, starting at index 5 and running for
     * the length of the string form of formartFloat's result.
     */
    private Spannable formatDistance(long distance) {
        String format = Float.toString(StringUtils.formartFloat(distance / 1000.0f));
        Spannable word = new SpannableString("行驶里程 " + format + " 公里");
        word.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_36)), 5, 5 + format.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return word;
    }

    /**
     * Maps tab index 0, 1 or 2 to "路线一", "路线二" or "路线三". Any other index falls back to "路线一".
     */
    private String routeLabel(List<DrivingRouteLine> routeLines, int i) {
        StringBuilder sb = new StringBuilder("路线");
        switch (i) {
            case 0:
                sb.append("一");
                break;
            case 1:
                sb.append("二");
                break;
            case 2:
                sb.append("三");
                break;
            default:
                sb.append("一");
                break;
        }
        return sb.toString();
    }

    /**
     * Returns true only when both range checks pass, comparing metres against maxEndurance*1000L
     * so the product is a long. With no stations on the path, the whole route is checked: for
     * example, maxEndurance 300 gives 300000 m, and a 350000 m route triggers the dialog.
     */
    private boolean checkEndurance() {
        if ((planner.getHistoryItem().path == null || planner.getHistoryItem().path.isEmpty()) &&
                planner.getDrivingRouteLine().getDistance() > planner.getHistoryItem().maxEndurance * 1000L) {//此路程已超出使用车辆的最大行驶里程
            // Whenever this dialog is shown the method returns false; the confirm button then
            // opens the detail screen itself with the same extras as the normal path.
            new AlertView(null, "此路程已超出使用车辆的最大行驶里程，是否完成当前规划？", "取消", new String[]{"确认"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == 0) {
                        Intent intent = new Intent(RoadPlanMapActivity.this, RoadPlanHistoryDetailActivity.class);
                        intent.putExtra("RoadPlanHistoryItem", planner.getHistoryItem());
                        intent.putExtra("DrivingRouteLine", planner.getDrivingRouteLine());
                        ActivityUtil.startActivity(RoadPlanMapActivity.this, intent);
                    }
                }
            }).show();
            return false;
        }
        // Each planned segment is then checked. The first one longer than the limit shows the
        // dialog and stops the loop; a null or empty list skips this check.
        List<Long> distances = planner.getSegmentDistances();
        if (distances != null && (!distances.isEmpty())) {
            for (Long distance : distances) {
                if (distance > planner.getHistoryItem().maxEndurance * 1000L) {//此路段已超出使用车辆的最大行驶里程
                    new AlertView(null, "所规划路径内存在超出车辆最大行驶里程的路段，是否完成当前规划", "取消", new String[]{"确认"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                Intent intent = new Intent(RoadPlanMapActivity.this, RoadPlanHistoryDetailActivity.class);
                                intent.putExtra("RoadPlanHistoryItem", planner.getHistoryItem());
                                intent.putExtra("DrivingRouteLine", planner.getDrivingRouteLine());
                                ActivityUtil.startActivity(RoadPlanMapActivity.this, intent);
                            }
                        }
                    }).show();
                    return false;
                }
            }
        }
        return true;
    }
}
