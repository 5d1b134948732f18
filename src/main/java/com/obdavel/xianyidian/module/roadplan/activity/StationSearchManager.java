/*
 * Holds station data for route planning and finds stations lying along a driving route. The
 * singleton builds an in-memory spatial index from the cached station list.
 * searchStationsAlongRoute queries that index in the background with a box around each pair of
 * consecutive route waypoints, then passes the results to every registered listener. The two fetch
 * methods load one station's batch info and report status to the listeners, each pairing its
 * arguments differently. A listener must be registered before a search or fetch to receive its
 * result.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.google.gson.Gson;
import com.obdavel.business.map.clusterutil.geometry.ClusterBounds;
import com.obdavel.business.map.clusterutil.geometry.ClusterItemBuilder;
import com.obdavel.business.map.clusterutil.index.ClusterItemManager;
import com.obdavel.xianyidian.data.database.util.DBUtil;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.StationBatchinfo;
import com.obdavel.xianyidian.model.params.StationBatchListModel;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.model.params.StationListModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能： 路线规划中场站信息获取.
 */
public class StationSearchManager implements RoadPlanPresenter {
    /**
     * Receivers of search and fetch results; because this is a set, a listener added twice is
     * notified once.
     */
    private Set<StationListener> listeners = new HashSet<>();
    private ClusterItemManager<StationDetailModel> stationIndex;

    /**
     * Guards against overlapping route searches: set when a search starts and cleared only when
     * its result is delivered, so calls in between are dropped rather than queued.
     */
    private boolean searching = false;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile StationSearchManager instance = null;

    /**
     * 双重检测机制，防止高并发多线程创建多个实例
     */
    public static StationSearchManager getInstance() {
        if (instance == null) {
            synchronized (StationSearchManager.class) {
                if (instance == null) {
                    instance = new StationSearchManager();
                }
            }
        }
        return instance;
    }

    /**
     * The spatial index is filled from the station cache when the singleton is first created.
     * Calling loadStationCache again rebuilds it from the cache.
     */
    private StationSearchManager() {
        loadStationCache();
    }

