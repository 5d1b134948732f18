package com.obdavel.xianyidian.module.pilemap.navigation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

/**
 * 导航页：在地图上显示路线规划的起点，结束导航后关闭
 */
@ContentView(R.layout.activity_bn_guide)
public class BNGuideActivity extends BaseActivity {

    private MapView mapView;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        mapView = findViewById(R.id.guide_map);
        BNRoutePlanNode node = (BNRoutePlanNode) getIntent().getSerializableExtra(BNInitActivity.ROUTE_PLAN_NODE_KEY);
        if (node != null) {
            LatLng start = new LatLng(node.getLatitude(), node.getLongitude());
            BaiduMap map = mapView.getMap();
            map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(start, 17));
            map.addOverlay(new MarkerOptions().position(start)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.search_end_location)));
            String name = TextUtils.isEmpty(node.getName()) ? node.getDescription() : node.getName();
            ((TextView) findViewById(R.id.tv_guide_info)).setText("正在导航，起点：" + name);
        }
        findViewById(R.id.tv_guide_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
