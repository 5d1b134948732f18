/*
 * Builds and caches Baidu map marker icons for stations in a normal size and a selected size,
 * keyed either by an icon URL or by a fixed key. A lazily made singleton preloads default online,
 * offline and not-working icons. getBitmapDescriptor and getSelectBitmapDescriptor pick a URL from
 * the carrier cache using op_state and is_online. They return the cached icon when there is one;
 * otherwise they start an async download through loadBitmapDescriptor and return a default icon
 * until that download finishes. A separate pair of maps holds icons for preferential stations, and
 * setPreferentialModel fills them.
 */
package com.obdavel.xianyidian.common.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.cache.CarriersCache;
import com.obdavel.xianyidian.model.params.PreferentialStationsModel;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.presenter.app.YdApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载显示的图标
 */

public class BitmapDescriptorUtil {

    private final String DEFAULTKEY = "defaultkey";
    private final String NOTWORKKEY = "notwork";
    private final String ONLINE = "online";
    private final String OFFLINE = "offline";

    /**
     * The field is volatile so that a thread reading instance outside the lock in getInstance sees
     * a fully constructed object.
     */
    private static volatile BitmapDescriptorUtil instance;

    /**
     * Holds normal-size icons keyed by URL or by ONLINE, OFFLINE or NOTWORKKEY. selectCache holds
     * the same keys at the selected size, because the download callback and the constructor fill
     * both maps together.
     */
    private Map<String, BitmapDescriptor> cache ;
    private Map<String, BitmapDescriptor> selectCache ;
    /**
     * Preferential icons are keyed by image URL, and only setPreferentialModel fills these two
     * maps.
     */
    private Map<String, BitmapDescriptor> preferentialCache ;
    private Map<String, BitmapDescriptor> preferentialSelectCache ;
    /**
     * Holds the last model passed to setPreferentialModel, even when that model is null or empty,
     * and getActiveUrl searches it.
     */
    private PreferentialStationsModel preferentialModel;

    private BitmapDescriptorUtil(){
        cache = new HashMap<>();
        selectCache = new HashMap<>();
        preferentialCache = new HashMap<>();
        preferentialSelectCache = new HashMap<>();


        CarriersCache carrierCache = CarriersCache.getInstance();
        // Normal icons are scaled with factor 12f and selected icons with 11f. The not-working
        // icon comes from the carrier cache's unable pin rather than a fixed drawable.
        cache.put(ONLINE, BitmapDescriptorFactory.fromBitmap(MapBitmapUtils.loadScaleBitmap(YdApplication.getAppContext().getResources(), R.drawable.default_poi_online,12f)));
        cache.put(OFFLINE, BitmapDescriptorFactory.fromBitmap(MapBitmapUtils.loadScaleBitmap(YdApplication.getAppContext().getResources(), R.drawable.default_poi_offline,12f)));
        cache.put(NOTWORKKEY, BitmapDescriptorFactory.fromBitmap(MapBitmapUtils.loadScaleBitmap(YdApplication.getAppContext().getResources(), carrierCache.getUnablePin(), 12f)));

        selectCache.put(ONLINE, BitmapDescriptorFactory.fromBitmap(MapBitmapUtils.loadScaleBitmap(YdApplication.getAppContext().getResources(), R.drawable.default_poi_online, 11f)));
        selectCache.put(OFFLINE, BitmapDescriptorFactory.fromBitmap(MapBitmapUtils.loadScaleBitmap(YdApplication.getAppContext().getResources(), R.drawable.default_poi_offline, 11f)));
        selectCache.put(NOTWORKKEY, BitmapDescriptorFactory.fromBitmap(MapBitmapUtils.loadScaleBitmap(YdApplication.getAppContext().getResources(), carrierCache.getUnablePin(), 11f)));
    }

