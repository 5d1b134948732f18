/*
 * Supplies the station map with carriers, the full station list, station details and banners,
 * mixing stored cache copies with network loads and reporting results through the callback given
 * to the constructor. Station loading runs in stages: getStationList sets the loadingStations
 * flag, a background read of the stored list hands it to the main thread, any stored list is shown
 * at once, and a versioned network request then replaces the stored copy and clears the flag. A
 * successful station load can also rebuild the local keyword table through LocalKeywordsSaveTask,
 * which turns each station into one searchable row with pinyin forms. Carriers follow a similar
 * cache-first pattern, while banners are fetched straight from the network.
 */
package com.obdavel.xianyidian.module.pilemap.map;

import android.os.AsyncTask;
import android.text.TextUtils;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.common.utils.PinyinUtil;
import com.obdavel.xianyidian.common.utils.SharedPreferenceUtils;
import com.obdavel.xianyidian.data.cache.CarriersCache;
import com.obdavel.xianyidian.data.database.dao.LocalKeywordsDao;
import com.obdavel.xianyidian.data.database.model.DBLocalKeywords;
import com.obdavel.xianyidian.data.database.util.DBUtil;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.data.network.loader.ActivitiesLoader;
import com.obdavel.xianyidian.data.network.loader.CarrinfoLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.StationBatchinfo;
import com.obdavel.xianyidian.data.network.loader.StationListLoader;
import com.obdavel.xianyidian.model.params.BannerModel;
import com.obdavel.xianyidian.model.params.BannerModel.Banner;
import com.obdavel.xianyidian.model.params.CarrinfoListModel;
import com.obdavel.xianyidian.model.params.CarrinfoListModel.Carrinfo;
import com.obdavel.xianyidian.model.params.StationBatchListModel;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.model.params.StationListModel;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationMapModelImpl implements IStationMapModel
{
    /**
     * Last station list read from the stored cache or received from the network; getStationList
     * returns it as soon as it holds at least one site.
     */
    private StationListModel stationList;
    /**
     * Starts empty rather than null, so the emptiness checks in the getters decide whether the
     * stored cache must be read.
     */
    private List<Carrinfo> carriers;
    /**
     * Receives loaded data; only the station-list paths check it for null before use.
     */
    private Callback callBack;
    /**
     * Set by getStationList before a load starts and cleared in both outcomes of the network
     * request, so a call made meanwhile returns null instead of starting a second load.
     */
    private boolean loadingStations;

    public StationMapModelImpl(Callback callBack)
    {
        carriers = new ArrayList<Carrinfo>();

        this.callBack = callBack;
    }

    @Override
    public List<Carrinfo> getCarriers()
    {
        // Once the list is in memory no network refresh is started; only a call that finds the
        // list empty reaches the loader.
        if (!carriers.isEmpty())
            return carriers;

        CarrinfoListModel carrinfoCache = (CarrinfoListModel) DBUtil.getCache("K_CACHE_KEY_CARRINFO");
        // With nothing stored the caller gets null and has to ask again after the network load has
        // saved the list to the cache.
        if (carrinfoCache == null || carrinfoCache.lists == null || carrinfoCache.lists.isEmpty())
        {
            loadCarrierInfo();
            return null;
        }

        carriers = carrinfoCache.lists;

        // Stored data is returned straight away, while a fresh list is still fetched in the
        // background to update the cache.
        loadCarrierInfo();

        return carriers;
    }

    @Override
    public List<Carrinfo> getCachedCarriers()
    {
        if (!carriers.isEmpty())
            return carriers;

        CarrinfoListModel carrinfoCache = (CarrinfoListModel) DBUtil.getCache("K_CACHE_KEY_CARRINFO");
        // Unlike getCarriers, an empty stored cache yields an empty list, never null, and no
        // network request is made.
        if (carrinfoCache == null || carrinfoCache.lists == null || carrinfoCache.lists.isEmpty())
            return new ArrayList<Carrinfo>();

        carriers = carrinfoCache.lists;
        return carriers;
    }

    @Override
    public boolean isLoadingStations()
    {
        return loadingStations;
    }

    @Override
    public void loadStationCache()
    {
        // Replaces the in-memory list with whatever is stored, including null when nothing is
        // stored.
        stationList = (StationListModel) DBUtil.getCache("K_CACHE_KEY_STATIONALL");
    }

    /**
     * getCarriers is called only to start its background refresh and its return value is dropped;
     * carriers then land only in the cache, while the two banner loads report through the
     * callback.
     */
    @Override
    public void requestData()
    {
        // 运营商、顶部广告、弹出广告
        getCarriers();
        loadTopBanner();
        loadBanners();
    }

    @Override
    public List<Carrinfo> getCarrinfoList()
    {
        return getCachedCarriers();
    }

    @Override
    public boolean isLoading()
    {
        return isLoadingStations();
    }

    @Override
    public void refreshStations()
    {
        // 空闲桩数由 RefreshFreeStationService 写回站点缓存，重读缓存后重绘地图
        loadStationCache();
        // The callback fires only when something is stored; an empty cache leaves the map as it
        // is.
        if (stationList != null && callBack != null)
            callBack.onStationListLoaded(stationList);
    }

    @Override
    public StationListModel getStationList()
    {
        if (stationList != null && stationList.site_lists != null && !stationList.site_lists.isEmpty())
            return stationList;

        // A request is already running, so the caller gets null and must rely on
        // onStationListLoaded instead.
        if (loadingStations)
        {
            Logger.debug("Is getting station data...");
            return null;
        }

        loadingStations = true;

        // The load is asynchronous, so the value returned below is the list as it stood before it,
        // often null or empty; the real result arrives through the callback.
        loadStationListRemote();

        return stationList;
    }

    private void loadStationListRemote()
    {
        // The stored list is read on a new thread so the database access stays off the main
        // thread; the result is switched back to the main thread before any callback runs.
        Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .flatMap(new Function()
                {
                    @Override
                    public Object apply(Object o) throws Exception
                    {
                        return loadCachedStationList((String) o);
                    }

                    public ObservableSource<StationListModel> loadCachedStationList(String s) throws Exception
                    {
                        StationListModel stationListCache = (StationListModel) DBUtil.getCache("K_CACHE_KEY_STATIONALL");
                        // A missing cache goes to onError, which logs and then loads the full list
                        // through refreshStationList.
                        if (stationListCache == null)
                        {
                            return Observable.error(new Exception("Load station failed."));
                        }

                        return Observable.just(stationListCache);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d)
                    {

                    }

                    @Override
                    public void onNext(Object stationListModel)
                    {
                        handleStationList((StationListModel) stationListModel);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Logger.error(e.getMessage());
                        refreshStationList(null);
                    }

                    @Override
                    public void onComplete()
                    {

                    }

                    // The stored list becomes the current list before refreshStationList draws it
                    // and requests the newer data.
                    private void handleStationList(StationListModel stationListModel)
                    {
                        stationList = stationListModel;

                        refreshStationList(stationList);
                    }
                });
    }

    private void refreshStationList(final StationListModel model) {
        // A non-empty stored list is pushed to CarriersCache and drawn at once, so the map has
        // stations before the network answers.
        if (model != null && model.site_lists != null && !model.site_lists.isEmpty()) {
            CarriersCache.getInstance().setData(model);
            if (callBack != null)
                callBack.onStationListLoaded(model);
        }

        // Without a stored list the request sends version 0; otherwise it sends the saved station
        // version. For example, a stored list with saved version 12 sends 12, and currentVersion
        // keeps 12 for the comparison in onLoadEnd.
        int version = model == null || model.site_lists.size() == 0 ? 0 : SharedPreferenceUtils.getInstance().getStationVersion();
        final int currentVersion = version;
        StationListLoader loader = new StationListLoader();
        loader.setRequestParams(version);
        loader.setLoadListener(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object results) {
                StationListModel m = (StationListModel) results;
                // Only a non-empty reply is saved to the cache and kept in memory; a null or empty
                // reply leaves the earlier list in place.
                boolean received = m != null && m.site_lists != null && !m.site_lists.isEmpty();
                if (received) {
                    DBUtil.saveCache("K_CACHE_KEY_STATIONALL", m);
                    stationList = m;
                }

                // Runs only when a stored list was shown earlier and fresh data arrived. The
                // size-checked rebuild for the old list may queue a task, but the full rebuild for
                // the new list is queued after it, so its keywords are the ones kept.
                if (received && model != null && model.site_lists != null && !model.site_lists.isEmpty()) {
                    // The refresh time moves only when the reply's version is newer than the one
                    // sent: sent 12 and received 13 records it, received 12 does not.
                    if(m.version>currentVersion){
                        SharedPreferenceUtils.getInstance().setChinaSitesRefreshTime(System.currentTimeMillis());
                    }
                    CarriersCache.getInstance().setData(m); // need to refresh station data
                    stationList = m;
                    rebuildKeywordsIfChanged(model);
                    rebuildKeywords(m);
                }

                // With a stored list already drawn, the callback is not called again here and the
                // keyword table is checked against the fresh list, or the stored one when nothing
                // arrived. Otherwise this is the first load, and any non-null reply goes to the
                // callback, even one without sites.
                if (model != null && model.site_lists != null && model.site_lists.size() > 0) {
                    rebuildKeywordsIfChanged(received ? m : model);
                } else if (m != null) { // if current load request is the first time.
                    if (callBack != null)
                        callBack.onStationListLoaded(m);
                }
                // Cleared on every completed reply, so a later getStationList call can load again
                // if the list is still empty.
                loadingStations = false;
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.error("Load station data failed. errCode:" + errCode + ", erMsg");
                Logger.info(errMsg);
                loadingStations = false;
                // The failure toast appears only when no stored list was drawn beforehand, so a
                // failed refresh over stored data stays silent.
                if(model == null || (model != null && model.site_lists == null) || (model != null && model.site_lists != null && model.site_lists.isEmpty())){
                    ToastUtil.show("数据加载失败");
                }
            }
        });
        loader.reload();
    }

    /**
     * 站点关键字重建
     */
    private void rebuildKeywordsIfChanged(StationListModel datas)
    {
        // The table holds one row per station, so a row count that differs from the station count
        // counts as a change; equal counts skip the rebuild. For example, 120 rows against 121
        // stations deletes all rows and queues a new task.
        ArrayList<StationDetailModel> stations = (ArrayList<StationDetailModel>)datas.site_lists;
        LocalKeywordsDao localKeywordsDao = new LocalKeywordsDao();
        if(stations != null && stations.size() > 0)
        {
            int keywordsCnt = localKeywordsDao.queryAllKeywordsSum(); // 统计有多少关键字
            if(keywordsCnt != stations.size()) // 是否变化（如果不同则需要重建）
            {
                // 1.先删除旧关键字
                localKeywordsDao.deleteAllKeywords();
                // 2.重建
                LocalKeywordsSaveTask task = new LocalKeywordsSaveTask(stations);
                task.execute();
            }
        }
    }

    /**
     * 站点关键字重建
     */
    private void rebuildKeywords(StationListModel datas)
    {
        // Unlike rebuildKeywordsIfChanged, this rebuilds whenever the list has stations, whatever
        // the current row count.
        ArrayList<StationDetailModel> stations = (ArrayList<StationDetailModel>)datas.site_lists;
        LocalKeywordsDao localKeywordsDao = new LocalKeywordsDao();
        if(stations != null && stations.size() > 0)
        {
            int keywordsCnt = localKeywordsDao.queryAllKeywordsSum(); // 统计有多少关键字
            if(keywordsCnt != 0) // 已有关键字时先清空
            {
                // 1.先删除旧关键字
                localKeywordsDao.deleteAllKeywords();
            }
            // 2.重建
            LocalKeywordsSaveTask task = new LocalKeywordsSaveTask(stations);
            task.execute();
        }
    }


    /**
     * 当关键字变化时，重建关键字表
     */
    public class LocalKeywordsSaveTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * Stations to index, handed over by the caller.
         */
        private ArrayList<StationDetailModel> stations;
        /**
         * Rows built in doInBackground and written in one batch at the end.
         */
        private ArrayList<DBLocalKeywords> localKeywords;

        public LocalKeywordsSaveTask(ArrayList<StationDetailModel> stations)
        {
            this.stations = stations;
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            localKeywords = new ArrayList<DBLocalKeywords>();
            // Each station gives exactly one row of type 1, which keeps the row count equal to the
            // station count that rebuildKeywordsIfChanged compares.
            for(StationDetailModel station : stations){
                DBLocalKeywords localKeyword = new DBLocalKeywords();
                localKeyword.setType(1);
                // 站点ID
                if(station.station_id != null){
                    localKeyword.setStationId(station.station_id);
                }
                // 站点名称
                if(station.title != null)
                {
                    localKeyword.setName(station.title);
                    // 站点名称 全拼音与拼音缩写
                    String[] pinyinAndPinyinShort = PinyinUtil.cn2py(station.title); // 获取该站点名称拼音
                    localKeyword.setNamePingYin(pinyinAndPinyinShort[0]); // 站点全拼
                    localKeyword.setNamePingYinShort(pinyinAndPinyinShort[1]); // 站点拼音缩写
                }
                // 站点的经纬度
                localKeyword.setLongitude(station.geo.longitude);
                // Like the longitude above, the latitude is read from geo without a check, so each
                // station must carry a geo value.
                localKeyword.setLatitude(station.geo.latitude);
                // 加入待存列表
                localKeywords.add(localKeyword);
            }
            LocalKeywordsDao localKeywordsDao = new LocalKeywordsDao();
            // 几个重建任务先后排队时，只留最后一次的关键字，避免重复
            localKeywordsDao.deleteAllKeywords();
            localKeywordsDao.addKeywordsList(localKeywords);
            return null;
        }
    }

    @Override
    public void loadStationDetail(String stationId)
    {
        // Success and failure both end in onStationDetailLoaded unless a toast is shown instead.
        StationBatchinfo loader = new StationBatchinfo(stationId);
        loader.setLoadListener(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object results) {
                handleStationBatch(pageflag, (StationBatchListModel) results);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.info("Load station batch info failed. errCode:" + errCode + ", errMsg:" );
                Logger.info(errMsg);
                // An empty error message only shows a toast; otherwise the message is treated as a
                // JSON body, and a station found under its "data" array is still passed on.
                if(TextUtils.isEmpty(errMsg)){
                    ToastUtil.show("加载数据失败");
                } else {
                    StationDetailModel stationEntity = null;
                    try {
                        // Only the first element of "data" is used. Text that is not JSON, or an
                        // empty array as in {"data":[]}, throws a JSONException that is caught,
                        // and the callback below then receives null.
                        JSONObject jsonObject = new JSONObject(errMsg);
                        if(jsonObject.has("data")) {
                            JSONArray jsonArrayData = jsonObject.getJSONArray("data");
                            JSONObject jsonObjectData = jsonArrayData.getJSONObject(0);
                            if(jsonObjectData!=null){
                                Gson gson = new Gson() ;
                                stationEntity = gson.fromJson(jsonObjectData.toString(), StationDetailModel.class);
                            }
                        }
                    } catch (JSONException e) {
                    }
                    // Reached with null when "data" is absent or parsing failed, so
                    // onStationDetailLoaded must accept null.
                    callBack.onStationDetailLoaded(stationEntity);
                }
            }

            private void handleStationBatch(int pageflag, StationBatchListModel model)
            {
                // An empty reply is reported as a load failure; otherwise only the first entry is
                // passed on.
                if (model == null || model.list == null || model.list.isEmpty())
                {
                    ToastUtil.show("加载数据失败");
                    return;
                }

                callBack.onStationDetailLoaded(model.list.get(0));
            }
        });
        loader.reload();
    }

    @Override
    public void loadTopBanner()
    {
        // The request runs only when no banner is held in MemoryDataStore or its banurl is empty;
        // when one is held, nothing is reported to the callback here.
        Banner TopBanner = MemoryDataStore.getInstance().getBanner();
        if(TopBanner == null || TextUtils.isEmpty(TopBanner.banurl)){
            ActivitiesLoader loader = new ActivitiesLoader(2);
            loader.load(new LoaderListener(){

                @Override
                public void onLoadEnd(int pageflag, Object results)
                {
                    handleTopBanner(pageflag, (BannerModel)results);
                }

                private void handleTopBanner(int pageflag, BannerModel results)
                {
                    if (results == null || results.lists == null || results.lists.size() == 0)
                    {
                        return;
                    }

                    // Only the first banner of the reply is used; a null entry is dropped without
                    // notice.
                    Banner banner = results.lists.get(0);
                    if (banner == null)
                        return;

                    callBack.onBannerLoaded(banner);
                }

                @Override
                public void onLoadError(int pageflag, int errCode, String errMsg)
                {
                    // Failures are only logged, and the top banner is left out.
                    Logger.debug("Load top banner data failed, errCode :" + errCode + ", errMsg:");
                    Logger.info(errMsg);
                }
            });
        }
    }

    @Override
    public void loadBanners()
    {
        // Fetched on every call, with no cache check; the whole reply reaches the callback only
        // when its list has at least one entry, and errors are ignored.
        ActivitiesLoader loader = new ActivitiesLoader(3);
        loader.load(new LoaderListener(){
            @Override
            public void onLoadEnd(int pageflag, Object results)
            {
                handleBanners(pageflag, (BannerModel) results);
            }

            private void handleBanners(int pageflag, BannerModel results)
            {
                if (results == null || results.lists == null || results.lists.size() == 0)
                    return;

                callBack.onPopupBannersLoaded(results);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg)
            {

            }
        });
    }

    private void loadCarrierInfo()
    {
        CarrinfoLoader loader = new CarrinfoLoader();
        loader.load(new LoaderListener() {

            @Override
            public void onLoadEnd(int pageflag, Object results) {
                handleCarrierInfo(pageflag, (CarrinfoListModel) results);
            }

            private void handleCarrierInfo(int pageflag, CarrinfoListModel model) {
                // An empty reply leaves the stored cache untouched, so earlier data is kept.
                if (model == null || model.lists == null || model.lists.size() <= 0){
                    return;
                }

                DBUtil.saveCache("K_CACHE_KEY_CARRINFO", model);

                // carriers is never null here, so the in-memory list keeps its value; the freshly
                // saved cache reaches memory when a later getter finds that list empty.
                carriers = carriers == null ? model.lists : carriers;

                // Both icon variants of each carrier are fetched ahead of use with the shared
                // carrier logo options; the empty listener ignores the result.
                for (Carrinfo carrier : model.lists) {
                    if (!TextUtils.isEmpty(carrier.icon_light))
                        ImageLoader.getInstance().loadImage(carrier.icon_light, LoadImageOptions.mCarrierLogoOption, new SimpleImageLoadingListener());

                    if (!TextUtils.isEmpty(carrier.icon_dim))
                        ImageLoader.getInstance().loadImage(carrier.icon_dim, LoadImageOptions.mCarrierLogoOption, new SimpleImageLoadingListener());
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {

            }
        });
    }
}
