/*
 * Lets the user find a charging station or a place and reports the choice to the rest of the app.
 * Typing searches a local keyword table for stations on every edit, and an empty box shows saved
 * search history instead. The keyboard's search action geocodes the text within the current city
 * with the Baidu GeoCoder, whose answer arrives in onGetGeoCodeResult. Picking a station, or a
 * successful geocode, goes through select. select saves the name to history, posts a
 * SearchResultEvent on EventBus and closes the activity. Picking a history row only puts its name
 * back into the box, which runs the station search again.
 */
package com.obdavel.xianyidian.module.pilemap.map;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.data.database.dao.LocalKeywordsDao;
import com.obdavel.xianyidian.data.database.dao.SearchHistoryDao;
import com.obdavel.xianyidian.data.database.model.DBLocalKeywords;
import com.obdavel.xianyidian.data.database.model.DBSearchHistory;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.model.event.SearchResultEvent;
import com.obdavel.xianyidian.model.params.PointInfo;
import com.obdavel.xianyidian.model.params.SearchEntity;
import com.obdavel.xianyidian.module.pilemap.adapter.SearchHistoryAdapter;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索站点（本地关键字库）或地点（地理编码），选中后发出 SearchResultEvent
 */
@ContentView(R.layout.activity_search)
public class SearchActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    private EditText etSearch;
    private ListView lvSearch;

    /**
     * Read from the IS_MAP extra, defaulting to true, and copied onto every point that select
     * posts.
     */
    private boolean isMap;
    /**
     * Handed to the adapter by reference. showHistory and search refill it in place instead of
     * replacing it, so the adapter works on the same list.
     */
    private ArrayList<SearchEntity> entities = new ArrayList<>();
    /** 站点搜索结果的位置，与 entities 一一对应；显示历史时为空 */
    private List<PointInfo> points = new ArrayList<>();
    private SearchHistoryAdapter adapter;
    private GeoCoder geoCoder;
    /**
     * Text of the last geocode request. The geocode result carries only coordinates, and select
     * needs a name for history.
     */
    private String geoKeyword;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        isMap = getIntent().getBooleanExtra("IS_MAP", true);
        etSearch = findViewById(R.id.et_search);
        lvSearch = findViewById(R.id.lv_search);
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSearchItemClick(position);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.finishActivity(mActivity);
            }
        });
        adapter = new SearchHistoryAdapter(this, entities, true);
        lvSearch.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke queries the keyword table. Trimming makes
                // whitespace-only input count as empty, which shows history.
                search(s.toString().trim());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for any other action leaves
                // it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchPlace(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        // Created once here and released in onDestroy.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        showHistory();
    }

    private void showHistory() {
        entities.clear();
        points.clear();
        // History rows get type 2 and no entry in points; onSearchItemClick uses this to tell them
        // apart from station rows.
        List<DBSearchHistory> histories = new SearchHistoryDao().querySearchHistory();
        if (histories != null) {
            for (DBSearchHistory history : histories) {
                SearchEntity entity = new SearchEntity();
                entity.type = 2;
                entity.name = history.name;
                entity.address = history.address;
                entities.add(entity);
            }
        }
        adapter.updateClearOption(true, "无搜索记录");
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            showHistory();
            return;
        }
        // Both lists are cleared and filled together, so index i of points belongs to index i of
        // entities.
        entities.clear();
        points.clear();
        List<DBLocalKeywords> stations = new LocalKeywordsDao().queryStationByKeywords(keyword);
        if (stations != null) {
            for (DBLocalKeywords station : stations) {
                SearchEntity entity = new SearchEntity();
                // Station rows are type 1, and each gets a PointInfo at the same index holding the
                // station id and coordinates.
                entity.type = 1;
                entity.name = station.getName();
                entities.add(entity);
                PointInfo point = new PointInfo();
                point.station_id = station.getStationId();
                point.latitude = station.getLatitude();
                point.longitude = station.getLongitude();
                points.add(point);
            }
        }
        // 没有匹配站点时提示按搜索键查找地点
        adapter.updateClearOption(entities.isEmpty(), "没有匹配的站点，按搜索键查找地点");
    }

    private void searchPlace(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        geoKeyword = keyword;
        BDLocation location = MemoryDataStore.getInstance().getDbLocation();
        // With no known location, or no city in it, an empty city string is passed along with the
        // keyword.
        String city = location == null || location.getCity() == null ? "" : location.getCity();
        // The request is answered asynchronously through onGetGeoCodeResult, the listener
        // registered in onBindView.
        geoCoder.geocode(new GeoCodeOption().city(city).address(keyword));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result, any error code or a missing location shows the not-found toast and leaves
        // the activity open.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getLocation() == null) {
            ToastUtil.show("未找到该地点");
            return;
        }
        PointInfo point = new PointInfo();
        // A geocoded place is marked type 1 and carries only coordinates, with no station id.
        point.type = 1;
        point.latitude = result.getLocation().latitude;
        point.longitude = result.getLocation().longitude;
        select(point, geoKeyword);
    }

    /**
     * Only forward geocoding is requested, so this callback has nothing to do.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    }

    private void onSearchItemClick(int position) {
        Object item = adapter.getItem(position);
        // Any item that is not a SearchEntity is handled as the clear row. It deletes history only
        // while history is showing, recognised by points being empty while entities is not.
        if (!(item instanceof SearchEntity)) {
            // 清空历史一行
            if (points.isEmpty() && !entities.isEmpty()) {
                new SearchHistoryDao().deleteAllSearchHistory();
                showHistory();
            }
            return;
        }
        SearchEntity entity = (SearchEntity) item;
        // A history row refills the search box, which fires the TextWatcher and a new station
        // search; the cursor then moves to the end of the text.
        if (entity.type == 2) {
            etSearch.setText(entity.name);
            etSearch.setSelection(etSearch.length());
        } else {
            // A station row takes the coordinates stored at the same index in points.
            select(points.get(position), entity.name);
        }
    }

    private void select(PointInfo point, String name) {
        // Only the name is saved, with type 2, so a history entry created here has no address.
        DBSearchHistory history = new DBSearchHistory();
        history.name = name;
        history.type = 2;
        new SearchHistoryDao().addSearchHistory(history);
        point.isMap = isMap;
        // The event is posted before finish, so subscribers get the point while this activity
        // closes.
        EventBus.getDefault().post(new SearchResultEvent(point));
        ActivityUtil.finishActivity(mActivity);
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before onBindView created the geocoder. destroy
        // releases the geocoder.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        super.onDestroy();
    }
}
