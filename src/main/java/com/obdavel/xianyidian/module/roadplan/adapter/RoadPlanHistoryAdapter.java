/*
 * Binds a list of saved route plans to rows showing the start and end addresses, a stop summary
 * and the trip length in kilometres. The list is null until setItems supplies one, so getCount
 * reports zero rows before that. Each setItems call replaces the list reference and asks the
 * attached view to redraw.
 */
package com.obdavel.xianyidian.module.roadplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.StringUtils;
import com.obdavel.xianyidian.common.utils.ViewHolder;
import com.obdavel.xianyidian.model.params.RoadPlanHistory.RoadPlanHistoryItem;

import java.util.List;

public class RoadPlanHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<RoadPlanHistoryItem> items;

    public RoadPlanHistoryAdapter(Context mContext) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_roadplan_history, null);

        TextView start = ViewHolder.get(convertView, R.id.start);
        TextView end = ViewHolder.get(convertView, R.id.end);
        TextView path = ViewHolder.get(convertView, R.id.path);
        TextView distance = ViewHolder.get(convertView, R.id.distance);

        RoadPlanHistoryItem item = items.get(position);
        start.setText(item.start.address);
        end.setText(item.end.address);
        // With no waypoints the row shows the plan's station count, otherwise the number of
        // waypoints. A null path and an empty path are treated alike.
        path.setText(item.path == null || item.path.isEmpty() ? "共" + item.stationCount + "个充电站" : item.path.size() + "个途经点");
        // The stored distance is divided by 1000 before StringUtils.formartFloat formats it, so a
        // value of 12500 becomes 12.5 kilometres.
        distance.setText(StringUtils.formartFloat(item.distance / 1000.0F) + " 公里");

        return convertView;
    }
    public void setItems(List<RoadPlanHistoryItem> data) {
        this.items = data;
        notifyDataSetChanged();
    }
}
