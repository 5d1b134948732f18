/*
 * Builds a services screen with two four-column grids: a fixed list of built-in services and a
 * list of third-party tools that is loaded at runtime. Tapping a built-in item dispatches on its
 * service type to a navigation route, recording analytics for some types first. Tapping a tool
 * logs an analytics event and opens the tool's link in a browser. The tool list is requested once
 * when the views are bound. A successful load is cached under a key and shown, and on error the
 * cached copy is shown instead. Each adapter is built on the fragment's own list field, so loads
 * change that list in place and then notify the adapter.
 */
package com.obdavel.xianyidian.presenter.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.FastClickUtils;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.database.util.DBUtil;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.ThirdToolsLoader;
import com.obdavel.xianyidian.model.params.ThirdTools;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.presenter.entity.ServicesData;
import com.obdavel.xianyidian.presenter.entity.ToolsDataAdapter;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.plugin.IMenuPlugin;
import com.obdavel.xianyidian.presenter.ui.base.BaseFragment;
import com.obdavel.xianyidian.presenter.ui.change.ChangeLogic;
import com.obdavel.xianyidian.presenter.ui.view.adapter.ServiceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.fragment_services)
public class ServicesFragment extends BaseFragment implements IMenuPlugin {

    @BindView(R.id.tv_third_service)
    TextView tvThirdService;

    @BindView(R.id.convenient_recycler)
    RecyclerView convenientRecyclerView;

    @BindView(R.id.third_party_recycler)
    RecyclerView thirdPartyRecyclerView;

    private ServiceAdapter mConvenientAdapter;

    private List<ServicesData> convenientServiceList = new ArrayList<>();

    private ToolsDataAdapter mThirdPartyAdapter;
    private List<ThirdTools.ThirdTool> thirdPartyServiceList = new ArrayList<>();
    private ThirdTools toolsCache;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance, with its lists and cached tools, when the host activity is
        // re-created for a configuration change, instead of building a new fragment.
        setRetainInstance(true);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