    /**
     * In this double-checked locking, the outer check skips the lock once the instance exists. The
     * inner check stops two threads that both saw null from each building an instance.
     */
    public static BitmapDescriptorUtil getInstance(){
        if (instance == null) {
            synchronized (BitmapDescriptorUtil.class) {
                if (instance == null) {
                    instance = new BitmapDescriptorUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Downloads each item's image synchronously, so the caller blocks per item. An item whose
     * bitmap is null gets no entry, and getPreferentialBitmapDescriptor later falls back to the
     * online default for it. The method returns false only for a null model or a null or empty
     * list, and returns true even if every download failed.
     */
    public boolean setPreferentialModel(PreferentialStationsModel model){
        preferentialModel = model;
        if(preferentialModel == null || preferentialModel.lists == null || preferentialModel.lists.isEmpty()){
           return false;
        }
        for(PreferentialStationsModel.PreferentialStationItem item : preferentialModel.lists){
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(item.url, LoadImageOptions.mCarrierLogoOption);
            if(bitmap == null){
                continue;
            }
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapBitmapUtils.scaleBitmap(bitmap,12f));
            preferentialCache.put(item.url,bitmapDescriptor);
            BitmapDescriptor selecteDescriptor = BitmapDescriptorFactory.fromBitmap(MapBitmapUtils.scaleBitmap(bitmap,11f));
            preferentialSelectCache.put(item.url,selecteDescriptor);
        }
        return true;
    }

    /**
     * Scans items in list order and returns the url of the first item whose id list contains
     * stationID. It returns null when nothing matches or there is no model.
     */
    private String getActiveUrl(String stationID){
        if(preferentialModel == null || preferentialModel.lists == null || preferentialModel.lists.isEmpty()){
            return null;
        }
        for(PreferentialStationsModel.PreferentialStationItem item : preferentialModel.lists){
            for(String id : item.id){
                if(id.equals(stationID)){
                    return item.url;
                }
            }
        }
        return null;
    }

    /**
     * Looks up a URL only when op_state is empty; otherwise url stays "" and nothing is loaded. A
     * download starts only for a non-empty URL that cache does not hold yet. The callback runs
     * later, so the caller never sees the new icon on this call. Failures and cancels store
     * nothing, so a later lookup simply tries again.
     */
    public void loadBitmapDescriptor(final StationDetailModel stationDetailModel){
        String url = "";

        if( TextUtils.isEmpty(stationDetailModel.op_state)){
            if(stationDetailModel.is_online == 1){
                url = CarriersCache.getInstance().getOnlinePoiUrl(stationDetailModel.carrier_id);
            }else {
                url = CarriersCache.getInstance().getOfflinePoiUrl(stationDetailModel.carrier_id);
            }
        }

        if(!TextUtils.isEmpty(url) && !cache.containsKey(url)){
            ImageLoader.getInstance().loadImage(url, LoadImageOptions.mCarrierLogoOption, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // On success, both sizes are stored under the URI the loader reports, so cache
                    // and selectCache gain the key together.
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapBitmapUtils.scaleBitmap(loadedImage, 12f));
                    cache.put(imageUri, bitmapDescriptor);
                    BitmapDescriptor selecteDescriptor = BitmapDescriptorFactory.fromBitmap(MapBitmapUtils.scaleBitmap(loadedImage,
                            11f));
                    selectCache.put(imageUri, selecteDescriptor);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }

    public BitmapDescriptor getBitmapDescriptor(StationDetailModel stationDetailModel){
        BitmapDescriptor bitmapDescriptor;
        // Any non-empty op_state selects the not-working icon, whatever the value of is_online.
        if( TextUtils.isEmpty(stationDetailModel.op_state)){
            String url;
            if(stationDetailModel.is_online == 1){
                url = CarriersCache.getInstance().getOnlinePoiUrl(stationDetailModel.carrier_id);
            }else {
                url = CarriersCache.getInstance().getOfflinePoiUrl(stationDetailModel.carrier_id);
            }

            if(cache.containsKey(url)){
                // A key that is present with a null value falls back to the online default, even
                // for an offline station.
                bitmapDescriptor = cache.get(url) == null ? cache.get(ONLINE) : cache.get(url);
            }else{
                // Starts the async download and returns the online or offline default for now.
                // Once the download completes, later calls find the URL key and get the carrier
                // icon.
                loadBitmapDescriptor(stationDetailModel);
                bitmapDescriptor = stationDetailModel.is_online == 1 ?  cache.get(ONLINE) :  cache.get(OFFLINE);
            }
        }else{
            bitmapDescriptor = cache.get(NOTWORKKEY);
        }
        return bitmapDescriptor;
    }

    /**
     * This is a plain lookup that returns null for an unknown key, with no download and no
     * fallback. It is meant for keys such as those from getImgUrl.
     */
    public BitmapDescriptor getBitmapDescriptor(String url){
        return cache.get(url);
    }

    /**
     * Follows the same choice as getBitmapDescriptor but reads selectCache, so selected markers
     * use the 11f icons.
     */
    public BitmapDescriptor getSelectBitmapDescriptor(StationDetailModel stationDetailModel){
        BitmapDescriptor bitmapDescriptor;
        if(TextUtils.isEmpty(stationDetailModel.op_state)){
            String url;
            if(stationDetailModel.is_online == 1){
                url = CarriersCache.getInstance().getOnlinePoiUrl(stationDetailModel.carrier_id);
            }else{
                url = CarriersCache.getInstance().getOfflinePoiUrl(stationDetailModel.carrier_id);
            }
            if(selectCache.containsKey(url)){
                bitmapDescriptor = selectCache.get(url) == null ? selectCache.get(ONLINE) : selectCache.get(url);
            }else{
                loadBitmapDescriptor(stationDetailModel);
                bitmapDescriptor = stationDetailModel.is_online == 1 ?  selectCache.get(ONLINE) :  selectCache.get(OFFLINE);
            }
        }else{
            bitmapDescriptor = selectCache.get(NOTWORKKEY);
        }
        return bitmapDescriptor;
    }

    public BitmapDescriptor getSelectBitmapDescriptor(String url){
        return selectCache.get(url);
    }

    /**
     * Returns the key the station's icon is stored under: the carrier URL once selectCache has it,
     * otherwise ONLINE or OFFLINE, or NOTWORKKEY when op_state is set. For example, an online
     * station whose icon is still downloading yields "online", and getBitmapDescriptor(String)
     * then returns the default online icon.
     */
    public String getImgUrl(StationDetailModel stationDetailModel){
        String url;
        if( TextUtils.isEmpty(stationDetailModel.op_state)){
            if(stationDetailModel.is_online == 1){
                url = CarriersCache.getInstance().getOnlinePoiUrl(stationDetailModel.carrier_id);
            }else {
                url = CarriersCache.getInstance().getOfflinePoiUrl(stationDetailModel.carrier_id);
            }
            if(!selectCache.containsKey(url)){
                url = stationDetailModel.is_online == 1 ?  ONLINE :  OFFLINE;
            }
        }else{
            url = NOTWORKKEY;
        }
        return url;

    }

    /**
     * Uses the preferential icon for url when there is one, or else the online default. If both
     * are missing, it builds a fresh icon at 12f from the online drawable without caching it, so a
     * non-null result comes back.
     */
    public BitmapDescriptor getPreferentialBitmapDescriptor(String url){
        BitmapDescriptor bitmapDescriptor;
        if(preferentialCache.get(url) == null){
            bitmapDescriptor = cache.get(ONLINE);
        }else{
            bitmapDescriptor = preferentialCache.get(url);
        }
        if(bitmapDescriptor == null){
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapBitmapUtils.loadScaleBitmap(YdApplication.getAppContext().getResources(), R.drawable.default_poi_online,12f));
        }
        return bitmapDescriptor;
    }
}
