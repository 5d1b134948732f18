/*
 * Shows the sort and status choices for nearby stations as text cells. Each cell is highlighted
 * through the view's selected state, taken from the model's isSel flag. The caller decides which
 * entries are selected and passes the list in through setData.
 */
package com.obdavel.xianyidian.module.pilemap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.NearbyFilterModel;

import java.util.ArrayList;

/**
 * 附近站点的排序/状态筛选项，选中项高亮
 */
public class NearbyFilterAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NearbyFilterModel> models;

    public NearbyFilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then asks the list view to redraw.
     */
    public void setData(ArrayList<NearbyFilterModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nearby_filter, parent, false);
        }
        NearbyFilterModel model = models.get(position);
        // The item layout's root must itself be a TextView, or this cast throws
        // ClassCastException.
        TextView tvName = (TextView) convertView;
        tvName.setText(model.name);
        // Set every time, so a recycled cell does not keep the previous item's highlight.
        tvName.setSelected(model.isSel);
        return convertView;
    }
}
