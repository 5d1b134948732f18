/*
 * Lists the stations the user has reported as new. One StationReportListLoader request on create
 * fills an ArrayAdapter of StationError rows. An empty or failed load ends in a toast instead of
 * rows.
 */
package com.obdavel.xianyidian.module.pilemap.reportor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.StationReportListLoader;
import com.obdavel.xianyidian.model.params.StationError;
import com.obdavel.xianyidian.model.params.StationReportListModel;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

/**
 * 历史添加：当前用户上报过的新站点
 */
public class HistoryStationListActivity extends YdBaseActivity {

    /**
     * Starts empty; rows are appended only when the load returns a non-empty list.
     */
    private ArrayAdapter<StationError> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset);
        setTopTitle("历史添加");
        // simple_list_item_2 holds two text views. With text1 given, the base adapter fills it
        // from toString, and getView then overwrites that with the name.
        adapter = new ArrayAdapter<StationError>(this, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter supplies a reused or new row. The second line joins address and
                // counts, so address A with fast 2 and slow 4 shows "A  快充2个 慢充4个".
                View view = super.getView(position, convertView, parent);
                StationError station = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(station.name);
                ((TextView) view.findViewById(android.R.id.text2)).setText(station.address + "  快充" + station.fast_num
                        + "个 慢充" + station.slow_num + "个");
                return view;
            }
        };
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
        // Asks for reports of type 7, while the correction screen submits type 1.
        StationReportListLoader loader = new StationReportListLoader(7);
        loader.setLoadListener(new LoaderListener<StationReportListModel>() {
            @Override
            public void onLoadEnd(int pageflag, StationReportListModel model) {
                // A null model, a null list and an empty list all show the same no-records toast
                // and leave the list empty.
                if (model == null || model.lists == null || model.lists.isEmpty()) {
                    ToastUtil.show("暂无添加记录");
                    return;
                }
                // addAll appends and notifies the list view, so the rows appear without a separate
                // refresh.
                adapter.addAll(model.lists);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                ToastUtil.show(TextUtils.isEmpty(errMsg) ? "加载失败" : errMsg);
            }
        });
        loader.reload();
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }
}
