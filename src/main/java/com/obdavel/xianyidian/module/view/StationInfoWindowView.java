/*
 * Builds a map info-window view for a station, with two actions: open the station's details, or
 * add it to the route. `setStation` stores the station, the previous stop and the `direct` flag.
 * `onClick` hands them to the listener unchanged. Both links share this class as their click
 * handler and are told apart by id.
 */
package com.obdavel.xianyidian.module.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.StationDetailModel;

/**
 * 路线规划地图上补电站点的信息窗：可查看详情，或把站点加入行程
 */
public class StationInfoWindowView implements View.OnClickListener {
    private View view;
    private TextView nameView;
    private TextView pileView;
    private TextView addressView;
    private OnStationItemClickListener listener;

    private StationDetailModel station;
    private StationDetailModel prevStation;
    /**
     * When true, the station is added without the range-distance check.
     */
    private boolean direct;

    public StationInfoWindowView(Context context, OnStationItemClickListener listener) {
        this.listener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.view_station_info_window, null);
        nameView = (TextView) view.findViewById(R.id.tv_station_name);
        pileView = (TextView) view.findViewById(R.id.tv_station_pile);
        addressView = (TextView) view.findViewById(R.id.tv_station_address);
        view.findViewById(R.id.tv_station_detail).setOnClickListener(this);
        // Both links route to `onClick` below, which uses the view id to pick the action.
        view.findViewById(R.id.tv_station_add).setOnClickListener(this);
    }

    /**
     * @param prevStation 上一个出发点的站点
     * @param direct      是否直接加入，不做续航距离检查
     */
    public void setStation(StationDetailModel station, StationDetailModel prevStation, boolean direct) {
        // `station` must not be null, because its title and counts are read directly.
        this.station = station;
        this.prevStation = prevStation;
        this.direct = direct;
        nameView.setText(station.title);
        pileView.setText("快充：" + station.quick_num + "\t\t慢充：" + station.slow_num);
        addressView.setText(station.geo != null ? station.geo.location : "");
    }

    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        // Taps arriving before any `setStation` call are ignored.
        if (station == null) {
            return;
        }
        if (v.getId() == R.id.tv_station_add) {
            // Passes the values stored at the last `setStation` call, so the listener sees the
            // previous stop that matched this station.
            listener.addStation(station, prevStation, direct);
        } else {
            listener.openStationDetail(station);
        }
    }

    public interface OnStationItemClickListener {
        void addStation(StationDetailModel station, StationDetailModel prevStation, boolean direct);

        void openStationDetail(StationDetailModel station);
    }
}
