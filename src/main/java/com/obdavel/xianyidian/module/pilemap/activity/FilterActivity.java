/*
 * Builds a filter screen with six on/off options and two grids of Carrinfo items, one for swap
 * items and one for no-swap items, then sends the chosen filter as a FilterEvent on the EventBus.
 * onBindView reads the intent first: it splits the item list, creates one CarrFilterAdapter per
 * grid, and restores earlier choices from a ScreenHistoryModel. Only then does it attach the grid
 * click listeners. Each option and each "select all" state is an int flag (0 or 1), and every path
 * that changes a flag also repaints its view, so the two stay in step. Confirm and reset both
 * write the select type to MemoryDataStore and post an event, but only confirm closes the screen.
 */
package com.obdavel.xianyidian.module.pilemap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavel.xianyidian.presenter.app.YdApplication;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.DynamicHeightGridView;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.model.event.FilterEvent;
import com.obdavel.xianyidian.model.params.CarrinfoListModel;
import com.obdavel.xianyidian.model.params.ScreenHistoryModel;
import com.obdavel.xianyidian.module.pilemap.adapter.CarrFilterAdapter;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 筛选Activity
 */
@ContentView(value = R.layout.activity_filter)
public class FilterActivity extends BaseActivity {

    /**
     * Intent extra key for the serializable list of Carrinfo items that fills both grids. If it is
     * missing, both grids start empty.
     */
    public final static String CARRINFO_LIST_KEY = "carrinfo_list";
    /**
     * Key for a ScreenHistoryModel, read from the intent's extras Bundle. Its flags and selection
     * maps restore the previous filter state.
     */
    public final static String SCREEN_HISTORY_KEY = "screen_history";

    @BindView(R.id.screen_pay_text)
    TextView screenPayText;
    @BindView(R.id.screen_free_text)
    TextView screenFreeText;
    @BindView(R.id.screen_overground_text)
    TextView screenOvergroundText;
    @BindView(R.id.screen_underground_text)
    TextView screenUndergroundText;
    @BindView(R.id.screen_fast_text)
    TextView screenFastText;
    @BindView(R.id.screen_slow_text)
    TextView screenSlowText;
    @BindView(R.id.screen_choice_all_img)
    ImageView screenChoiceAllImg;
    @BindView(R.id.screen_choice_all_img_change)
    ImageView screenChoiceAllImgChange;
    @BindView(R.id.gv_screen_all_carr)
    DynamicHeightGridView gvScreenAllCarr;
    @BindView(R.id.gv_screen_all_carr_change)
    DynamicHeightGridView gvScreenAllCarrChange;
    /**
     * For the pay option, this layout gets the selected or unselected background while
     * screenPayText only changes color. The other five options put the background on their
     * TextView directly.
     */
    @BindView(R.id.ll_pay_text)
    LinearLayout llPayText;
    private int payFilterSelected; //付费     0 未选中，  1 选中
    private int freeFilterSelected; //免费    0 未选中，  1 选中
    private int overgroundFilterSelected; //地上    0 未选中，  1 选中
    private int undergroundFilterSelected; //地下    0 未选中，  1 选中
    private int fastFilterSelected; //快充    0 未选中，  1 选中
    private int slowFilterSelected; //慢充    0 未选中，  1 选中
    private int extraFilterSelected; //0 未选中，  1 选中

    /**
     * Each flag is 1 while every item in its grid is selected. It picks the all-choice image and
     * tells a grid click whether to clear or re-check the select-all state.
     */
    private int allSelectedFirst; //全选    0 未选中，  1 选中
    private int allSelectedChange; //全选    0 未选中，  1 选中
    private int allSelectedExtra; //全选    0 未选中，  1 选中
    /**
     * Filled once in initFromIntent. Each item is tested against isSwap() and isNoSwap()
     * separately, so an item for which both return true appears in both lists.
     */
    private List<CarrinfoListModel.Carrinfo> noSwapCarrList = new ArrayList<>();
    private List<CarrinfoListModel.Carrinfo> swapCarrList = new ArrayList<>();

    /**
     * List sizes taken right after the split and compared later with selection sizes. Both stay 0
     * when no item list is passed.
     */
    private int noSwapCount;
    private int swapCount;

