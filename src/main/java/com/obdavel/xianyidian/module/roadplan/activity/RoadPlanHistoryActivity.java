/*
 * Shows the saved route-plan history as a list read from a JSON cache entry, with an empty-state
 * panel when there are no records. The list is wired once when views are bound, and the data is
 * reloaded from the cache every time the screen resumes. Tapping a record opens its detail screen
 * unless the record is older than the last site refresh time, in which case a warning is shown
 * instead. The start button logs two analytics events and closes the screen.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.SharedPreferenceUtils;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.data.database.util.DBUtil;
import com.obdavel.xianyidian.model.params.RoadPlanHistory;
import com.obdavel.xianyidian.module.roadplan.adapter.RoadPlanHistoryAdapter;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_roadplan_history)
public class RoadPlanHistoryActivity extends BaseActivity {


    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.start_roadplan)
    TextView startRoadplan;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private RoadPlanHistoryAdapter adapter;


    /**
     * Starts empty, so the screen works before any cache exists; click positions index into this
     * list, so it must stay the same list the adapter was last given.
     */
    private List<RoadPlanHistory.RoadPlanHistoryItem> historyItems = new ArrayList<RoadPlanHistory.RoadPlanHistoryItem>();

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("规划记录");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Only the adapter and click handling are set up here; the data itself is loaded in
        // onResume.
        setupListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up any records added to the cache while another screen
        // was in front.
        loadHistory();
    }

    @OnClick(R.id.start_roadplan)
    public void onViewClicked() {
        com.umeng.analytics.MobclickAgent.onEvent(this, "roadplan_history_start");
        StatisticsAgent.onEvent(this, "roadplan_history_start");
        finish();
    }


    private void setupListView() {
        adapter = new RoadPlanHistoryAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StatisticsAgent.onEvent(RoadPlanHistoryActivity.this, "roadplan_history_detail");
                com.umeng.analytics.MobclickAgent.onEvent(RoadPlanHistoryActivity.this, "roadplan_history_detail");
                // Records older than the last site refresh may point to stale stations
                if (SharedPreferenceUtils.getInstance().getChinaSitesRefreshTime() > historyItems.get(position).time) {
                    // Resetting the refresh time to 0 stops this warning from repeating: with 0
                    // stored, any record with a non-negative time fails the check above, so the
                    // next tap opens its detail.
                    SharedPreferenceUtils.getInstance().setChinaSitesRefreshTime(0L);
                    new AlertView(null, "该规划记录可能已经失效，建议重新规划", "知道了", null, null, mActivity, AlertView.Style.Alert, null).show();
                } else {
                    Bundle bundle = new Bundle();
                    // The item is cast to Serializable for the Bundle, and the detail screen
                    // receives it under the key "RoadPlanHistoryItem".
                    bundle.putSerializable("RoadPlanHistoryItem", (Serializable) historyItems.get(position));
                    ActivityUtil.startActivity(mActivity, new Intent(mActivity, RoadPlanHistoryDetailActivity.class).putExtras(bundle));
                }
            }
        });
    }

    private void loadHistory() {
        showWaitDialog("正在获取数据", false, null);
        // When no cache entry is found, historyItems keeps its previous value, which is the
        // initial empty list on first load.
        RoadPlanHistory his = (RoadPlanHistory) DBUtil.getCacheByJson("K_CACHE_KEY_ROADPLAN_HISTORY", RoadPlanHistory.class);
        if (his != null) {
            historyItems = his.history;
        }
        adapter.setItems(historyItems);
        dismissWaitDialog();
        // The null check covers a cached record whose history field is null.
        if (historyItems == null || historyItems.size() == 0) {
            listview.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            listview.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
    }
}
