/*
 * Shows one charging bill passed in through the intent and lets the user pay it. onBindView reads
 * the bill, fills the header texts and builds a three-row cost list for the ExpandListView. The
 * pay button branches on to_pay. A zero value constructs a PayProcessor with this activity and the
 * bill. Any other value asks the server for a third-party pay URL and, on success, opens
 * ThirdPayH5Activity and finishes this screen. The isPaying flag is shared by the click handler
 * and the loader callbacks, so only one URL request runs at a time.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.common.widget.ExpandListView;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.ThirdPayUrlLoader;
import com.obdavel.xianyidian.model.params.RecordListModel;
import com.obdavel.xianyidian.model.params.ThirdPayUrlModel;
import com.obdavel.xianyidian.module.pay.PayProcessor;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_record_pay_detail)
public class RecordPayDetailActivity extends BaseActivity {

    @BindView(R.id.pay_detail_station_name)
    TextView payDetailStationName;
    @BindView(R.id.pay_detail_create_time)
    TextView payDetailCreateTime;
    @BindView(R.id.pay_detail_payee)
    TextView payDetailPayee;
    @BindView(R.id.pay_detail_cost_information)
    ExpandListView payDetailCostInformation;
    @BindView(R.id.pay_detail_money)
    TextView payDetailMoney;
    @BindView(R.id.pay_detail_pay_btn)
    TextView payDetailPayBtn;

    /**
     * Read from the "BillInfo" extra in bindBillInfo and used by every other method, so the extra
     * must be present before the views bind.
     */
    private RecordListModel.BillInfo billInfo;
    /**
     * Set before a URL request starts and cleared in both loader callbacks; while it is true,
     * further carrier-pay clicks return at once.
     */
    private boolean isPaying = false;
    private String emptyText = "";
    private SimpleAdapter costAdapter;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("支付账单");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        bindBillInfo();
    }

    private void bindBillInfo() {
        billInfo = (RecordListModel.BillInfo) getIntent().getSerializableExtra("BillInfo");
        payDetailStationName.setText(billInfo.title);
        // The bill date is multiplied by 1000 to get milliseconds for the formatter; the 1000L
        // literal keeps the product in long arithmetic.
        payDetailCreateTime.setText(TimeUtil.getFormatedDateTime(billInfo.date * 1000L, "yyyy年MM月dd日 HH:mm"));
        // A zero to_pay shows the app's own company name as payee; any other value shows the
        // carrier name.
        payDetailPayee.setText(billInfo.to_pay == 0 ? getString(R.string.company_name) : billInfo.carrierName);

        // Each row map's "key" goes into item_name and its "value" into item_value, in the order
        // buildCostItems adds the rows.
        costAdapter = new SimpleAdapter(this, buildCostItems(), R.layout.item_pay_detail_cost_info,
                new String[]{"key", "value"}, new int[]{R.id.item_name, R.id.item_value});

        payDetailCostInformation.setAdapter(costAdapter);
        payDetailMoney.setText(billInfo.money + "元");
    }

    @OnClick(R.id.pay_detail_pay_btn)
    public void onViewClicked() {
        if (billInfo.to_pay == 0) {// billed by the app operator
            PayProcessor payProcessor = new PayProcessor(this, billInfo);
        } else {// billed by the carrier
            // Ignores repeat taps while a request is pending, so a double tap sends one request.
            if (isPaying) return;
            isPaying = true;
            requestThirdPayUrl();
        }
    }

    /**
     * Builds the rows in a fixed order: duration, energy, then amount. An empty electory shows
     * "未知" instead of a bare unit, while electory "12.5" shows "12.5度".
     */
    private List<? extends Map<String, ?>> buildCostItems() {
        List<Map<String, String>> data = new ArrayList<>();

        Map<String, String> cost_time = new HashMap<>();
        cost_time.put("key", "充电耗时");
        // cost_time is narrowed to int before it is formatted.
        cost_time.put("value", TimeUtil.getCostTime((int) billInfo.cost_time));
        data.add(cost_time);

        Map<String, String> cost_electricity = new HashMap<>();
        cost_electricity.put("key", "充电电量");
        cost_electricity.put("value", TextUtils.isEmpty(billInfo.electory) ? "未知" : billInfo.electory + "度");
        data.add(cost_electricity);

        Map<String, String> cost_money = new HashMap<>();
        cost_money.put("key", "充电金额");
        cost_money.put("value", billInfo.money + "元");
        data.add(cost_money);

        return data;
    }

    public void requestThirdPayUrl() {
        ThirdPayUrlLoader payUrlLoader = new ThirdPayUrlLoader(billInfo.bill_id);
        payUrlLoader.load(new LoaderListener<ThirdPayUrlModel>() {

            @Override
            public void onLoadEnd(int pageflag, ThirdPayUrlModel model) {
                handleLoadResult(pageflag, model);
            }

            // Clears isPaying first so the button works again whatever the outcome. A null model
            // or an empty url counts as failure and only shows a retry toast; on success the
            // carrier name becomes the page title and this screen finishes.
            public void handleLoadResult(int pageflag, ThirdPayUrlModel model) {
                isPaying = false;
                if (model != null && !TextUtils.isEmpty(model.url)) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, ThirdPayH5Activity.class);
                    intent.putExtra(ThirdPayH5Activity.EXTRA_TITLE, billInfo.carrierName);
                    intent.putExtra(ThirdPayH5Activity.EXTRA_WEB_URL, model.url);
                    startActivity(intent);
                    finish();
                } else {
                    showToast("请求出错，请重新再试");
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                isPaying = false;
                // Prefers the server's error message and falls back to the generic retry text when
                // that message is empty.
                showToast(TextUtils.isEmpty(errMsg) ? "请求出错，请重新再试" : errMsg);
            }
        });
    }
}
