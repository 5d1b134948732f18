/*
 * Shows electricity price details. It reads an ElecPrices list from the "list" intent extra, sets
 * the header from the first entry and hands the whole list to ElecPriceDetailAdapter for the
 * ListView. bindPrices runs from onBindView after the base class has finished its own work.
 */
package com.obdavel.xianyidian.module.pilemap.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.ElecPrices;
import com.obdavel.xianyidian.module.pilemap.adapter.ElecPriceDetailAdapter;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.ArrayList;

@ContentView(R.layout.activity_elec_price_detail)
public class ElecPriceDetailActivity extends BaseActivity {

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("电价详情");
    }

    @BindView(R.id.lv_time_prices)
    ListView lvTimePrice;
    @BindView(R.id.tv_time_interval)
    TextView tvTimeInterval;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        bindPrices();
    }

    private void bindPrices() {
        ArrayList<ElecPrices> list = (ArrayList<ElecPrices>)getIntent().getSerializableExtra("list");
        if (list!=null && !list.isEmpty()) {
            ElecPrices elecPrice=list.get(0);
            // If the first entry has items, the header reads "时段" and the time column is shown;
            // otherwise it reads "时间" and the time column is hidden.
            if (elecPrice.items != null && list.size() > 0) {
                tvTime.setVisibility(View.VISIBLE);
                tvTimeInterval.setText("时段");
            } else {
                tvTime.setVisibility(View.GONE);
                tvTimeInterval.setText("时间");
            }

            // The header label is hidden completely when the first entry has no section text.
            if (!TextUtils.isEmpty(elecPrice.section)) {
                tvTimeInterval.setVisibility(View.VISIBLE);
            } else {
                tvTimeInterval.setVisibility(View.GONE);
            }
        }

        // The adapter is created even when the list is null or empty, in which case the header
        // views keep their layout defaults.
        ElecPriceDetailAdapter electMoneyDesAdapter = new ElecPriceDetailAdapter(mActivity, list);
        lvTimePrice.setAdapter(electMoneyDesAdapter);
    }
}
