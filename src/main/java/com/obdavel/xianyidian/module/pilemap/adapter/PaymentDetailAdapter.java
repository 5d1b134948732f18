/*
 * Lists payment methods. Each row shows the method's name and, below it, its description items,
 * one per line.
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
import com.obdavel.xianyidian.model.params.PaymentDetail;

import java.util.List;

/**
 * 支付方式：名称及其说明条目（每条一行）
 */
public class PaymentDetailAdapter extends BaseAdapter {

    private Context context;
    private List<PaymentDetail> details;

    public PaymentDetailAdapter(Context context, List<PaymentDetail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_payment_detail, parent, false);
        }
        PaymentDetail detail = details.get(position);
        ((TextView) ViewHolder.get(convertView, R.id.tv_name)).setText(detail.name);
        TextView tvItems = ViewHolder.get(convertView, R.id.tv_items);
        // A null items list hides the description view. An empty list keeps it visible.
        tvItems.setVisibility(detail.items == null ? View.GONE : View.VISIBLE);
        if (detail.items != null) {
            // Joining with "\n" turns the items ["a", "b"] into two lines, a and b.
            tvItems.setText(TextUtils.join("\n", detail.items));
        }
        return convertView;
    }
}
