/*
 * Bound service that refreshes free-pile counts of the cached station list on a fixed timer.
 * startRefresh schedules a repeating task on the service's Handler. Each run reads the cache under
 * K_CACHE_KEY_STATIONALL and requests batch info for every cached station id. It copies three
 * free-pile fields onto the matching cached stations, saves the cache and posts a
 * RefreshAllStationsEvent. Clients get the instance through LocalBinder, and onDestroy removes the
 * pending task.
 */
package com.obdavel.xianyidian.module.pilemap.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.obdavel.xianyidian.data.database.util.DBUtil;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.StationBatchinfo;
import com.obdavel.xianyidian.model.event.RefreshAllStationsEvent;
import com.obdavel.xianyidian.model.params.StationBatchListModel;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.model.params.StationListModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定时刷新站点空闲桩数：批量查询缓存中的站点，把空闲数写回站点缓存，再通知地图重绘
 */
public class RefreshFreeStationService extends Service {

    /**
     * 5 * 60 * 1000 = 300000 milliseconds, five minutes between runs.
     */
    private static final long REFRESH_INTERVAL = 5 * 60 * 1000;

    private final IBinder binder = new LocalBinder();
    /**
     * Created with the no-argument constructor, so it uses the looper of the creating thread. For
     * a service that is the main thread, where the task then runs.
     */
    private final Handler handler = new Handler();
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // The next run is posted right after this one starts its request, so runs stay one
            // interval apart whether or not the request succeeds.
            refreshFreePiles();
            handler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    public class LocalBinder extends Binder {
        public RefreshFreeStationService getService() {
            return RefreshFreeStationService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 地图刚加载过站点，第一次刷新在一个周期之后
     */
    public void startRefresh() {
        // Removing first means repeated calls restart the countdown instead of stacking extra
        // repeating tasks.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, REFRESH_INTERVAL);
    }

    private void refreshFreePiles() {
        final StationListModel stations = (StationListModel) DBUtil.getCache("K_CACHE_KEY_STATIONALL");
        // With no cached list there is nothing to send. The timer still reposts, so a later run
        // picks up a cache saved in between.
        if (stations == null || stations.site_lists == null || stations.site_lists.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (StationDetailModel station : stations.site_lists) {
            ids.add(station.station_id);
        }
        // Ids are sent as one comma-separated string, so ids a, b and c become "a,b,c".
        StationBatchinfo loader = new StationBatchinfo(TextUtils.join(",", ids));
        loader.setLoadListener(new LoaderListener<StationBatchListModel>() {
            @Override
            public void onLoadEnd(int pageflag, StationBatchListModel model) {
                if (model == null || model.list == null) {
                    return;
                }
                // Indexed by station_id so each cached station finds its fresh entry in one
                // lookup. If an id appears twice in the response, the later entry wins.
                Map<String, StationDetailModel> fresh = new HashMap<>();
                for (StationDetailModel station : model.list) {
                    fresh.put(station.station_id, station);
                }
                for (StationDetailModel station : stations.site_lists) {
                    StationDetailModel f = fresh.get(station.station_id);
                    // Stations absent from the response keep their old counts, and every other
                    // cached field stays unchanged.
                    if (f != null) {
                        station.free_pile_num = f.free_pile_num;
                        station.s_freeQuicknum = f.s_freeQuicknum;
                        station.s_freeSlownum = f.s_freeSlownum;
                    }
                }
                // The list object read from the cache, now updated, is written back under the same
                // key before subscribers are told to refresh.
                DBUtil.saveCache("K_CACHE_KEY_STATIONALL", stations);
                EventBus.getDefault().post(new RefreshAllStationsEvent());
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
            }
        });
        loader.reload();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(refreshTask);
        super.onDestroy();
    }
}
