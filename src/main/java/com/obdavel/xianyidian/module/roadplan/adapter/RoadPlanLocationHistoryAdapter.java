/*
 * Shows locations from the stored road-plan search history, one row per database record, with a
 * name line and a secondary line. Until setItems provides a list, getCount is zero and no row is
 * built. A new list replaces the old reference and triggers a redraw.
 */
package com.obdavel.xianyidian.module.roadplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ViewHolder;
import com.obdavel.xianyidian.data.database.model.DBRoadplanSearchHistory;

import java.util.List;

public class RoadPlanLocationHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<DBRoadplanSearchHistory> items;

    public RoadPlanLocationHistoryAdapter(Context mContext) {
        super();
        this.context = mContext;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_roadplan_location_history, null);

        TextView name = ViewHolder.get(convertView, R.id.name);
        TextView address = ViewHolder.get(convertView, R.id.address);
        DBRoadplanSearchHistory entity = items.get(position);
        // The view with id name receives getAddress and the view with id address receives
        // getBaiduName.
        name.setText(entity.getAddress());
        address.setText(entity.getBaiduName());

        return convertView;
    }
    public void setItems(List<DBRoadplanSearchHistory> data) {
        this.items = data;
        notifyDataSetChanged();
    }
}
