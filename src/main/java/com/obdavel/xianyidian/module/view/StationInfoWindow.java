/*
 * Builds a map info-window view for one station, showing its name, fast and slow pile counts and
 * address. Its detail link hands the current station to the callback. The add link is hidden, so
 * this window only opens details.
 */
package com.obdavel.xianyidian.module.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.StationDetailModel;

/**
 * 路线详情地图上站点的信息窗：站名、快慢充数量、地址，点击查看站点详情
 */
public class StationInfoWindow {
    private View view;
    private TextView nameView;
    private TextView pileView;
    private TextView addressView;
    private StationDetailModel station;

    public StationInfoWindow(Context context, final Callback callback) {
        // Inflated without a parent because the view is handed to the map as a standalone info
        // window.
        view = LayoutInflater.from(context).inflate(R.layout.view_station_info_window, null);
        nameView = (TextView) view.findViewById(R.id.tv_station_name);
        pileView = (TextView) view.findViewById(R.id.tv_station_pile);
        addressView = (TextView) view.findViewById(R.id.tv_station_address);
        view.findViewById(R.id.tv_station_add).setVisibility(View.GONE);
        view.findViewById(R.id.tv_station_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any `setStation` call does nothing.
                if (station != null) {
                    callback.openStationDetail(station);
                }
            }
        });
    }

    /**
     * `station` must not be null, because its title and counts are read directly. A missing `geo`
     * shows an empty address.
     */
    public void setStation(StationDetailModel station) {
        this.station = station;
        nameView.setText(station.title);
        pileView.setText("快充：" + station.quick_num + "\t\t慢充：" + station.slow_num);
        addressView.setText(station.geo != null ? station.geo.location : "");
    }

    /**
     * 地图信息窗使用的视图
     */
    public View getView() {
        return view;
    }

    public interface Callback {
        void openStationDetail(StationDetailModel station);
    }
}
