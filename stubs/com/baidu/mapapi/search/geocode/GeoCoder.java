package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;
import java.util.Random;

/**
 * Stand-in for the Baidu search SDK's GeoCoder (Baidu's geocoding servers are out of reach).
 * Answers on the main looper, computed from the request: an address is placed within about 5 km
 * of the area the location setting names (System property yd.location "lat,lng", default
 * Kunming), at a spot fixed by the city and address text; a point gets a plain address made of
 * its coordinates and no POIs.
 */
public class GeoCoder {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        if (TextUtils.isEmpty(option.address)) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            String[] centre = System.getProperty("yd.location", "25.0406,102.7129").split(",");
            Random spot = new Random((option.city + option.address).hashCode());
            result.location = new LatLng(Double.parseDouble(centre[0].trim()) + (spot.nextDouble() - 0.5) * 0.09,
                    Double.parseDouble(centre[1].trim()) + (spot.nextDouble() - 0.5) * 0.1);
        }
        main.post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.address = String.format(Locale.CHINA, "北纬%.4f°，东经%.4f°", option.location.latitude,
                option.location.longitude);
        main.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
