/*
 * Lets the user type a place name, shows map suggestions for it, and returns the picked place to
 * the caller. Each text change clears the list and, when the text is not empty, sends a suggestion
 * request. The result listener turns each suggestion that has a coordinate into a location entity
 * in the shared locations list. A handler then hands that list to the adapter. Tapping a row saves
 * it to search history and finishes with the entity as the result.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.database.dao.RoadplanSearchHistoryDAO;
import com.obdavel.xianyidian.model.params.RoadPlanLocationEntity;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.module.roadplan.adapter.RoadPlanSearchLocationAdapter;

import java.util.ArrayList;
import java.util.List;

public class RoadPlanSearchLocationActivity extends YdBaseActivity {
    @BindView(R.id.lv_search)
    ListView lvSearch;
    @BindView(R.id.searchkey)
    EditText searchkey;
    @BindView(R.id.delete_image_view)
    ImageView deleteImageView;
    @BindView(R.id.iv_search_back)
    TextView ivSearchBack;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Created in initComponents and released in onDestroy; every suggestion request goes through
     * it.
     */
    private SuggestionSearch suggestionSearch;
    /**
     * Shared by the suggestion listener, the text watcher and the item click handler; row
     * positions from the list view are read straight from it, so its order must match what the
     * adapter shows.
     */
    private List<RoadPlanLocationEntity> locations = new ArrayList<>();
    private RoadPlanSearchLocationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roadplan_search_location);
        ButterKnife.bind(this);
        initComponents();
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        suggestionSearch.destroy();
        super.onDestroy();
    }
    @OnClick({R.id.iv_search_back,R.id.delete_image_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.delete_image_view:
                // Clearing the text goes through the text watcher, which empties the list and
                // hides this button.
                searchkey.setText("");
                break;
        }
    }

    /**
     * Built while the activity is constructed, so the adapter is updated on that thread's looper;
     * the message carries no data and only signals that locations is ready.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adapter.setItems(locations);
        }
    };

    private void initComponents() {
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // The list is emptied before the null check, so a missing result leaves no old
                // rows behind; in that case no message is sent and the adapter is not refreshed
                // from here.
                locations.clear();
                if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                    return;
                }
                List<SuggestionResult.SuggestionInfo> suggestionInfos = suggestionResult.getAllSuggestions();
                for (int i = 0; i < suggestionInfos.size(); i++) {
                    RoadPlanLocationEntity entity = new RoadPlanLocationEntity();
                    SuggestionResult.SuggestionInfo suggestionInfo = suggestionInfos.get(i);
                    if (suggestionInfo == null) continue;

                    // The name falls back from city plus district, joined with no separator (city
                    // "A" and district "B" give "AB"), to whichever one is present; with neither,
                    // baiduName keeps its default.
                    if (!TextUtils.isEmpty(suggestionInfo.city) && !TextUtils.isEmpty(suggestionInfo.district)) {
                        entity.baiduName = suggestionInfo.city + suggestionInfo.district;
                    } else if (!TextUtils.isEmpty(suggestionInfo.city)) {
                        entity.baiduName = suggestionInfo.city;
                    } else if (!TextUtils.isEmpty(suggestionInfo.district)) {
                        entity.baiduName = suggestionInfo.district;
                    }
                    if (!TextUtils.isEmpty(suggestionInfo.key)) {
                        entity.address = suggestionInfo.key;
                    }
                    // Suggestions without a coordinate are skipped, so the list holds only places
                    // with a position.
                    if (suggestionInfo.pt != null) {
                        if (!TextUtils.isEmpty(String.valueOf(suggestionInfo.pt.latitude))) {
                            entity.latitude = suggestionInfo.pt.latitude;
                        }
                        if (!TextUtils.isEmpty(String.valueOf(suggestionInfo.pt.longitude))) {
                            entity.longitude = suggestionInfo.pt.longitude;
                        }
                        locations.add(entity);
                    }
                }
                // The update goes through the handler rather than touching the adapter from this
                // callback.
                resultHandler.sendEmptyMessage(0);
            }
        });
        searchkey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // Every keystroke empties the current rows at once, so results for the old text
                // are not shown while the new request is pending.
                locations.clear();
                adapter.notifyDataSetChanged();
                if (cs.length() <= 0) {
                    deleteImageView.setVisibility(View.INVISIBLE);
                } else {
                    deleteImageView.setVisibility(View.VISIBLE);
                    // An empty city is passed, so the request is driven by the keyword alone.
                    suggestionSearch
                            .requestSuggestion((new SuggestionSearchOption())
                                    .keyword(cs.toString()).city(
                                            ""));
                }

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexing locations by the clicked position relies on the adapter showing the
                // same entries in the same order.
                RoadPlanLocationEntity entity = locations.get(position);

                // History is written before returning; the entity travels under the key
                // RoadPlanLocationEntity, which the caller must read with that same key.
                saveSearchHistory(entity);
                Intent intent = new Intent();
                intent.putExtra("RoadPlanLocationEntity", entity);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initAdapter() {
        adapter = new RoadPlanSearchLocationAdapter(this);
        lvSearch.setAdapter(adapter);
    }

    private void saveSearchHistory(RoadPlanLocationEntity entity) {
        RoadplanSearchHistoryDAO dao = new RoadplanSearchHistoryDAO(this);
        // A new DAO is built for each save, and the entity is converted to its history form before
        // insertion.
        dao.insert(entity.toDBHistory());
    }
}
