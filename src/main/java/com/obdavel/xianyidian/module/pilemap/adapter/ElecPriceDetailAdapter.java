/*
 * Renders one row per price section. Each row shows the optional section label, then all time
 * ranges in one text view and their prices in another. The two columns line up because both
 * builders add the same newline before every entry after the first.
 */
package com.obdavel.xianyidian.module.pilemap.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ViewHolder;
import com.obdavel.xianyidian.model.params.ElecPrices;
import com.obdavel.xianyidian.model.params.StationDetailModel.ElecTimePrice;

import java.util.List;

/**
 * 电价详情：每个时间区间一行；分时电价在同一行列出各时段及其电价
 */
public class ElecPriceDetailAdapter extends BaseAdapter {

    private Context context;
    private List<ElecPrices> prices;

    public ElecPriceDetailAdapter(Context context, List<ElecPrices> prices) {
        this.context = context;
        this.prices = prices;
    }

    @Override
    public int getCount() {
        return prices == null ? 0 : prices.size();
    }

    @Override
    public Object getItem(int position) {
        return prices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_elec_price, parent, false);
        }
        ElecPrices price = prices.get(position);
        TextView tvSection = ViewHolder.get(convertView, R.id.tv_section);
        TextView tvTime = ViewHolder.get(convertView, R.id.tv_time);
        TextView tvPrice = ViewHolder.get(convertView, R.id.tv_price);
        tvSection.setText(price.section);
        // A null or empty section label hides the label view, leaving only the times and prices.
        tvSection.setVisibility(TextUtils.isEmpty(price.section) ? View.GONE : View.VISIBLE);
        StringBuilder times = new StringBuilder();
        StringBuilder moneys = new StringBuilder();
        if (price.items != null) {
            for (ElecTimePrice item : price.items) {
                // The separator goes before every entry but the first. Two items give "A\nB" in
                // both columns with no trailing newline, so times and prices stay on matching
                // lines, each price shown as e.g. "1.2元/度".
                if (times.length() > 0) {
                    times.append('\n');
                    moneys.append('\n');
                }
                times.append(item.parttime);
                moneys.append(item.elect_money).append("元/度");
            }
        }
        tvTime.setText(times);
        // Only a null items list hides the time column. An empty list leaves it visible but blank,
        // and the price view is never hidden here.
        tvTime.setVisibility(price.items == null ? View.GONE : View.VISIBLE);
        tvPrice.setText(moneys);
        return convertView;
    }
}
