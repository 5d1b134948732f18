/*
 * Shows one charging bill, taken from the "record" extra, as key/value rows in a SimpleAdapter.
 * Footer views follow for the price breakdown, an optional group discount and the total, plus a
 * complaint link whose text and target depend on the bill's complaint flags. onBindView reads the
 * bill before any view is built, and every later method reads the bill field.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.model.params.RecordListModel;
import com.obdavel.xianyidian.module.mine.adapter.CostDetailAdapter;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账单详情activity
 */
@ContentView(R.layout.activity_record_detail)
public class RecordDetailActivity extends BaseActivity {
    @BindView(R.id.detail_list_view)
    ListView listView;
    @BindView(R.id.tv_complain)
    TextView tvComplain;
    private RecordListModel.BillInfo bill;
    private SimpleAdapter detailAdapter;
    private TextView complainTextView;
    private ImageView iconImageView;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("充电详情");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        loadBill();
        initViews();
    }

    //接收账单信息
    private void loadBill() {
        // Every later method reads this field without a null check, so the starting intent must
        // carry a BillInfo under "record".
        bill = (RecordListModel.BillInfo) getIntent().getSerializableExtra("record");
    }

    private void initViews() {
        updateComplainState();
        setupDetailList();
        addFooterViews();
    }

    //申诉状态
    private void updateComplainState() {
        // is_complain_finish set to 1 or 2 counts as finished whatever is_complain says. Otherwise
        // is_complain 1 means the complaint is still in progress, and any other value offers to
        // file one.
        if (bill.is_complain_finish == 1 || bill.is_complain_finish == 2) {
            tvComplain.setText("申诉完成");
        } else {
            if (bill.is_complain == 1) {//已申诉
                tvComplain.setText("申诉处理中");
            } else {
                tvComplain.setText("支付有问题？去申诉 ");
            }
        }
    }

    @OnClick({R.id.tv_complain})
    void onClick() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("billInfo", bill);
        Logger.log(bill.toString());
        // Uses the same test as updateComplainState. A finished or in-progress complaint opens
        // ComplainProcessActivity with only bill_id; otherwise ComplainListActivity gets the whole
        // bill under "billInfo".
        if (bill.is_complain_finish == 1 || bill.is_complain_finish == 2 || bill.is_complain == 1) {//申诉完成,申诉进度
            ActivityUtil.startActivity(mActivity, new Intent(mActivity, ComplainProcessActivity.class).putExtra("bill_id", bill.bill_id));
        } else {//去申诉
            ActivityUtil.startActivity(mActivity, new Intent(mActivity, ComplainListActivity.class).putExtras(bundle));
        }
    }

    //显示交易设备信息
    private void setupDetailList() {
        // SimpleAdapter copies each map's "key" and "value" entries into the two text views of
        // list_item_key_value.
        detailAdapter = new SimpleAdapter(this,
                buildDetailItems(),
                R.layout.list_item_key_value,
                new String[]{"key", "value"},
                new int[]{R.id.key_text_view, R.id.value_text_view});
        listView.setAdapter(detailAdapter);
    }

    //添加详细信息
    private void addFooterViews() {
        List<RecordListModel.BillInfo.PriceDesc> money_desc = bill.price_desc;
        if (money_desc != null && money_desc.size() > 0) {
            // Footers appear in the order they are added: cost breakdown if there is one, group
            // discount for group bills, then the total, which is always added.
            listView.addFooterView(createCostDetailView(money_desc));
        }
        if (bill.is_group == 1) {//群充优惠
            listView.addFooterView(createDiscountView());
        }
        //合计
        listView.addFooterView(createTotalView());
        detailAdapter.notifyDataSetChanged();
    }

    //费用明细
    @NonNull
    private View createCostDetailView(List<RecordListModel.BillInfo.PriceDesc> money_desc) {
        View costDetailView = View.inflate(this, R.layout.item_record_detail_new, null);
        ListView lv_cost_detail = ButterKnife.findById(costDetailView, R.id.lv_cost_detail);
        TextView view = ButterKnife.findById(costDetailView, R.id.tv_time_interval);
        TextView tv_charge_time = ButterKnife.findById(costDetailView, R.id.tv_charge_time);
        // Only the first price entry's time_used decides whether the charge-time column header is
        // shown.
        if (TextUtils.isEmpty(money_desc.get(0).time_used)) {
            tv_charge_time.setVisibility(View.GONE);
        }else {
            tv_charge_time.setVisibility(View.VISIBLE);
        }
        CostDetailAdapter adapter = new CostDetailAdapter(this, money_desc);
        lv_cost_detail.setAdapter(adapter);
        if (adapter == null) return costDetailView;
        // 按各项实际高度撑开内嵌的列表
        int totalHeight = 0;
        // Each row is built and measured with an unspecified size so the inner list can be given
        // its full height inside the outer ListView.
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, lv_cost_detail);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lv_cost_detail.getLayoutParams();
        // Dividers lie only between rows. For example, three rows of 40 px with a 1 px divider
        // give 120 + 1 × 2 = 122 px.
        params.height = totalHeight + (lv_cost_detail.getDividerHeight() * (adapter.getCount() - 1));
        lv_cost_detail.setLayoutParams(params);
        return costDetailView;
    }

    //设置群充优惠
    @NonNull
    private View createDiscountView() {
        View discountView = View.inflate(this, R.layout.list_item_discount, null);
        TextView tv1 = ButterKnife.findById(discountView, R.id.tv_1);
        TextView tv2 = ButterKnife.findById(discountView, R.id.tv_2);
        // tv1 shows the full amount and tv2 shows the group saving as a negative amount.
        tv1.setText(bill.money + " 元");
        tv2.setText("-" + bill.group_sale_money + " 元");
        return discountView;
    }

    @NonNull
    private View createTotalView() {
        View totalView = View.inflate(this, R.layout.list_item_key_value, null);
        TextView key_text_view = ButterKnife.findById(totalView, R.id.key_text_view);
        TextView value_text_view = ButterKnife.findById(totalView, R.id.value_text_view);
        key_text_view.setTextColor(getResources().getColor(R.color.bg_1));
        value_text_view.setTextColor(getResources().getColor(R.color.bg_1));
        key_text_view.setText("合计");
        // Group bills total group_money; all other bills total money.
        if (bill.is_group == 1) {
            value_text_view.setText(bill.group_money + " 元");
        } else {
            value_text_view.setText(bill.money + " 元");
        }
        return totalView;
    }

    //设置账单明细
    public List<Map<String, String>> buildDetailItems() {
        // Builds six rows in a fixed order. Each text field that is empty falls back to "未知".
        // Charging time always goes through TimeUtil, with cost_time cut to int and date cast to
        // long before formatting.
        List<Map<String, String>> items = new ArrayList<Map<String, String>>();
        Map<String, String> item;
        item = new HashMap<String, String>();
        item.put("key", "交易单号");
        if (!TextUtils.isEmpty(bill.bill_snum)) {
            item.put("value", bill.bill_snum);
        } else {
            item.put("value", "未知");
        }
        items.add(item);

        item = new HashMap<String, String>();
        item.put("key", "运营商");
        if (!TextUtils.isEmpty(bill.carrierName)) {
            item.put("value", bill.carrierName);
        } else {
            item.put("value", "未知");
        }
        items.add(item);

        item = new HashMap<String, String>();
        item.put("key", "充电电量");
        if (!TextUtils.isEmpty(bill.electory)) {
            item.put("value", bill.electory + "度");
        } else {
            item.put("value", "未知");
        }
        items.add(item);

        item = new HashMap<String, String>();
        item.put("key", "充电耗时");
        item.put("value", TimeUtil.getCostTime((int) bill.cost_time));
        items.add(item);

        item = new HashMap<String, String>();
        item.put("key", "电桩");
        if (!TextUtils.isEmpty(bill.title)) {
            item.put("value", bill.title);
        } else {
            item.put("value", "未知");
        }
        items.add(item);
        item = new HashMap<>();
        item.put("key", "时间");
        if (bill != null) {
            item.put("value", TimeUtil.getThirdFormatedDateTime((long) bill.date));
        } else {
            item.put("value", "未知");
        }
        items.add(item);
        return items;
    }

}
