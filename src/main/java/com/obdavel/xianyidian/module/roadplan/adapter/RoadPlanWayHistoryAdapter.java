/*
 * Shows saved waypoint route history from the database, each row labelled with its start and end
 * address. setItems swaps in a new list and redraws, and getCount is zero while no list is set.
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
import com.obdavel.xianyidian.data.database.model.DBRoadplanWayHistory;

import java.util.List;

public class RoadPlanWayHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<DBRoadplanWayHistory> items;

    public RoadPlanWayHistoryAdapter(Context mContext) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_roadplan_way_history, null);

        TextView start = ViewHolder.get(convertView, R.id.start);
        TextView end = ViewHolder.get(convertView, R.id.end);

        DBRoadplanWayHistory entity = items.get(position);
        // The addresses are inserted into the row labels as returned. Java string concatenation
        // turns a null address into the text "null".
        start.setText("起点（" + entity.getStartAddress() + "）");
        end.setText("终点（" + entity.getEndAddress() + "）");

        return convertView;
    }

    public void setItems(List<DBRoadplanWayHistory> data) {
        this.items = data;
        notifyDataSetChanged();
    }
}
