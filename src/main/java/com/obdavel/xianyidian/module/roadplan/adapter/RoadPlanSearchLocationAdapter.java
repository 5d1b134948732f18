/*
 * Lists location search results, one row per RoadPlanLocationEntity, with the address as the main
 * line and a second name line shown only when present. Unlike the history adapters, getItem
 * returns the entity and getItemId returns the position, so code reading from the adapter gets the
 * chosen entity. getCount is zero until setItems supplies a list.
 */
package com.obdavel.xianyidian.module.roadplan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ViewHolder;
import com.obdavel.xianyidian.model.params.RoadPlanLocationEntity;

import java.util.List;

public class RoadPlanSearchLocationAdapter extends BaseAdapter {

    private Context context;
    private List<RoadPlanLocationEntity> items;

    public RoadPlanSearchLocationAdapter(Context mContext) {
        super();
        this.context = mContext;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads items directly, so this is valid only while a list is set and the position is
        // inside it.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_roadplan_search_location, null);

        TextView name = ViewHolder.get(convertView, R.id.tv_search_name);
        TextView address = ViewHolder.get(convertView, R.id.tv_search_address);

        RoadPlanLocationEntity entity = items.get(position);
        name.setText(entity.address);
        // TextUtils.isEmpty treats both null and an empty string as empty, so the second line is
        // hidden in either case. Both branches set visibility because rows are reused.
        if(!TextUtils.isEmpty(entity.baiduName)) {
            address.setVisibility(View.VISIBLE);
            address.setText(entity.baiduName);
        } else {
            address.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setItems(List<RoadPlanLocationEntity> data) {
        this.items = data;
        notifyDataSetChanged();
    }
}
