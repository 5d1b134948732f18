/*
 * Lets the user pick a start and end point and a maximum driving range, then opens the map screen
 * with them in a bundle and records the pair in the local way-history table. The two endpoints
 * live in mStartLocation and mEndLocation. They are filled from the cached current location at
 * startup, from the location picker via onActivityResult, or from a tapped history row, and the
 * swap icon exchanges them in place. historyData holds the latest query of that table and backs
 * the swipe list. refreshHistoryData reloads it on every resume and after each picker result, so
 * inserts and deletions show up when the user returns. The range entered is stored in preferences
 * and restored into the field next time.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.widget.SuperTextView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.DialogUtils;
import com.obdavel.xianyidian.common.utils.PixValue;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.database.dao.RoadplanWayHistoryDao;
import com.obdavel.xianyidian.data.database.model.DBRoadplanWayHistory;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.data.persistent.PreferencesUtil;
import com.obdavel.xianyidian.model.params.MyCarListModel;
import com.obdavel.xianyidian.model.params.RoadPlanLocationEntity;
import com.obdavel.xianyidian.module.mine.activity.MyCarActivity;
import com.obdavel.xianyidian.module.roadplan.activity.ChoiceLocationActivity;
import com.obdavel.xianyidian.module.roadplan.activity.RoadPlanHistoryActivity;
import com.obdavel.xianyidian.module.roadplan.activity.RoadPlanMapActivity;
import com.obdavel.xianyidian.module.roadplan.adapter.RoadPlanWayHistoryAdapter;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.List;

/**
 * 界面描述: 路线规划界面
 */
@ContentView(R.layout.activity_route_plan)
public class RoutePlanActivity extends BaseActivity {

    /**
     * Request code for the picker when choosing the start point; onActivityResult matches on it to
     * store the picked entity in mStartLocation.
     */
    public static final int REQUEST_CODE_START_LOCATION = 1;

    /**
     * Request code for the picker when choosing the destination; onActivityResult matches on it to
     * store the picked entity in mEndLocation.
     */
    public static final int REQUEST_CODE_END_LOCATION = 2;
    @BindView(R.id.roadplan_history_list)
    SwipeMenuListView roadplanHistoryList;
    @BindView(R.id.tv_address_start)
    TextView startAddrTv;
    @BindView(R.id.img_exchange_start_end)
    ImageView exchangeImg;
    @BindView(R.id.tv_address_end)
    TextView endAddrTv;
    @BindView(R.id.edt_max_mileage)
    EditText maxMileageEdt;
    @BindView(R.id.btn_start_plan)
    Button startPlanBtn;
    @BindView(R.id.tv_add_car_model)
    SuperTextView addCarTv;
    @BindView(R.id.tv_recorder)
    TextView recorderTv;
    private Context mContext;
    private RoadPlanLocationEntity mStartLocation;
    private RoadPlanLocationEntity mEndLocation;
    private RoadPlanWayHistoryAdapter adapter;
    /**
     * Rows from the latest refreshHistoryData query; list positions index straight into it, so
     * item clicks and swipe deletes depend on it matching what the adapter shows.
     */
    private List<DBRoadplanWayHistory> historyData;
    /**
     * Footer holding the clear-history action; each getFooterView call replaces it, so
     * removeFooterView only removes the most recently inflated one.
     */
    private View footerView;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

        mContext = this;
        initializeView();
        // Must run before any refreshHistoryData call because it creates the adapter that method
        // fills.
        initInfo();
        // Inflates the footer and stores it in footerView but does not attach it;
        // refreshHistoryData adds a footer only when history rows exist.
        getFooterView();
        //判断是否第一次进入路线规划页面
        checkFirstInRoadPlanActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history and the car label each time the screen comes back to the foreground, so
        // changes made on the history, map or car screens appear here.
        refreshHistoryData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //启动历史记录页
        Intent historyIntent = new Intent(RoutePlanActivity.this, RoadPlanHistoryActivity.class);
        ActivityUtil.startActivity(this, historyIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and results without data leave both endpoints unchanged.
        if (resultCode == RESULT_OK && data != null) {
            RoadPlanLocationEntity entity = (RoadPlanLocationEntity) data.getSerializableExtra("RoadPlanLocationEntity");
            // The request code decides which endpoint the picked entity replaces; both refresh
            // steps then run in either case.
            if (requestCode == REQUEST_CODE_START_LOCATION) {
                mStartLocation = entity;
            }
            if (requestCode == REQUEST_CODE_END_LOCATION) {
                mEndLocation = entity;
            }
            refreshLocationText();
            refreshHistoryData();
        }
    }