        // Both setups run after the base class has bound the views, because each one uses the
        // bound RecyclerView fields.
        initConvenientService();
        initThirdPartyService();
    }

    private void initConvenientService() {
        // Four columns, so the nine built-in services fill two full rows and put one item in a
        // third row.
        convenientRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter gets the same list object that getConvenientServiceData fills, so the click
        // position indexes convenientServiceList directly.
        mConvenientAdapter = new ServiceAdapter(R.layout.item_services_service, getConvenientServiceData());
        convenientRecyclerView.setAdapter(mConvenientAdapter);
        mConvenientAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Taps that FastClickUtils reports as too quick are dropped, so a double tap opens
                // only one screen.
                if (!FastClickUtils.isFastClick()) {
                    loadServiceView(convenientServiceList.get(position));
                }
            }
        });
    }

    private void initThirdPartyService() {
        thirdPartyRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter starts on the empty field list, and loadThirdToolsData later fills that same
        // list.
        mThirdPartyAdapter = new ToolsDataAdapter(R.layout.item_services_service, thirdPartyServiceList);
        thirdPartyRecyclerView.setAdapter(mThirdPartyAdapter);
        mThirdPartyAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                if (!FastClickUtils.isFastClick()) {
                    ThirdTools.ThirdTool toolInfo = thirdPartyServiceList.get(position);
                    // Tools whose link is null or empty are ignored: no event is logged and no
                    // browser opens.
                    if (!TextUtils.isEmpty(toolInfo.link)) {
                        HashMap<String, String> map_value = new HashMap<String, String>();
                        map_value.put("tool_name", toolInfo.name);
                        map_value.put("tool_link", toolInfo.link);
                        // The same name and link map goes to both analytics agents before
                        // navigation, with a value of 0 for this one.
                        MobclickAgent.onEventValue(getActivity(), "third_tool_click", map_value, 0);
                        StatisticsAgent.onEvent(getActivity(), "third_tool_click", map_value);
                        Navigator.navigateToBrowser(getActivity(), toolInfo.name, toolInfo.link);
                    }
                }
            }
        });
        // Loading starts only after mThirdPartyAdapter exists, because both callbacks call
        // notifyDataSetChanged on it.
        loadThirdToolsData();
    }

    private void loadThirdToolsData() {
        ThirdToolsLoader loader = new ThirdToolsLoader();
        loader.setLoadListener(new LoaderListener<ThirdTools>() {
            @Override
            public void onLoadEnd(int pageflag, ThirdTools model) {
                // A null model or null list only logs an error, and the tools already displayed
                // stay as they are.
                if (model == null || model.lists == null) {
                    Logger.error("Load third tools failed. data is null.");
                } else {
                    // The header is shown only for a non-empty list, and nothing in this class
                    // hides it again.
                    if(model.lists.size() != 0) {
                        tvThirdService.setVisibility(View.VISIBLE);
                    }
                    // The cache is written under the same key that onLoadError reads, so a later
                    // failed load can show this result.
                    DBUtil.saveCache("K_CACHE_KEY_THIRD_TOOLS", model);
                    toolsCache = model;
                    // The list is cleared and refilled rather than replaced, because the adapter
                    // holds a reference to this list object.
                    thirdPartyServiceList.clear();
                    thirdPartyServiceList.addAll(toolsCache.lists);
                    mThirdPartyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.error("Load third tool failed, errCode:");
                Logger.print(errMsg);
                // fall back to the cached tool list
                toolsCache = (ThirdTools) DBUtil.getCache("K_CACHE_KEY_THIRD_TOOLS");
                // With no cached value, or a cached value whose list is null, the tools already
                // displayed stay unchanged.
                if(toolsCache != null && toolsCache.lists != null) {
                    if(toolsCache.lists.size() != 0) {
                        tvThirdService.setVisibility(View.VISIBLE);
                    }
                    thirdPartyServiceList.clear();
                    thirdPartyServiceList.addAll(toolsCache.lists);
                    mThirdPartyAdapter.notifyDataSetChanged();
                }
            }
        });
        // The listener must be set before reload is called so that the result reaches the
        // callbacks above.
        loader.reload();
    }

    /**
     * The list is cleared first, so calling this again, for example when the retained fragment
     * rebuilds its view, does not add the services twice. The third argument is the service type
     * that loadServiceView switches on; for example, the first entry has type 15 and opens the
     * change screen through ChangeLogic.
     */
    private List<ServicesData> getConvenientServiceData() {
        convenientServiceList.clear();
        convenientServiceList.add(new ServicesData(R.string.change_pile, R.drawable.ic_huandian, 15));
        convenientServiceList.add(new ServicesData(R.string.trouble_shooting, R.drawable.ic_trouble_shooting, 4));
        convenientServiceList.add(new ServicesData(R.string.scientific_knowledge, R.drawable.ic_scientific_knowledge, 1));
        convenientServiceList.add(new ServicesData(R.string.handling_guideline, R.drawable.ic_handling_guideline, 2));
        convenientServiceList.add(new ServicesData(R.string.route_planning, R.drawable.ic_route_planning, 3));
        convenientServiceList.add(new ServicesData(R.string.piling_application, R.drawable.ic_pile_apply, 5));
        convenientServiceList.add(new ServicesData(R.string.complaints, R.drawable.ic_feedback, 6));
        convenientServiceList.add(new ServicesData(R.string.riders_activities, R.drawable.ic_riders_activities, 7));
        convenientServiceList.add(new ServicesData(R.string.easy_to_move, R.drawable.ic_easy_tomove, 9));
        return convenientServiceList;
    }

    /**
     * Maps a service type to a screen, and a type that has no case does nothing. Types 1, 2, 4, 6
     * and 7 record the same event name in both analytics agents before navigating.
     */
    private void loadServiceView(ServicesData item) {
        switch (item.getServiceType()) {
            case 1://科普知识
                MobclickAgent.onEvent(getContext(), "scientific_click");
                StatisticsAgent.onEvent(getContext(), "scientific_click");
                Navigator.navigate(getActivity(), "/yidian/presenter/scientificKnowledge");
                break;
            case 2://搬运指南
                MobclickAgent.onEvent(getContext(), "guileline_click");
                StatisticsAgent.onEvent(getContext(), "guileline_click");
                Navigator.navigate(getActivity(), "/yidian/presenter/handingGuideline");
                break;
            case 3://路径规划
                Navigator.navigate(getActivity(), "/yidian/presenter/routeplanning");
                break;
            case 4://故障报修
                MobclickAgent.onEvent(getContext(), "report_click");
                StatisticsAgent.onEvent(getContext(), "report_click");
                Navigator.navigate(getActivity(), "/yidian/presenter/troubleReport");
                break;
            case 5://众建
                Navigator.navigate(getActivity(), "/yidian/presenter/peopleApplyBuild");
                break;
            case 6://投诉建议
                MobclickAgent.onEvent(getContext(), "feedback_click");
                StatisticsAgent.onEvent(getContext(), "feedback_click");
                Navigator.navigate(getActivity(), "/yidian/presenter/complaints");
                break;
            case 7://单车活动
                MobclickAgent.onEvent(getContext(), "riders_activities_click");
                StatisticsAgent.onEvent(getContext(), "riders_activities_click");
                Navigator.navigate(getActivity(), "/yidian/presenter/rideractivities");
                break;
            case 8://违章查询
                Navigator.navigate(getActivity(), "/yidian/presenter/illegalInquiry");
                break;
            case 9://挪车服务
                // For type 9, a missing user goes to login. A user without movecar_phone goes to
                // the bind-phone route, and only a user with that number reaches the move-car
                // screen.
                User user = UserCache.getInstance().getUser();
                if (user == null) {
                    Navigator.navigateToLogin(getActivity());
                } else {
                    if (TextUtils.isEmpty(user.movecar_phone)) {
                        Navigator.navigate(getActivity(), "/yidian/presenter/bindPhone");
                    } else {
                        Navigator.navigate(getActivity(), "/yidian/presenter/easyToMove");
                    }
                }
                break;
            case 10://汽车救援服务
                Navigator.navigate(getActivity(), "/yidian/presenter/vehicleRescue");
                break;
            case 11://车辆地图
                Navigator.navigate(getActivity(), "/yidian/presenter/carMap");
                break;
            case 12://问卷调查
                Navigator.navigate(getActivity(), "/yidian/presenter/questionnaire");
                break;
            case 13://用户协议
                Navigator.navigate(getActivity(), "/yidian/presenter/userAgreement");
                break;
            case 15://换电
                // This fragment itself is passed to ChangeLogic, not the activity as in the other
                // cases.
                ChangeLogic.navigate2ChangeH5(this);
                break;
        }
    }

    @Override
    public Fragment obtainFragment() {
        // The plugin host gets this same instance, which setRetainInstance keeps across
        // re-creation.
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed, so the host handles it.
        return false;
    }

    @Override
    public boolean canBack() {
        // Always reports that this plugin has nothing to go back to.
        return false;
    }

    @Override
    public void switchPlugin() {

    }

    @Override
    public void sendMessage(Bundle data) {

    }
}
