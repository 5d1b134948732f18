/*
 * Shows a list of stations near a coordinate. The coordinate comes from intent extras, or from the
 * stored BDLocation when the latitude extra is 0. A NearsiteLoader is given those values and
 * reloaded, and its results come back through the LoaderListener callbacks, which add items to
 * NearbyStationAdapter and end the list's load-more state. Tapping a row opens StationActivity
 * with that row's site_id.
 */
package com.obdavel.xianyidian.module.pilemap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.baidu.location.BDLocation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.data.network.base.BaseProtocol;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.NearsiteLoader;
import com.obdavel.xianyidian.model.params.NearsiteListModel;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.module.common.helper.CommonListHelper;
import com.obdavel.xianyidian.module.pilemap.adapter.NearbyStationAdapter;
import com.obdavel.xianyidian.module.pilemap.map.StationActivity;

public class NearsiteActivity extends YdBaseActivity implements LoadMoreListView.OnloadMoreListener, LoaderListener {

    @BindView(R.id.listview)
    LoadMoreListView listView;

    /**
     * Starts at 1 and goes up once for each load result that does not come from cache.
     */
    private int pageIndex = 1;
    private double latitude, longitude;
    private NearbyStationAdapter nearbyAdapter;
    private CommonListHelper listHelper;
    private NearsiteLoader nearsiteLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favor);
        ButterKnife.bind(this);

        initComponents();
        initListView();
    }

    private void initComponents() {
        // The extra keys "mLatitude" and "mLongtitude" must match the sender's spelling exactly.
        // Missing extras read as 0.
        latitude = getIntent().getDoubleExtra("mLatitude", 0);
        longitude = getIntent().getDoubleExtra("mLongtitude", 0);
        // Only latitude is tested. If it is 0 and a stored location exists, both values are
        // replaced. Otherwise both keep what was read from the intent.
        if(latitude == 0){
            //获取城市经纬度
            BDLocation dbLocation = MemoryDataStore.getInstance().getDbLocation();
            if(dbLocation != null){
                latitude = dbLocation.getLatitude();
                longitude = dbLocation.getLongitude();
            }
        }
    }

    private void initListView() {
        setTopTitle("附近站点");
        nearbyAdapter = new NearbyStationAdapter(this);

        listView.setAdapter(nearbyAdapter);
        listView.setOnloadMoreListener(this);
        // Image loading pauses while the list scrolls and while it flings (both flags true).
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

        if (nearsiteLoader == null) {
            nearsiteLoader = new NearsiteLoader();
        }
        // Longitude is passed before latitude.
        nearsiteLoader.setRequestParams(longitude, latitude);

        nearsiteLoader.setLoadListener(this);
        // Starts the request. The result arrives later in onLoadEnd or onLoadError.
        nearsiteLoader.reload();
    }

    /**
     * Called through the binding class with the adapter view and position. A null item does
     * nothing.
     */
    @OnItemClick(R.id.listview)
    void OnItemClickListener(AdapterView<?> parent, int position) {
        NearsiteListModel.NearsiteModel item = (NearsiteListModel.NearsiteModel) parent.getAdapter()
            .getItem(position);
        if (item != null) {
            ActivityUtil.startActivity(activity, new Intent(activity, StationActivity.class)
                .putExtra("station_id", item.site_id));
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    public void onLoadEnd(int pageflag, Object data) {
        // Casts the loader payload to NearsiteListModel.
        onNearsiteLoaded(pageflag, (NearsiteListModel) data);
    }

    public void onNearsiteLoaded(int pageflag, NearsiteListModel model) {
        // Cache-loaded results add items but leave pageIndex unchanged.
        if (pageflag != BaseProtocol.PAGE_CACHE_LOAD) {
            pageIndex++;
        }
        if (model != null && model.lists != null) {
            nearbyAdapter.addItems(model.lists);
            if (model.lists.size() < 10) {
            }
        }
        // Ends the load-more state with false after any result, including a null model.
        // onLoadError passes true.
        listView.notifyLoadMoreEnd(false);
    }

    @Override
    public void onLoadError(int arg0, int arg1, String arg2) {
        listView.notifyLoadMoreEnd(true);
    }

    /**
     * Opens the screen with no coordinate extras, so latitude reads 0 and the stored location is
     * used when present.
     */
    public static void start(FragmentActivity activity) {
        ActivityUtil.startActivity(activity, new Intent(activity, NearsiteActivity.class));
    }

}
