package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Random;

/**
 * Stand-in for the Baidu search SDK's PoiSearch (Baidu's place servers are out of reach).
 * Answers on the main looper with places made from the keyword and city: 15 of them in pages of
 * 10, named after the keyword, within about 5 km of the area the location setting names (System
 * property yd.location "lat,lng", default Kunming) at spots fixed by city, keyword and rank.
 * A page past the last, or an empty keyword, is RESULT_NOT_FOUND.
 */
public class PoiSearch {

    private static final int PAGE_CAPACITY = 10;
    private static final int TOTAL = 15;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final PoiResult result = new PoiResult();
        String[] centre = System.getProperty("yd.location", "25.0406,102.7129").split(",");
        for (int i = option.pageNum * PAGE_CAPACITY; i < Math.min(TOTAL, (option.pageNum + 1) * PAGE_CAPACITY)
                && !TextUtils.isEmpty(option.keyword); i++) {
            Random spot = new Random((option.city + option.keyword + i).hashCode());
            PoiInfo poi = new PoiInfo();
            poi.name = i == 0 ? option.keyword : option.keyword + "(" + (i + 1) + ")";
            poi.address = option.city + option.keyword + "附近";
            poi.location = new LatLng(Double.parseDouble(centre[0].trim()) + (spot.nextDouble() - 0.5) * 0.09,
                    Double.parseDouble(centre[1].trim()) + (spot.nextDouble() - 0.5) * 0.1);
            result.pois.add(poi);
        }
        if (result.pois.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        main.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
