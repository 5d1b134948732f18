/*
 * Searches a paged list of community items and shows them in a load-more list, optionally narrowed
 * by one of four tabs. The screen can start from an area passed in the intent, or from text
 * submitted with the keyboard's search action. Every query, tab switch and load-more request goes
 * through loadData, which prefers typed text over area over loading everything, then adds the tab
 * filter. Rows from every page pile up in the shared results list, and only the load callback
 * advances the page field. A new search or tab switch must reset page to 1 and clear results
 * before loading, or old rows would stay in the list.
 */
package com.obdavel.xianyidian.module.services.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.data.network.loader.EclubDataLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.model.params.CommunityModel;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.module.services.adapter.EclubAdapter;

import java.util.ArrayList;
import java.util.List;

public class EclubSearchActivity extends YdBaseActivity {
    private EditText searchEdit;
    private TextView cancelView;
    private TextView tab1View, tab2View, tab3View, tab4View;
    private LoadMoreListView listView;
    private TextView resultTipView, noDataTipView;
    private EclubAdapter adapter;
    private LinearLayout resultLayout, noDataLayout;
    private String area;
    /**
     * Holds the rows of every page loaded so far for the current query and tab. The load callback
     * appends to it and hands this same list to the adapter, so resets clear it in place and then
     * notify the adapter.
     */
    private List<CommunityModel.CommunityItemModel> results = new ArrayList<>();
    /**
     * 0 means no tab filter: loadData calls getTabData only for indexes 1 to 3, which match the
     * second to fourth tab views.
     */
    private int tabIndex = 0;
    /**
     * Next page to request, starting at 1. It moves forward only after a response of at least 10
     * items, so a short page or a failed one is requested again by the next load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eclub_search);
        // initComponents must run first, because initData can call loadData straight away and that
        // needs the views found there.
        initComponents();
        initData();
        initListeners();
    }

    private void initComponents() {
        searchEdit = (EditText) findViewById(R.id.eclub_search_edit);
        cancelView = (TextView) findViewById(R.id.eclub_search_cancel);
        tab1View = (TextView) findViewById(R.id.eclub_tab_1);
        tab2View = (TextView) findViewById(R.id.eclub_tab_2);
        tab3View = (TextView) findViewById(R.id.eclub_tab_3);
        tab4View = (TextView) findViewById(R.id.eclub_tab_4);
        resultLayout= (LinearLayout) findViewById(R.id.eclub_search_result_layout);
        noDataLayout = (LinearLayout) findViewById(R.id.eclub_search_nodata_layout);
        listView = (LoadMoreListView) findViewById(R.id.eclub_search_listview);
        resultTipView = (TextView) findViewById(R.id.eclub_search_result_tip);
        noDataTipView= (TextView) findViewById(R.id.eclub_search_nodata_tip);
        this.commonDialog = new ProgressDialog(this);
    }

    private void initData() {
        // The first tab starts highlighted to match tabIndex 0.
        tab1View.setTextColor(getResources().getColor(R.color.bg_1));
        area = getIntent().getStringExtra("area");

        adapter = new EclubAdapter(this);
        listView.setAdapter(adapter);
        // Stays invisible until a load finishes or fails. With no area in the intent, nothing
        // loads until the user searches.
        listView.setVisibility(View.INVISIBLE);

        // An area from the intent starts a load at once with no search text, so loadData takes its
        // area branch.
        if(!TextUtils.isEmpty(area)){
            loadData(page, area, null);
        }
    }

    private void initListeners() {
        cancelView.setOnClickListener(tabClickListener);
        tab1View.setOnClickListener(tabClickListener);
        tab2View.setOnClickListener(tabClickListener);
        tab3View.setOnClickListener(tabClickListener);
        tab4View.setOnClickListener(tabClickListener);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Submitting clears the area, so this load and later ones use only the typed
                    // text, and empty text falls through to the unfiltered branch. The selected
                    // tab stays applied.
                    area = "";
                    page = 1;
                    results.clear();
                    adapter.notifyDataSetChanged();
                    loadData(page, area, searchEdit.getText().toString());
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // of it still runs.
                return false;
            }
        });

        listView.setOnloadMoreListener(new LoadMoreListView.OnloadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the page field as it stands: a full previous page has already advanced it,
                // and after a failure it is still the same page.
                loadData(page, area, searchEdit.getText().toString());
            }
        });
    }

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The cancel text shares this listener and only closes the screen.
                case R.id.eclub_search_cancel:
                    finish();
                    break;
                case R.id.eclub_tab_1:
                    // Clicking the tab that is already selected does nothing, so its rows are not
                    // reloaded. Switching passes true to notifyLoadMoreEnd, the same value
                    // handleLoadResult passes after a full page, then restarts from page 1 with
                    // the same area and text.
                    if(tabIndex != 0){
                        listView.notifyLoadMoreEnd(true);
                        tabIndex = 0;
                        page = 1;
                        resetTabColors();
                        results.clear();
                        adapter.notifyDataSetChanged();
                        tab1View.setTextColor(getResources().getColor(R.color.bg_1));
                        loadData(page, area, searchEdit.getText().toString());
                    }
                    break;
                case R.id.eclub_tab_2:
                    if(tabIndex != 1){
                        listView.notifyLoadMoreEnd(true);
                        tabIndex = 1;
                        page = 1;
                        results.clear();
                        adapter.notifyDataSetChanged();
                        resetTabColors();
                        tab2View.setTextColor(getResources().getColor(R.color.bg_1));
                        loadData(page, area, searchEdit.getText().toString());
                    }
                    break;
                case R.id.eclub_tab_3:
                    if(tabIndex != 2){
                        tabIndex = 2;
                        listView.notifyLoadMoreEnd(true);
                        page = 1;
                        resetTabColors();
                        results.clear();
                        adapter.notifyDataSetChanged();
                        tab3View.setTextColor(getResources().getColor(R.color.bg_1));
                        loadData(page, area, searchEdit.getText().toString());
                    }
                    break;
                case R.id.eclub_tab_4:
                    if(tabIndex != 3){
                        tabIndex = 3;
                        listView.notifyLoadMoreEnd(true);
                        page = 1;
                        resetTabColors();
                        results.clear();
                        adapter.notifyDataSetChanged();
                        tab4View.setTextColor(getResources().getColor(R.color.bg_1));
                        loadData(page, area, searchEdit.getText().toString());
                    }
                    break;
            }
        }
    };

    private void resetTabColors(){
        tab1View.setTextColor(getResources().getColor(R.color.home_pile_text_gray1));
        tab2View.setTextColor(getResources().getColor(R.color.home_pile_text_gray1));
        tab3View.setTextColor(getResources().getColor(R.color.home_pile_text_gray1));
        tab4View.setTextColor(getResources().getColor(R.color.home_pile_text_gray1));
    }

    /**
     * The page parameter shadows the field, so the callback must write
     * EclubSearchActivity.this.page to advance it. Example: a first call with page 1 returns 10
     * items, so the field becomes 2 and the next load-more asks for page 2. If that returns 7, the
     * field stays at 2 and load-more is told false.
     */
    public void loadData(final int page, final String aera, String search) {
        showWaitDialog(null, false, null);
        EclubDataLoader loader = new EclubDataLoader();
        // Both tip views get the same label because which layout is shown is decided only when the
        // response arrives.
        if (!TextUtils.isEmpty(search)) {
            loader.getSearchAllData(page, search);
            resultTipView.setText("搜索\"" + search + "\"结果");
            noDataTipView.setText("搜索\"" + search + "\"结果");
        } else if (!TextUtils.isEmpty(aera)) {
            loader.getAeraAllData(page, aera);
            resultTipView.setText("搜索\"" + aera + "\"结果");
            noDataTipView.setText("搜索\"" + aera + "\"结果");
        } else {
            loader.getAllData(page);
            resultTipView.setText("搜索\"全部\"结果");
            noDataTipView.setText("搜索\"全部\"结果");
        }
        // The tab filter is added on top of whichever query branch was chosen above.
        if(tabIndex != 0){
            loader.getTabData(tabIndex);
        }
        loader.load(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object data) {
                handleLoadResult(pageflag, (CommunityModel) data);
            }

            public void handleLoadResult(int pageflag, CommunityModel model) {
                // A null model or list adds nothing, but the layouts are still switched based on
                // the rows gathered so far.
                if (model != null && model.lists != null) {
                    results.addAll(model.lists);
                }
                // Tests all accumulated rows rather than this page alone, so an empty later page
                // keeps the earlier rows on screen.
                if (results.size() == 0) {
                    resultLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    resultLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    adapter.setItems(results);
                }
                listView.setVisibility(View.VISIBLE);
                // A page of 10 or more counts as full: the page field advances and load-more is
                // told true. A shorter list, or no list, tells it false.
                if (model != null && model.lists != null && model.lists.size() >= 10) {
                    EclubSearchActivity.this.page++;
                    listView.notifyLoadMoreEnd(true);
                } else {
                    listView.notifyLoadMoreEnd(false);
                }
                dismissCommonDialog();
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                listView.setVisibility(View.VISIBLE);
                Toast.makeText(EclubSearchActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                listView.notifyLoadMoreEnd(true);
                dismissCommonDialog();
            }
        });
    }
}
