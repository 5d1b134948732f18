package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Random;

/**
 * Stand-in for the Baidu search SDK's SuggestionSearch (Baidu's servers are out of reach).
 * Answers on the main looper with completions of the keyword (the keyword itself, then it
 * followed by 站, 路, 小区, 广场) in the given city (the location setting's city, 昆明市, when none
 * is given), each within about 5 km of the area the location setting names (System property
 * yd.location "lat,lng", default Kunming) at a spot fixed by city and text.
 */
public class SuggestionSearch {

    private static final String[] COMPLETIONS = {"", "站", "路", "小区", "广场"};

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        String city = TextUtils.isEmpty(option.city) ? "昆明市" : option.city;
        String[] centre = System.getProperty("yd.location", "25.0406,102.7129").split(",");
        for (String completion : TextUtils.isEmpty(option.keyword) ? new String[0] : COMPLETIONS) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = option.keyword + completion;
            info.city = city;
            info.district = "";
            Random spot = new Random((city + info.key).hashCode());
            info.pt = new LatLng(Double.parseDouble(centre[0].trim()) + (spot.nextDouble() - 0.5) * 0.09,
                    Double.parseDouble(centre[1].trim()) + (spot.nextDouble() - 0.5) * 0.1);
            result.suggestions.add(info);
        }
        if (result.suggestions.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        main.post(() -> {
            if (listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
