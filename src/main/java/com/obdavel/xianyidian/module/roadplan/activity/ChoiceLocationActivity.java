/*
 * Lets the user choose a road-plan location and returns it to the caller as a
 * RoadPlanLocationEntity extra under the key "RoadPlanLocationEntity", with RESULT_OK. The
 * candidates are saved home and company locations from UserCache, the device location from
 * MemoryDataStore, stored search history, and live results as the user types. Typing triggers a
 * suggestion search that replaces the shared searchResults list. Each load-more then runs a POI
 * city search whose pages are appended to that same list. When started with the "fromSetting"
 * extra, the common-location and history sections are hidden, so only searching and the device
 * location remain.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.DialogUtils;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.database.dao.RoadplanSearchHistoryDAO;
import com.obdavel.xianyidian.data.database.model.DBRoadplanSearchHistory;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.data.persistent.PreferencesUtil;
import com.obdavel.xianyidian.model.params.RoadPlanLocationEntity;
import com.obdavel.xianyidian.module.roadplan.adapter.RoadPlanLocationHistoryAdapter;
import com.obdavel.xianyidian.module.roadplan.adapter.RoadPlanSearchLocationAdapter;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@ContentView(R.layout.activity_choice_location)
public class ChoiceLocationActivity extends BaseActivity {
    public static final int TYPE_START = 1;
    public static final int TYPE_END = 2;
    public static final String FROM_TYPE = "FROM_TYPE";

    @BindView(R.id.common_location_home_detail)
    TextView commonLocationHomeDetail;
    @BindView(R.id.common_location_home)
    LinearLayout commonLocationHome;
    @BindView(R.id.common_location_company_detail)
    TextView commonLocationCompanyDetail;
    @BindView(R.id.common_location_company)
    LinearLayout commonLocationCompany;
    @BindView(R.id.common_location_layout)
    LinearLayout commonLocationLayout;
    @BindView(R.id.location_list_line)
    View locationListline;
    @BindView(R.id.location_list)
    ListView locationList;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_cancel)
    ImageView searchCancel;
    @BindView(R.id.info_layout)
    LinearLayout infoLayout;
    @BindView(R.id.search_location_list)
    LoadMoreListView searchLocationList;
    @BindView(R.id.my_location)
    LinearLayout myLocation;

    private View footerView;

    private RoadPlanLocationHistoryAdapter historyAdapter;
    private RoadPlanLocationEntity homeLocation, companyLocation;
    private List<DBRoadplanSearchHistory> historyList;

    private SuggestionSearch suggestionSearch;
    private RoadPlanSearchLocationAdapter searchAdapter;
    private List<RoadPlanLocationEntity> searchResults = new ArrayList<>();

    /**
     * Read once in initViews. When true, refreshHistory never loads, so historyList stays null for
     * the whole life of the screen.
     */
    private boolean fromSetting;
    private PoiSearch poiSearch = null;
    /**
     * POI search page index. It is reset to 0 on every text change and incremented after each
     * load-more request, so the first load-more after typing asks for page 0, the first.
     */
    private int pageNum;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("位置搜索");
    }

    /**
     * The order matters. The adapters from initViews and the services from initSearchServices are
     * used by the listeners. The footer from initFooter must exist before onResume calls
     * refreshHistory.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        initViews();
        initListeners();
        initSearchServices();
        initFooter();
    }

    /**
     * Common locations and history are reloaded every time the screen comes back into view. A
     * location just saved in CommonLocationSettingActivity therefore shows up without restarting
     * this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        homeLocation = UserCache.getInstance().getRoadPlanHomeLocation();
        companyLocation = UserCache.getInstance().getRoadPlanCompanyLocation();
        updateCommonLocations();
        refreshHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (suggestionSearch != null)
            suggestionSearch.destroy();
        if (poiSearch != null)
            poiSearch.destroy();
    }

    /**
     * When any activity started from here reports RESULT_OK, its location extra is passed on as
     * this screen's result and the screen closes. The data intent is expected to be non-null in
     * that case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtra("RoadPlanLocationEntity", data.getSerializableExtra("RoadPlanLocationEntity")));
            finish();
        }
    }

    @OnClick({R.id.back_img, R.id.common_location_home, R.id.common_location_company, R.id.search_cancel, R.id.my_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            // An unset home location opens the settings screen instead of returning a result. The
            // company branch below follows the same rule.
            case R.id.common_location_home:
                if (homeLocation == null) {
                    MobclickAgent.onEvent(this, "roadplan_common_setting_click");
                    StatisticsAgent.onEvent(this, "roadplan_common_setting_click");
                    ActivityUtil.startActivity(this, new Intent(this, CommonLocationSettingActivity.class));
                } else {
                    MobclickAgent.onEvent(this, "roadplan_common_click");
                    StatisticsAgent.onEvent(this, "roadplan_common_click");
                    setResult(RESULT_OK, new Intent().putExtra("RoadPlanLocationEntity", homeLocation));
                    finish();
                }
                break;
            case R.id.common_location_company:
                if (companyLocation == null) {
                    MobclickAgent.onEvent(this, "roadplan_common_setting_click");
                    StatisticsAgent.onEvent(this, "roadplan_common_setting_click");
                    ActivityUtil.startActivity(this, new Intent(this, CommonLocationSettingActivity.class));
                } else {
                    MobclickAgent.onEvent(this, "roadplan_common_click");
                    StatisticsAgent.onEvent(this, "roadplan_common_click");
                    setResult(RESULT_OK, new Intent().putExtra("RoadPlanLocationEntity", companyLocation));
                    finish();
                }
                break;
            case R.id.search_cancel:
                searchEdit.setText("");
                break;

            // This row is hidden in initViews when there is no device location, so the stored
            // location is expected to be present whenever it can be tapped.
            case R.id.my_location:
                MobclickAgent.onEvent(this, "roadplan_location_mylocation");
                StatisticsAgent.onEvent(this, "roadplan_location_mylocation");

                RoadPlanLocationEntity entity = RoadPlanLocationEntity.fromBDLocation(MemoryDataStore.getInstance().getDbLocation());
                entity.showName = "我的位置";
                setResult(RESULT_OK, new Intent().putExtra("RoadPlanLocationEntity", entity));
                finish();

                break;
        }
    }

    @OnItemClick(R.id.location_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position after the last history entry is the clear-history footer
        if (position == historyList.size())
            return;
        MobclickAgent.onEvent(this, "roadplan_location_history_click");
        StatisticsAgent.onEvent(this, "roadplan_location_history_click");
        setResult(RESULT_OK, new Intent().putExtra("RoadPlanLocationEntity", RoadPlanLocationEntity.fromDBHistory(historyList.get(position))));
        finish();
    }

    /**
     * Hiding the history list while fromSetting is true also keeps its item-click handler
     * unreachable, since that handler reads historyList.
     */
    private void initViews() {
        fromSetting = getIntent().getBooleanExtra("fromSetting", false);
        if (fromSetting) {
            commonLocationLayout.setVisibility(View.GONE);
            locationList.setVisibility(View.GONE);
            locationListline.setVisibility(View.INVISIBLE);
        }

        if (MemoryDataStore.getInstance().getDbLocation() == null)
            myLocation.setVisibility(View.GONE);

        historyAdapter = new RoadPlanLocationHistoryAdapter(this);
        locationList.setAdapter(historyAdapter);
        searchAdapter = new RoadPlanSearchLocationAdapter(this);
        searchLocationList.setAdapter(searchAdapter);
    }

    /**
     * The suggestion callback hands its results to the list through this handler rather than
     * setting them directly. The handler is created with the activity on the main thread, so
     * handleMessage runs there.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            searchAdapter.setItems(searchResults);
            searchLocationList.notifyLoadMoreEnd(true);
        }
    };

    private void initListeners() {
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // An empty box brings back the common-location and history panel. Any text
                // switches to the search list. The list is cleared on every keystroke and is
                // refilled by the suggestion callback.
                if (cs.length() <= 0) {
                    searchCancel.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.VISIBLE);
                    searchLocationList.setVisibility(View.GONE);
                    searchResults.clear();
                    searchAdapter.notifyDataSetChanged();
                } else {
                    searchCancel.setVisibility(View.VISIBLE);
                    infoLayout.setVisibility(View.GONE);
                    searchLocationList.setVisibility(View.VISIBLE);

                    searchResults.clear();
                    searchAdapter.notifyDataSetChanged();

                    // The suggestion search is limited to the city given by the search_city string
                    // resource. The POI search in onLoadMore uses the same city.
                    suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(cs.toString()).city(getString(R.string.search_city)));
                }

                pageNum = 0;
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        // Picking a search result records it in history before returning it, so it appears at the
        // top of the history list next time.
        searchLocationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                RoadPlanLocationEntity entity = (RoadPlanLocationEntity) adapterView.getAdapter().getItem(position);
                if (entity != null) {
                    saveSearchHistory(entity);
                    Intent intent = new Intent();
                    intent.putExtra("RoadPlanLocationEntity", entity);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        searchLocationList.setOnloadMoreListener(new LoadMoreListView.OnloadMoreListener() {
            @Override
            public void onLoadMore() {
                // The keyword is read from the box when load-more fires. The postfix increment
                // sends the current page and then advances. With pageNum at 0, the requests go out
                // as pages 0, 1, 2 and so on.
                poiSearch.searchInCity((new PoiCitySearchOption())
                        .city(getString(R.string.search_city))
                        .keyword(searchEdit.getText().toString())
                        .pageNum(pageNum++));
            }
        });
    }

    private void initSearchServices() {
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // The list is cleared first, so each suggestion response replaces earlier
                // suggestions and any appended POI pages. If the response or its list is null, the
                // list is left empty and no message is sent.
                searchResults.clear();
                if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                    List<SuggestionResult.SuggestionInfo> info_list = suggestionResult.getAllSuggestions();
                    for (int i = 0; i < info_list.size(); i++) {
                        RoadPlanLocationEntity entity = new RoadPlanLocationEntity();
                        SuggestionResult.SuggestionInfo info = info_list.get(i);
                        if (info == null)
                            continue;
                        // The display name joins city and district with no separator; city "A" and
                        // district "B" give "AB". If only one of them is present, that one is
                        // used.
                        if (!TextUtils.isEmpty(info.city) && !TextUtils.isEmpty(info.district))
                            entity.baiduName = info.city + info.district;
                        else if (!TextUtils.isEmpty(info.city))
                            entity.baiduName = info.city;
                        else if (!TextUtils.isEmpty(info.district))
                            entity.baiduName = info.district;
                        if (!TextUtils.isEmpty(info.key))
                            entity.address = info.key;
                        // Suggestions with no coordinate point are skipped entirely, because a
                        // location without a position cannot be returned.
                        if (info.pt != null) {
                            if (!TextUtils.isEmpty(String.valueOf(info.pt.latitude)))
                                entity.latitude = info.pt.latitude;
                            if (!TextUtils.isEmpty(String.valueOf(info.pt.longitude)))
                                entity.longitude = info.pt.longitude;
                        }else{
                            continue;
                        }
                        searchResults.add(entity);
                    }
                    uiHandler.sendEmptyMessage(0);
                }
            }
        });

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // A null result or RESULT_NOT_FOUND shows a "no more results" toast. It then
                // signals load-more end with false, the same flag used for other errors below.
                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    Toast.makeText(mActivity, "未找到更多结果", Toast.LENGTH_LONG).show();
                    searchLocationList.notifyLoadMoreEnd(false);
                } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // When the page has no POIs, the method returns without signalling load-more
                    // end.
                    List<PoiInfo> allPoi = result.getAllPoi();
                    if (allPoi == null || allPoi.size() == 0) return;
                    PoiInfo info = null;
                    int poiSize = allPoi.size();
                    // Each POI is appended to searchResults after the suggestions and earlier
                    // pages, so results build up across load-more calls. The mapping here puts the
                    // POI name into address and the POI address into baiduName. A null entry still
                    // adds an empty entity.
                    for (int i = 0; i < poiSize; i++) {
                        RoadPlanLocationEntity entity = new RoadPlanLocationEntity();
                        info = allPoi.get(i);
                        if (info != null) {
                            if (!TextUtils.isEmpty(info.name))
                                entity.address = info.name;
                            if (!TextUtils.isEmpty(info.address))
                                entity.baiduName = info.address;
                            if (!TextUtils.isEmpty(info.location.latitude + ""))
                                entity.latitude = info.location.latitude;
                            if (!TextUtils.isEmpty(info.location.longitude + ""))
                                entity.longitude = info.location.longitude;
                        }
                        searchResults.add(entity);
                    }
                    searchAdapter.notifyDataSetChanged();
                    searchLocationList.notifyLoadMoreEnd(true);
                } else {
                    searchLocationList.notifyLoadMoreEnd(false);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
    }

    /**
     * Unset locations show as blank text. Their click handlers then open the settings screen.
     */
    private void updateCommonLocations() {
        commonLocationHomeDetail.setText(homeLocation == null ? "" : homeLocation.address);
        commonLocationCompanyDetail.setText(companyLocation == null ? "" : companyLocation.address);
    }

    /**
     * Called on every resume. The footer is added only when none is attached, so repeated resumes
     * never stack a second clear-history footer. The footer is removed when there is no history.
     */
    private void refreshHistory() {
        if (fromSetting)
            return;
        RoadplanSearchHistoryDAO historyDAO = new RoadplanSearchHistoryDAO(this);
        historyList = historyDAO.query();
        historyAdapter.setItems(historyList);

        if (historyList == null || historyList.isEmpty()) {
            locationListline.setVisibility(View.INVISIBLE);
            locationList.removeFooterView(footerView);
        } else {
            locationListline.setVisibility(View.VISIBLE);
            if (locationList.getFooterViewsCount() == 0)
                locationList.addFooterView(footerView);
        }
    }

    /**
     * The null check means the footer and its click handler are created only once, even if this
     * method is called again.
     */
    private void initFooter() {
        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.footer_roadplan_history, null);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    historyList.clear();
                    historyAdapter.setItems(historyList);
                    locationList.removeFooterView(footerView);
                    RoadplanSearchHistoryDAO historyDAO = new RoadplanSearchHistoryDAO(mActivity);
                    historyDAO.clear();
                }
            });
        }
    }

    /**
     * Entries are matched by address. The first stored entry with the same address is deleted
     * before the new one is inserted. Re-picking a place therefore stores it again rather than
     * keeping a duplicate.
     */
    private void saveSearchHistory(RoadPlanLocationEntity entity) {
        RoadplanSearchHistoryDAO historyDAO = new RoadplanSearchHistoryDAO(this);
        if (historyList != null) {
            for (DBRoadplanSearchHistory sh : historyList) {
                if (sh.getAddress().equals(entity.address)) {
                    historyDAO.delete(sh);
                    break;
                }
            }
        }
        historyDAO.insert(entity.toDBHistory());
    }

    /**
     * A stored value of 0 (the default when the key is absent) means first visit. The flag is set
     * to 1 before the dialog is shown, so the guide appears at most once.
     */
    private void showGuideIfFirst() {
        int isFirst = PreferencesUtil.get().getInt("first_in_roadplan_choiceLocation_activity", 0);
        if (isFirst == 0) {
            PreferencesUtil.get().put("first_in_roadplan_choiceLocation_activity", 1);
            showGuideDialog();
        }
    }

    private void showGuideDialog() {
        DialogUtils.showRoadplanGuideStepDialog(this, 4, null);
    }


}