    private CarrFilterAdapter noSwapAdapter;
    private CarrFilterAdapter swapAdapter;
    private List<CarrinfoListModel.Carrinfo> carrinfoList;
    private ScreenHistoryModel screenHistory;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("筛选");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Creates the adapters and sets them on the grids. The item click listeners attached next
        // call into these adapters.
        initFromIntent();

        bindGridListeners();
    }

    private void initFromIntent() {
        Intent intent = getIntent();
        if(intent != null){
            // Unchecked cast of the serialized extra. The result is null when the extra is absent.
            carrinfoList = (List<CarrinfoListModel.Carrinfo>) intent.getSerializableExtra(CARRINFO_LIST_KEY);
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                screenHistory = (ScreenHistoryModel) bundle.getSerializable(SCREEN_HISTORY_KEY);
            }
        }

        // Skipped for a null or empty list, which leaves both split lists empty and both counts at
        // 0.
        if(carrinfoList != null && carrinfoList.size() > 0){
            for(CarrinfoListModel.Carrinfo carrinfoModel:carrinfoList){
                if(carrinfoModel.isSwap()){
                    swapCarrList.add(carrinfoModel);
                }

                if(carrinfoModel.isNoSwap()){
                    noSwapCarrList.add(carrinfoModel);
                }
            }

            noSwapCount = noSwapCarrList.size();
            swapCount = swapCarrList.size();
        }

        // Keeps both grids from taking focus.
        gvScreenAllCarr.setFocusable(false);
        gvScreenAllCarrChange.setFocusable(false);

        // When history holds a selection map, the adapter starts with those items selected.
        // Otherwise it gets only the list.
        if(screenHistory != null && screenHistory.selMap != null){
            noSwapAdapter = new CarrFilterAdapter(mActivity, screenHistory.selMap, noSwapCarrList);
        }else{
            noSwapAdapter = new CarrFilterAdapter(mActivity, noSwapCarrList);
        }

        if(screenHistory != null && screenHistory.selMapChange != null){
            swapAdapter = new CarrFilterAdapter(mActivity, screenHistory.selMapChange, swapCarrList);
        }else{
            swapAdapter = new CarrFilterAdapter(mActivity, swapCarrList);
        }

        gvScreenAllCarr.setAdapter(noSwapAdapter);
        gvScreenAllCarrChange.setAdapter(swapAdapter);

        // With no history, every flag keeps its default 0 and the views keep their initial look.
        if(screenHistory == null){
            return;
        }

        // Each true history flag applies the same bg_1 color and filter_bg_sel background as a
        // click, and sets its flag to 1. False flags change nothing.
        if(screenHistory.pay){
            //付费
            screenPayText.setTextColor(mActivity.getResources().getColor(R.color.bg_1));
            llPayText.setBackgroundResource(R.drawable.filter_bg_sel);
            payFilterSelected = 1;
        }

        if(screenHistory.free){
            //免费
            screenFreeText.setTextColor(mActivity.getResources().getColor(R.color.bg_1));
            screenFreeText.setBackgroundResource(R.drawable.filter_bg_sel);
            freeFilterSelected = 1;
        }

        if(screenHistory.overground){
            //地上
            screenOvergroundText.setTextColor(mActivity.getResources().getColor(R.color.bg_1));
            screenOvergroundText.setBackgroundResource(R.drawable.filter_bg_sel);
            overgroundFilterSelected = 1;
        }

        if(screenHistory.underground){
            //地下
            screenUndergroundText.setTextColor(mActivity.getResources().getColor(R.color.bg_1));
            screenUndergroundText.setBackgroundResource(R.drawable.filter_bg_sel);
            undergroundFilterSelected = 1;
        }

        if(screenHistory.fast){
             //快充
            screenFastText.setTextColor(mActivity.getResources().getColor(R.color.bg_1));
            screenFastText.setBackgroundResource(R.drawable.filter_bg_sel);
            fastFilterSelected = 1;
        }

        if(screenHistory.slow){
            //慢充
            screenSlowText.setTextColor(mActivity.getResources().getColor(R.color.bg_1));
            screenSlowText.setBackgroundResource(R.drawable.filter_bg_sel);
            slowFilterSelected = 1;
        }

        // Select-all is decided by size alone. For example, 3 no-swap items and a selMap with 3
        // entries show the all-choice image as selected and set the flag to 1. With 0 items and an
        // empty map, 0 == 0 also counts as all selected.
        if(screenHistory.selMap != null && screenHistory.selMap.size() == noSwapCount){
            //非换电全部选中
            screenChoiceAllImg.setImageResource(R.drawable.screen_all_choice_sel);
            allSelectedFirst = 1;
        }

        if(screenHistory.selMapChange != null && screenHistory.selMapChange.size() == swapCount){
            //换电全部选中
            screenChoiceAllImgChange.setImageResource(R.drawable.screen_all_choice_sel);
            allSelectedChange = 1;
        }
    }

    private void bindGridListeners() {
        gvScreenAllCarr.setOnItemClickListener(noSwapItemClickListener);
        gvScreenAllCarrChange.setOnItemClickListener(swapItemClickListener);
    }

    /**
     * First toggles the clicked item in the adapter, then fixes the select-all flag. If the grid
     * was fully selected, the click must have removed an item, so the flag drops to 0. Otherwise
     * the flag is set to 1 only if the selection is now complete. Example: 4 items with 3
     * selected; clicking the fourth gives getSelectedIds().size() of 4, which equals noSwapCount,
     * so the image turns selected.
     */
    private AdapterView.OnItemClickListener noSwapItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            noSwapAdapter.toggleItem(position);
            if(allSelectedFirst == 1){
                allSelectedFirst = 0;
                screenChoiceAllImg.setImageResource(R.drawable.screen_all_choice_unsel);
            }else{
                if(noSwapAdapter.getSelectedIds().size() == noSwapCount){
                    //非换电全部选中
                    screenChoiceAllImg.setImageResource(R.drawable.screen_all_choice_sel);
                    allSelectedFirst = 1;
                }
            }
        }
    };

    /**
     * Same logic as the no-swap listener, applied to the swap grid through swapAdapter, swapCount
     * and allSelectedChange.
     */
    private AdapterView.OnItemClickListener swapItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            swapAdapter.toggleItem(position);
            if(allSelectedChange == 1){
                allSelectedChange = 0;
                screenChoiceAllImgChange.setImageResource(R.drawable.screen_all_choice_unsel);
            }else{
                if(swapAdapter.getSelectedIds().size() == swapCount){
                    //换电全部选中
                    screenChoiceAllImgChange.setImageResource(R.drawable.screen_all_choice_sel);
                    allSelectedChange = 1;
                }
            }
        }
    };

    /**
     * One handler for all bound ids. Each option case flips its flag and switches together between
     * bg_1 with filter_bg_sel and color7 with filter_bg_unsel. That pairing must match
     * initFromIntent and resetAllFilters.
     */
    @OnClick({R.id.ll_pay_text, R.id.screen_free_text, R.id.screen_overground_text, R.id.screen_underground_text, R.id.screen_choice_all_layout, R.id.screen_fast_text, R.id.screen_slow_text, R.id.screen_choice_all_layout_change, R.id.tv_confirm, R.id.tv_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pay_text:
                //付费
                if(payFilterSelected == 0){
                    screenPayText.setTextColor(mActivity.getResources().getColor(R.color.bg_1));
                    llPayText.setBackgroundResource(R.drawable.filter_bg_sel);
                    payFilterSelected = 1;
                }else{
                    //状态设置成未选中
                    screenPayText.setTextColor(mActivity.getResources().getColor(R.color.color7));
                    llPayText.setBackgroundResource(R.drawable.filter_bg_unsel);
                    payFilterSelected = 0;
                }
                break;
            case R.id.screen_free_text:
                //免费
                if(freeFilterSelected == 0){
                    screenFreeText.setTextColor(mActivity.getResources().getColor(R.color.bg_1));
                    screenFreeText.setBackgroundResource(R.drawable.filter_bg_sel);
                    freeFilterSelected = 1;
                }else{
                    //状态设置成未选中
                    screenFreeText.setTextColor(mActivity.getResources().getColor(R.color.color7));
                    screenFreeText.setBackgroundResource(R.drawable.filter_bg_unsel);
                    freeFilterSelected = 0;
                }
                break;
            case R.id.screen_overground_text:
                //地上
                if(overgroundFilterSelected == 0){
                    screenOvergroundText.setTextColor(mActivity.getResources().getColor(R.color.bg_1));
                    screenOvergroundText.setBackgroundResource(R.drawable.filter_bg_sel);
                    overgroundFilterSelected = 1;
                }else{
                    //状态设置成未选中
                    screenOvergroundText.setTextColor(mActivity.getResources().getColor(R.color.color7));
                    screenOvergroundText.setBackgroundResource(R.drawable.filter_bg_unsel);
                    overgroundFilterSelected = 0;
                }
                break;
            case R.id.screen_underground_text:
                //地下
                if(undergroundFilterSelected == 0){
                    screenUndergroundText.setTextColor(mActivity.getResources().getColor(R.color.bg_1));
                    screenUndergroundText.setBackgroundResource(R.drawable.filter_bg_sel);
                    undergroundFilterSelected = 1;
                }else{
                    //状态设置成未选中
                    screenUndergroundText.setTextColor(mActivity.getResources().getColor(R.color.color7));
                    screenUndergroundText.setBackgroundResource(R.drawable.filter_bg_unsel);
                    undergroundFilterSelected = 0;
                }
                break;
            case R.id.screen_fast_text:
                //快充
                if(fastFilterSelected == 0){
                    screenFastText.setTextColor(mActivity.getResources().getColor(R.color.bg_1));
                    screenFastText.setBackgroundResource(R.drawable.filter_bg_sel);
                    fastFilterSelected = 1;
                }else{
                    //状态设置成未选中
                    screenFastText.setTextColor(mActivity.getResources().getColor(R.color.color7));
                    screenFastText.setBackgroundResource(R.drawable.filter_bg_unsel);
                    fastFilterSelected = 0;
                }
                break;
            case R.id.screen_slow_text:
                //慢充
                if(slowFilterSelected == 0){
                    screenSlowText.setTextColor(mActivity.getResources().getColor(R.color.bg_1));
                    screenSlowText.setBackgroundResource(R.drawable.filter_bg_sel);
                    slowFilterSelected = 1;
                }else{
                    //状态设置成未选中
                    screenSlowText.setTextColor(mActivity.getResources().getColor(R.color.color7));
                    screenSlowText.setBackgroundResource(R.drawable.filter_bg_unsel);
                    slowFilterSelected = 0;
                }
                break;
            // Select-all changes the adapter's whole selection and the image together. Later
            // single clicks keep allSelectedFirst correct through noSwapItemClickListener.
            case R.id.screen_choice_all_layout:
                //非换电全部选中
                if(allSelectedFirst == 0){
                    screenChoiceAllImg.setImageResource(R.drawable.screen_all_choice_sel);
                    noSwapAdapter.selectAll(true);
                    allSelectedFirst = 1;
                }else{
                    screenChoiceAllImg.setImageResource(R.drawable.screen_all_choice_unsel);
                    noSwapAdapter.selectAll(false);
                    allSelectedFirst = 0;
                }
                break;

            // Same as the no-swap case, for the swap grid and allSelectedChange.
            case R.id.screen_choice_all_layout_change:
                //换电全部选中
                if(allSelectedChange == 0){
                    screenChoiceAllImgChange.setImageResource(R.drawable.screen_all_choice_sel);
                    swapAdapter.selectAll(true);
                    allSelectedChange = 1;
                }else{
                    screenChoiceAllImgChange.setImageResource(R.drawable.screen_all_choice_unsel);
                    swapAdapter.selectAll(false);
                    allSelectedChange = 0;
                }
                break;
            // Clears every view, flag and adapter selection, and sets the select type to false. It
            // then posts an event with all flags false and null id lists and maps. The screen
            // stays open.
            case R.id.tv_reset:
                resetAllFilters();
                MemoryDataStore.getInstance().setSelectType(false);
                EventBus.getDefault().post(new FilterEvent(false, false, false, false, false, false, false, null, null, null, null, "0_0_0", ""));
                break;
            case R.id.tv_confirm:
                // Reads the ids and maps of both adapters at confirm time. They go unchanged into
                // the event.
                List<Integer> allId = noSwapAdapter.getSelectedIds();
                List<Integer> allIdChange = swapAdapter.getSelectedIds();

                Map<Integer, Integer> allCarr = noSwapAdapter.getSelectedMap();
                Map<Integer, Integer> allCarrChange = swapAdapter.getSelectedMap();
                // Joins the no-swap ids, then the swap ids. Their toString has the form "[3, 7,
                // 12]", for example no-swap ids 3 and 7 plus swap id 12.
                List allIdList = new ArrayList<>();
                allIdList.addAll(allId);
                allIdList.addAll(allIdChange);
                String selCarrId = allIdList.toString();
                // For a non-empty selection, substring drops the brackets, leaving "3, 7, 12".
                // That text is logged as the carr_ids analytics value and sent as the event's last
                // argument.
                if(!"[]".equals(selCarrId)){
                    Map<String, String> map_value = new HashMap<String, String>();
                    map_value.put("carr_ids", selCarrId.substring(1, selCarrId.length() - 1));
                    com.umeng.analytics.MobclickAgent.onEventValue(YdApplication.getAppContext(), "carr_ids", map_value, 0);

                    MemoryDataStore.getInstance().setSelectType(true);

                    EventBus.getDefault().post(new FilterEvent(payFilterSelected == 1, freeFilterSelected == 1, overgroundFilterSelected == 1,
                            undergroundFilterSelected == 1, extraFilterSelected == 1, fastFilterSelected == 1, slowFilterSelected == 1,
                            allId, allIdChange, allCarr, allCarrChange, "0_0_0", selCarrId.substring(1, selCarrId.length() - 1)));
                }else{
                    // With no ids selected, the same flags and collections are posted, but the
                    // last argument is an empty string. The select type is still set to true.
                    MemoryDataStore.getInstance().setSelectType(true);
                    EventBus.getDefault().post(new FilterEvent(payFilterSelected == 1, freeFilterSelected == 1, overgroundFilterSelected == 1,
                            undergroundFilterSelected == 1, extraFilterSelected == 1, fastFilterSelected == 1, slowFilterSelected == 1,
                            allId, allIdChange, allCarr, allCarrChange, "0_0_0", ""));
                }
                // Reached in both confirm branches, so confirming always closes the screen after
                // posting.
                finish();

                break;

        }
    }

    /**
     * Puts all six options and both select-all states back to unselected, in views and flags, and
     * clears both adapters' selections. It does not post an event or touch MemoryDataStore; the
     * reset case does that.
     */
    private void resetAllFilters() {
        screenPayText.setTextColor(mActivity.getResources().getColor(R.color.color7));
        llPayText.setBackgroundResource(R.drawable.filter_bg_unsel);
        payFilterSelected = 0;
        screenFreeText.setTextColor(mActivity.getResources().getColor(R.color.color7));
        screenFreeText.setBackgroundResource(R.drawable.filter_bg_unsel);
        freeFilterSelected = 0;
        screenOvergroundText.setTextColor(mActivity.getResources().getColor(R.color.color7));
        screenOvergroundText.setBackgroundResource(R.drawable.filter_bg_unsel);
        overgroundFilterSelected = 0;
        screenUndergroundText.setTextColor(mActivity.getResources().getColor(R.color.color7));
        screenUndergroundText.setBackgroundResource(R.drawable.filter_bg_unsel);
        undergroundFilterSelected = 0;

        screenFastText.setTextColor(mActivity.getResources().getColor(R.color.color7));
        screenFastText.setBackgroundResource(R.drawable.filter_bg_unsel);
        fastFilterSelected = 0;
        screenSlowText.setTextColor(mActivity.getResources().getColor(R.color.color7));
        screenSlowText.setBackgroundResource(R.drawable.filter_bg_unsel);
        slowFilterSelected = 0;

        screenChoiceAllImg.setImageResource(R.drawable.screen_all_choice_unsel);
        screenChoiceAllImgChange.setImageResource(R.drawable.screen_all_choice_unsel);
        noSwapAdapter.selectAll(false);
        swapAdapter.selectAll(false);
        allSelectedFirst = 0; //全选    0 未选中，  1 选中
        allSelectedChange = 0; //全选    0 未选中，  1 选中
        allSelectedExtra = 0; //全选    0 未选中，  1 选中
    }

    /**
     * Recursively walks a view tree and calls setSelected only on leaf views. ViewGroups
     * themselves are only walked through, never marked.
     */
    private void setSelectedRecursive(View view, boolean selected) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                View child = ((ViewGroup) view).getChildAt(i);
                setSelectedRecursive(child, selected);
            }
        } else {
            view.setSelected(selected);
        }
    }
}