    @OnClick({R.id.tv_address_start, R.id.tv_address_end, R.id.img_exchange_start_end, R.id.btn_start_plan, R.id.tv_add_car_model})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address_start:
                ActivityUtil.startActivityForResult(this, new Intent(this, ChoiceLocationActivity.class), REQUEST_CODE_START_LOCATION);
                break;
            case R.id.tv_address_end:
                ActivityUtil.startActivityForResult(this, new Intent(this, ChoiceLocationActivity.class), REQUEST_CODE_END_LOCATION);
                break;
            case R.id.img_exchange_start_end:
                // Swaps the endpoints when at least one is set. With only a start chosen, the
                // start becomes null, the end takes the old start, and the labels update to match.
                if (mStartLocation != null || mEndLocation != null) {
                    RoadPlanLocationEntity startEntity = mStartLocation;
                    mStartLocation = mEndLocation;
                    mEndLocation = startEntity;
                    refreshLocationText();
                }
                break;
            case R.id.btn_start_plan:
                // When checkRoadPlan passes, both endpoints are set and the range text is
                // non-empty and at least 50, so the range parsed below is at least 50.
                if (checkRoadPlan()) {
                    //友盟统计
                    MobclickAgent.onEvent(this, "roadplan_start");
                    //三方统计
                    StatisticsAgent.onEvent(this, "roadplan_start");
                    //启动路线规划
                    int endurance = Integer.valueOf(maxMileageEdt.getText().toString());
                    //存储续航里程
                    PreferencesUtil.get().put("maxEndurance", endurance);
                    // The map screen receives the endpoints and the range under the keys
                    // startEntity, endEntity and endurance.
                    Intent roadplanIntent = new Intent(this, RoadPlanMapActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("startEntity", mStartLocation);
                    bundle.putSerializable("endEntity", mEndLocation);
                    bundle.putInt("endurance", endurance);
                    roadplanIntent.putExtras(bundle);
                    ActivityUtil.startActivity(RoutePlanActivity.this, roadplanIntent);
                    // The history row is written after the map screen is launched. The first row
                    // with the same start and end address is deleted before the new one is
                    // inserted, so repeating a trip replaces its earlier entry with one carrying
                    // the new range.
                    RoadplanWayHistoryDao dao = new RoadplanWayHistoryDao(this);
                    //查询是否已有此行程的历史记录
                    if (historyData != null) {
                        for (DBRoadplanWayHistory d : historyData) {
                            if (mStartLocation.address.equals(d.getStartAddress()) && mEndLocation.address.equals(d.getEndAddress())) {
                                dao.delete(d);
                                break;
                            }
                        }
                    }
                    dao.insert(mStartLocation.toDBWayHistory(mEndLocation, endurance));
                }
                break;
            case R.id.tv_add_car_model:
                //友盟统计
                MobclickAgent.onEvent(mContext, "my_car_click");
                //三方统计
                StatisticsAgent.onEvent(mContext, "my_car_click");

                ActivityUtil.startActivity(this, new Intent(mContext, MyCarActivity.class));
                break;
        }
    }

    @OnItemClick(R.id.roadplan_history_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //判断最大里程大于50公里
        String endurance = maxMileageEdt.getText().toString();
        // Rejects an empty range or any value of 50 or less, so 51 is the smallest accepted on
        // this path, whereas checkRoadPlan accepts 50.
        if (TextUtils.isEmpty(endurance) || Integer.valueOf(endurance) <= 50) {
            AlertView dialog = new AlertView(null, "请输入正确的车辆最大里程数", "知道了", null, null, this, AlertView.Style.Alert, null);
            dialog.show();
            return;
        }
        //友盟统计
        MobclickAgent.onEvent(this, "roadplan_start");
        //三方统计
        StatisticsAgent.onEvent(this, "roadplan_start");
        // Positions at or past historyData.size() start nothing; with three entries, for example,
        // the footer row sits at index 3.
        if (position < historyData.size()) {
            DBRoadplanWayHistory entity = historyData.get(position);
            //存储续航里程
            PreferencesUtil.get().put("maxEndurance", Integer.valueOf(endurance).intValue());
            // The tapped row overwrites both endpoints and the labels refresh before the map
            // screen opens, so returning shows that trip. This path writes no history row.
            mStartLocation = RoadPlanLocationEntity.fromWayHistoryStartLocation(entity);
            mEndLocation = RoadPlanLocationEntity.fromWayHistoryEndLocation(entity);
            refreshLocationText();
            //启动路线规划
            Intent roadplanIntent = new Intent(this, RoadPlanMapActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("startEntity", mStartLocation);
            bundle.putSerializable("endEntity", mEndLocation);
            bundle.putInt("endurance", Integer.valueOf(endurance));
            roadplanIntent.putExtras(bundle);

            ActivityUtil.startActivity(RoutePlanActivity.this, roadplanIntent);
        }
    }

    /**
     * 界面组件初始化
     */
    private void initializeView() {
        roadplanHistoryList.setSwipeDirection(1);
        // Every row gets a single swipe action, a red delete item 77dp wide.
        roadplanHistoryList.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFE, 0x3B,
                        0x31)));
                // set item width
                deleteItem.setWidth(PixValue.dip.valueOf(77f));

                deleteItem.setTitleSize(15);
                deleteItem.setTitle("删除");
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                menu.addMenuItem(deleteItem);
            }
        });
        roadplanHistoryList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                //还原滑动位置
                roadplanHistoryList.smoothCloseMenu();
                //删除此条数据
                //更新数据库
                RoadplanWayHistoryDao dao = new RoadplanWayHistoryDao(RoutePlanActivity.this.mContext);
                // Deletes the database row first, then the list entry at the same position, and
                // resets the adapter to redraw. Once the last entry is gone, the footer is
                // removed.
                dao.delete(historyData.get(position));
                historyData.remove(position);
                roadplanHistoryList.setAdapter(RoutePlanActivity.this.adapter);
                if (historyData == null || historyData.isEmpty()) {
                    roadplanHistoryList.removeFooterView(footerView);
                }
                return false;
            }
        });
        //最大里程文本监听
        maxMileageEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {

                }
                // Applies the same background rule as refreshLocationText but reads the new text
                // s, because the field's contents may not yet reflect the edit.
                if (mStartLocation != null && mEndLocation != null && !TextUtils.isEmpty(s)) {
                    startAddrTv.setBackgroundResource(R.color.bg_1);
                } else {
                    startAddrTv.setBackgroundResource(R.color.color4);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initInfo() {
        // Without a cached current location the start stays null and a toast asks the user to
        // choose one. Otherwise the start is built from that location and labelled as the user's
        // own position.
        if (MemoryDataStore.getInstance().getDbLocation() == null) {
            Toast.makeText(this, "未获取到您当前的位置信息，请选择出发地点", Toast.LENGTH_SHORT).show();
        } else {
            mStartLocation = RoadPlanLocationEntity.fromBDLocation(MemoryDataStore.getInstance().getDbLocation());
            mStartLocation.showName = "我的位置";
            startAddrTv.setText(mStartLocation.showName);
        }

        adapter = new RoadPlanWayHistoryAdapter(this);
        roadplanHistoryList.setAdapter(adapter);
        // A stored range of 0 counts as none and leaves the field empty; a stored 300 fills it
        // with "300".
        int endurance = PreferencesUtil.get().getInt("maxEndurance");
        maxMileageEdt.setText(endurance == 0 ? "" : "" + endurance);
    }

    /**
     * 刷新位置信息
     */
    private void refreshLocationText() {
        if (mStartLocation != null) {
            // Prefers the display name and falls back to the address when the name is empty; for
            // example, the "我的位置" label set in initInfo is shown instead of the address.
            startAddrTv.setText(TextUtils.isEmpty(mStartLocation.showName) ? mStartLocation.address : mStartLocation.showName);
        } else {
            startAddrTv.setText("");
        }
        if (mEndLocation != null) {
            endAddrTv.setText(TextUtils.isEmpty(mEndLocation.showName) ? mEndLocation.address : mEndLocation.showName);
        } else {
            endAddrTv.setText("");
        }
        // bg_1 marks the form as complete, meaning start, end and range are all present; color4 is
        // used otherwise.
        if (mStartLocation != null && mEndLocation != null && !TextUtils.isEmpty(maxMileageEdt.getText().toString())) {
            startAddrTv.setBackgroundResource(R.color.bg_1);
        } else {
            startAddrTv.setBackgroundResource(R.color.color4);
        }
    }

    /**
     * Checks start, end and range in that order and reports only the first problem: a toast for a
     * missing endpoint, or an alert for a range that is empty or below 50.
     */
    private boolean checkRoadPlan() {
        if (mStartLocation == null) {
            Toast.makeText(this, "请输入起始地", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mEndLocation == null) {
            Toast.makeText(this, "请输入目的地", Toast.LENGTH_SHORT).show();
            return false;
        }
        String endurance = maxMileageEdt.getText().toString();
        if (TextUtils.isEmpty(endurance) || Integer.valueOf(endurance) < 50) {
            AlertView dialog = new AlertView(null, "请输入正确的车辆最大里程数", "知道了", null, null, this, AlertView.Style.Alert, null);
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * 刷新历史记录
     */
    private void refreshHistoryData() {
        RoadplanWayHistoryDao dao = new RoadplanWayHistoryDao(this);
        historyData = dao.query();
        adapter.setItems(historyData);
        // The footer is removed when the table is empty and added only when none is attached, so
        // repeated resumes never stack a second footer.
        if (historyData == null || historyData.isEmpty()) {
            roadplanHistoryList.removeFooterView(footerView);
        } else {
            if (roadplanHistoryList.getFooterViewsCount() == 0)
                roadplanHistoryList.addFooterView(getFooterView());
        }
        // The car label shows the first car's name and model, or a prompt to add a car when the
        // user has none.
        List<MyCarListModel.MyCarModel> mycar = UserCache.getInstance().getUser().mycar;
        if (mycar == null || mycar.isEmpty()) {
            addCarTv.setContentText("请添加车型");
        } else {
            addCarTv.setContentText(mycar.get(0).name + " " + mycar.get(0).modelname);
        }
    }

    private View getFooterView() {
        // Each call inflates a new footer and overwrites footerView. Clicking it clears the
        // in-memory list, the adapter and the footer, then empties the database table.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_roadplan_history, null);
        ((TextView) footerView).setText("清除规划历史");
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyData.clear();
                adapter.setItems(historyData);
                roadplanHistoryList.removeFooterView(footerView);
                RoadplanWayHistoryDao dao = new RoadplanWayHistoryDao(mContext);
                dao.clear();
            }
        });
        return footerView;
    }

    /**
     * 判断是否第一次进入路线规划页面，是，显示引导界面
     */
    private void checkFirstInRoadPlanActivity() {
        // A stored flag of 0, the default, marks the first visit. The flag is set to 1 before the
        // guide shows, so the guide appears only once.
        if (PreferencesUtil.get().getInt("first_in_roadplan_activity", 0) == 0) {
            PreferencesUtil.get().put("first_in_roadplan_activity", 1);
            showStep1();
        }
    }

    /**
     * 显示引导的第一步操作
     */
    private void showStep1() {
        // The guide steps are chained through click listeners: a click in step 1's dialog opens
        // step 2, step 2 opens step 3, and step 3 has no listener, which ends the chain.
        DialogUtils.showRoadplanGuideStepDialog(this, 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStep2();
            }
        });
    }

    /**
     * 显示引导的第二步操作
     */
    private void showStep2() {
        DialogUtils.showRoadplanGuideStepDialog(this, 2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStep3();
            }
        });
    }

    /**
     * 显示引导的第三步操作
     */
    private void showStep3() {
        DialogUtils.showRoadplanGuideStepDialog(this, 3, null);
    }
}
