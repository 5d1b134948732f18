/*
 * Renders the stop-by-stop detail of one route plan: a start row, one row per waypoint station,
 * and an end row. setRouteData must be called first with a plan and a list of leg distances
 * indexed by row position; before that, getCount is zero. Waypoint rows pair each path entry with
 * batch info looked up by station id and show charger counts. Legs longer than the plan's maximum
 * endurance are coloured red. Buttons open navigation to the destination or ask the hosting
 * RoadPlanHistoryDetailActivity to query a station, and tapping a station row opens the station
 * screen.
 */
package com.obdavel.xianyidian.module.roadplan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.NavigationUtils;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.utils.StringUtils;
import com.obdavel.xianyidian.common.utils.ViewHolder;
import com.obdavel.xianyidian.model.params.RoadPlanHistory.RoadPlanHistoryItem;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.module.pilemap.map.StationActivity;
import com.obdavel.xianyidian.module.roadplan.activity.RoadPlanHistoryDetailActivity;

import java.util.List;

public class RoadPlanPathDetailAdapter extends BaseAdapter {

    private Context context;
    private RoadPlanHistoryItem historyItem;
    /**
     * Leg lengths in metres, read by row position. There must be an entry for every row except the
     * last, which never reads it.
     */
    private List<Long> distances;

    public RoadPlanPathDetailAdapter(Context mContext) {
        super();
        this.context = mContext;
    }

    @Override
    public int getCount() {
        // Two rows are added for start and end. A plan with 3 waypoints gives 5 rows, and a plan
        // with a null path still shows its start and end rows.
        return historyItem == null ? 0 : ((historyItem.path == null ? 0 : historyItem.path.size()) + 2);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_roadplan_path_detail, parent, false);

        TextView name = ViewHolder.get(convertView, R.id.position_name);
        TextView info = ViewHolder.get(convertView, R.id.position_info);
        TextView distance = ViewHolder.get(convertView, R.id.distance);
        ImageView img = ViewHolder.get(convertView, R.id.position_icon);
        LinearLayout layout = ViewHolder.get(convertView, R.id.position_layout);
        View line1 = ViewHolder.get(convertView, R.id.line_1);
        View line2 = ViewHolder.get(convertView, R.id.line_2);
        Button button = ViewHolder.get(convertView, R.id.navigation_btn);

        // Rows are recycled between positions, so each branch sets the visibility of the info,
        // distance, line and button views for itself.
        if(position == 0) {
            name.setText("起点（" + historyItem.start.address + "）");
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            distance.setVisibility(View.VISIBLE);
            info.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            distance.setText(StringUtils.formartFloat(distances.get(position) / 1000.0F) + " km");
            img.setImageResource(R.drawable.particulars_start);
            // maxEndurance is multiplied by 1000 to compare in metres. With maxEndurance 200, a
            // leg of 210000 exceeds 200000 and is painted red.
            if(distances.get(position) > historyItem.maxEndurance * 1000L) {
                distance.setTextColor(Color.RED);
            } else {
                distance.setTextColor(Color.parseColor("#999999"));
            }
            // Clearing the row listener stops a handler left by a recycled station row from firing
            // on the start row.
            layout.setOnClickListener(null);
        } else if(position == getCount() - 1) {
            // The last row is the destination; it has no distance and no connecting lines.
            name.setText("终点（" + historyItem.end.address + "）");
            info.setVisibility(View.GONE);
            distance.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
            img.setImageResource(R.drawable.particulars_end);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation targets the plan's end coordinates and address.
                    NavigationUtils.getInstance().showNavigation(context, historyItem.end.latitude, historyItem.end.longitude, historyItem.end.address, "", "", 1);
                }
            });
            layout.setOnClickListener(null);
        } else {
            info.setVisibility(View.VISIBLE);
            distance.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            img.setImageResource(R.drawable.particulars_site);
            // The row position minus one gives the waypoint index because row 0 is the start. The
            // charger counts come from the batchs entry for that station_id.
            final StationDetailModel stationInfoModel = historyItem.path.get(position - 1);
            final StationDetailModel stationBatchModel = historyItem.batchs.get(stationInfoModel.station_id);
            name.setText(stationInfoModel.title);
            info.setText("快充：" + stationBatchModel.quick_num + "\t\t 慢充：" + stationBatchModel.slow_num);
            distance.setText(StringUtils.formartFloat(distances.get(position) / 1000.0F) + " km");
            if(distances.get(position) > historyItem.maxEndurance * 1000L) {
                distance.setTextColor(Color.RED);
            } else {
                distance.setTextColor(Color.parseColor("#999999"));
            }
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((RoadPlanHistoryDetailActivity)context).queryStationInfo(stationInfoModel);
                }
            });
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tap is reported to both analytics agents before the station screen
                    // starts with the station id as an extra. That start also needs the context to
                    // be an Activity.
                    MobclickAgent.onEvent(context, "roadplan_station_detail");
                    StatisticsAgent.onEvent(context, "roadplan_station_detail");
                    ActivityUtil.startActivity((Activity) context, new Intent(context, StationActivity.class).putExtra("station_id", stationInfoModel.station_id));
                }
            });
        }
        return convertView;
    }

    /**
     * The plan and the distances are replaced together before the redraw, so the distances must
     * line up with the rows of the new plan.
     */
    public void setRouteData(RoadPlanHistoryItem historyItem, List<Long> distances) {
        this.historyItem = historyItem;
        this.distances = distances;
        notifyDataSetChanged();
    }
}