    @Override
    public void addListener(StationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(StationListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void loadStationCache() {
        // With no cache, the index stays empty and route searches find nothing.
        StationListModel stations = (StationListModel) DBUtil.getCache("K_CACHE_KEY_STATIONALL");
        // A fresh index replaces the old one each time, so stations from an earlier load are
        // dropped rather than merged.
        stationIndex = new ClusterItemManager<>(0, 1, 0, 1);
        if (stations != null) {
            for (StationDetailModel model : stations.site_lists) {
                stationIndex.add(model);
            }
        }
    }

    @Override
    public void searchStationsAlongRoute(DrivingRouteLine drivingRouteLine) {
        if (!searching) {
            searching = true;
            // Runs on the thread pool executor, so it does not wait behind other AsyncTasks in the
            // serial default queue.
            new AsyncTask<String, float[], Set<StationDetailModel>>() {
                @Override
                protected Set<StationDetailModel> doInBackground(String... params) {
                    return findStationsAlongRoute(params);
                }

                @Override
                protected void onPostExecute(Set<StationDetailModel> stationDetailModels) {
                    onStationsFound(stationDetailModels);
                }

                protected Set<StationDetailModel> findStationsAlongRoute(String[] params) {
                    // Margin added on every side of each box, in the same units as the
                    // coordinates; the float literal widened to double is about 0.01.
                    double searchRadius = 0.01f;
                    Set<StationDetailModel> result = new HashSet<>();
                    List<DrivingRouteLine.DrivingStep> steps = drivingRouteLine.getAllStep();
                    for (int i = 0; i < steps.size(); i++) {
                        DrivingRouteLine.DrivingStep step = steps.get(i);
                        // The previous waypoint is reset for each step, so boxes only join
                        // waypoints inside one step, and a step with fewer than two waypoints adds
                        // no query.
                        LatLng waypointPrevious = null, waypointCurrent;
                        for (int j = 0; j < step.getWayPoints().size(); j++) {
                            if (j == 0) {
                                waypointPrevious = step.getWayPoints().get(j);
                            } else {
                                waypointCurrent = step.getWayPoints().get(j);
                                ClusterBounds bound = buildBounds(waypointCurrent, waypointPrevious, searchRadius);
                                // A station hit by several boxes is kept once in the result set.
                                result.addAll(stationIndex.search(bound));
                                waypointPrevious = waypointCurrent;
                            }
                        }
                    }

                    // 移除 op_state 不为空的场站
                    Iterator<StationDetailModel> interator = result.iterator();
                    // Entries are removed through the iterator, which is how a HashSet can shrink
                    // while being walked without a ConcurrentModificationException.
                    while (interator.hasNext()) {
                        StationDetailModel model = interator.next();
                        if (!TextUtils.isEmpty(model.op_state)) {
                            interator.remove();
                        }
                    }
                    return result;
                }

                protected void onStationsFound(Set<StationDetailModel> stationDetailModels) {
                    // Runs on the main thread after the background work; a new search is accepted
                    // only once the flag is cleared here.
                    searching = false;

                    for (StationListener listener : listeners) {
                        listener.showStationMarkers(stationDetailModels);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
    }

    @Override
    public void fetchStationInfo(StationDetailModel model) {
        // The loader for this station's batch info reports through the listener below, and nothing
        // is reported until reload is called.
        StationBatchinfo loader = new StationBatchinfo(model.station_id);

        loader.setLoadListener(new LoaderListener<StationBatchListModel>() {
            @Override
            public void onLoadEnd(int pageflag, StationBatchListModel data) {
                handleBatchLoaded(pageflag, data);
            }

            public void handleBatchLoaded(int pageflag, StationBatchListModel data) {
                // Listeners are told only when no data came back, and they get the requested
                // station with a null status; non-null data triggers no call.
                if (data == null) {
                    for (StationListener listener : listeners) {
                        listener.showStationStatus(model, null);
                    }
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // The error text is parsed as JSON and the first object of its data array is read
                // as a station; malformed JSON, a missing or empty data array, or an empty message
                // reports nothing.
                if (!TextUtils.isEmpty(errMsg)) {
                    StationDetailModel stationEntity = null;
                    try {
                        JSONObject json = new JSONObject(errMsg);
                        if (json.has("data")) {
                            JSONArray jsonArray = json.getJSONArray("data");
                            JSONObject js = jsonArray.getJSONObject(0);
                            if (js != null) {
                                Gson gson = new Gson();
                                stationEntity = gson.fromJson(js.toString(),
                                        StationDetailModel.class);
                            }
                        }
                    } catch (JSONException e) {
                    }
                    if (stationEntity != null) {
                        for (StationListener listener : listeners) {
                            listener.showStationStatus(model, stationEntity);
                        }
                    }
                }
            }
        });
        loader.reload();
    }

    /**
     * Performs the same load as fetchStationInfo, but listeners receive different arguments: with
     * no data they get the requested station in both positions, and on a parsed error they get
     * null followed by the parsed station.
     */
    public void fetchStationInfoWithDetail(StationDetailModel model) {
        StationBatchinfo loader = new StationBatchinfo(model.station_id);

        loader.setLoadListener(new LoaderListener<StationBatchListModel>() {
            @Override
            public void onLoadEnd(int pageflag, StationBatchListModel data) {
                handleBatchLoaded(pageflag, data);
            }

            public void handleBatchLoaded(int pageflag, StationBatchListModel data) {
                if (data == null) {
                    for (StationListener listener : listeners) {
                        listener.showStationStatus(model, model);
                    }
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                if (!TextUtils.isEmpty(errMsg)) {
                    StationDetailModel stationEntity = null;
                    try {
                        JSONObject json = new JSONObject(errMsg);
                        if (json.has("data")) {
                            JSONArray jsonArray = json.getJSONArray("data");
                            JSONObject js = jsonArray.getJSONObject(0);
                            if (js != null) {
                                Gson gson = new Gson();
                                stationEntity = gson.fromJson(js.toString(),
                                        StationDetailModel.class);
                            }
                        }
                    } catch (JSONException e) {
                    }
                    if (stationEntity != null) {
                        for (StationListener listener : listeners) {
                            listener.showStationStatus(null, stationEntity);
                        }
                    }
                }
            }
        });
        loader.reload();
    }

    /**
     * Builds the smallest box holding both waypoints, then grows it by searchRadius on every side.
     * For example, previous at longitude 116.30, latitude 39.90 and current at 116.32, 39.88 give
     * left 116.30, right 116.32, top 39.90 and bottom 39.88; with radius 0.01, the box becomes
     * left 116.29, top 39.91, right 116.33, bottom 39.87.
     */
    private ClusterBounds buildBounds(LatLng waypointCurrent, LatLng waypointPrevious, double searchRadius) {
        double XLeft, XRight, YTop, YBottom;
        if (waypointCurrent.longitude >= waypointPrevious.longitude) {
            XLeft = waypointPrevious.longitude;
            XRight = waypointCurrent.longitude;
        } else {
            XLeft = waypointCurrent.longitude;
            XRight = waypointPrevious.longitude;
        }

        if (waypointCurrent.latitude >= waypointPrevious.latitude) {
            YTop = waypointCurrent.latitude;
            YBottom = waypointPrevious.latitude;
        } else {
            YTop = waypointPrevious.latitude;
            YBottom = waypointCurrent.latitude;
        }
        // Edges are passed as left, top, right, bottom, with the margin already applied.
        ClusterItemBuilder progection = new ClusterItemBuilder(1.0);
        return progection.createBounds((XLeft - searchRadius), (YTop + searchRadius), (XRight + searchRadius), (YBottom - searchRadius));
    }
}
