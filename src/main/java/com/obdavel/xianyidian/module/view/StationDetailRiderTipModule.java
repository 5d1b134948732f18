/*
 * Shows the name and text of the first rider report of a station and hides itself when there is
 * none to show.
 */
package com.obdavel.xianyidian.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.StationDetailModel;

/**
 * 站点详情中的骑手提示：显示最新一条骑手上报的站点情况，没有上报时隐藏
 */
public class StationDetailRiderTipModule extends LinearLayout {
    private TextView nameView;
    private TextView tipView;

    public StationDetailRiderTipModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_station_rider_tip, this);
        nameView = (TextView) findViewById(R.id.tv_rider_name);
        tipView = (TextView) findViewById(R.id.tv_rider_tip);
    }

    public void setRiderData(StationDetailModel station) {
        // A null station, a null report list or an empty list all collapse the view with `GONE`,
        // so it takes no space.
        if (station == null || station.report == null || station.report.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        // Only the first entry of the list is shown.
        StationDetailModel.ReportInfo report = station.report.get(0);
        nameView.setText(report.name);
        tipView.setText(report.text);
        setVisibility(VISIBLE);
    }
}
