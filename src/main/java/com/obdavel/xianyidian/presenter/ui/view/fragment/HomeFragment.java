/*
 * Builds the home screen as one vertical RecyclerView fed by a single adapter over a list of mixed
 * items. The items are a banner, a titled pile-data block, a titled block of service entries and a
 * poster. On view binding it sets the status bar dark, starts location, rebuilds the item list and
 * attaches a new adapter. It sets the dark status bar again whenever the fragment is shown. As a
 * menu plugin it returns itself, keeps empty switch and message hooks, and answers false to the
 * back and key queries.
 */
package com.obdavel.xianyidian.presenter.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import butterknife.BindView;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.pilemap.map.LocationHelper;
import com.obdavel.xianyidian.presenter.entity.ServicesData;
import com.obdavel.xianyidian.presenter.plugin.IMenuPlugin;
import com.obdavel.xianyidian.presenter.ui.base.BaseFragment;
import com.obdavel.xianyidian.presenter.ui.view.adapter.HomePageAdapter;
import com.obdavel.xianyidian.presenter.ui.view.viewholder.ItemHomeBanner;
import com.obdavel.xianyidian.presenter.ui.view.viewholder.ItemHomePileData;
import com.obdavel.xianyidian.presenter.ui.view.viewholder.ItemHomePoster;
import com.obdavel.xianyidian.presenter.ui.view.viewholder.ItemHomeService;
import com.obdavel.xianyidian.presenter.ui.view.viewholder.ItemHomeTitle;
import com.obdavel.xianyidian.presenter.ui.view.viewholder.MultipleItem;
import com.obdavel.xianyidian.presenter.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.fragment_home)
public class HomeFragment extends BaseFragment implements IMenuPlugin{
    /**
     * The adapter receives this list object, and both lists are final fields refilled in place.
     * The retained fragment therefore keeps the same list objects across every view rebuild.
     */
    private final List<MultipleItem> multipleItems = new ArrayList<>();
    private final List<ServicesData> servicesDataList = new ArrayList<>();
    private HomePageAdapter mAdapter;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields when the view is rebuilt, so onBindView can run
        // again on lists that already hold data. That is why both init methods clear their list
        // first.
        setRetainInstance(true);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        initHomeView();
    }

    private void initHomeView() {
        // 将状态栏设置为暗色模式
        StatusBarUtil.setStatusBarDarkMode(getActivity());

        // 打开定位管理器
        LocationHelper.startLocation();

        // The item list must be filled before the adapter is built from it below.
        initMultipleItem();

        mAdapter = new HomePageAdapter(multipleItems);
        mAdapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar belongs to the activity, and MineFragment switches it to light mode. This
        // fragment therefore switches it back to dark each time it becomes visible.
        if (!hidden) {
            // 将状态栏设置为暗色模式
            StatusBarUtil.setStatusBarDarkMode(getActivity());
        }
    }

    /**
     * Fills the list with eight entries, each a title string, an icon and a numeric value passed to
     * ServicesData. The list is cleared first, so every call leaves exactly eight.
     */
    private void initServiceData() {
        servicesDataList.clear();
        servicesDataList.add(new ServicesData(R.string.change_pile,R.drawable.ic_huandian, 15));
        servicesDataList.add(new ServicesData(R.string.trouble_shooting,R.drawable.ic_trouble_shooting, 4));
        servicesDataList.add(new ServicesData(R.string.scientific_knowledge,R.drawable.ic_scientific_knowledge, 1));
        servicesDataList.add(new ServicesData(R.string.handling_guideline,R.drawable.ic_handling_guideline, 2));
        servicesDataList.add(new ServicesData(R.string.route_planning,R.drawable.ic_route_planning, 3));
        servicesDataList.add(new ServicesData(R.string.piling_application,R.drawable.ic_pile_apply, 5));
        servicesDataList.add(new ServicesData(R.string.complaints,R.drawable.ic_feedback, 6));
        servicesDataList.add(new ServicesData(R.string.riders_activities,R.drawable.ic_riders_activities, 7));
    }

    private void initMultipleItem() {
        initServiceData();
        // Without this clear, every rebuild of the view would append another six items after the
        // old ones.
        multipleItems.clear();
        multipleItems.add(new ItemHomeBanner(getContext(),this));

        multipleItems.add(new ItemHomeTitle(getContext(),getString(R.string.pile_data)));
        multipleItems.add(new ItemHomePileData(getContext()));

        multipleItems.add(new ItemHomeTitle(getContext(),getString(R.string.convenient_service)));
        // The service item gets this fragment and the same eight-entry list that initServiceData
        // just filled.
        multipleItems.add(new ItemHomeService(this,servicesDataList));

        // The child fragment manager nests any fragments the poster creates under this fragment
        // instead of the activity.
        multipleItems.add(new ItemHomePoster(getContext(), getChildFragmentManager()));
    }

    @Override
    public Fragment obtainFragment() {
        return this;
    }

    @Override
    public void switchPlugin() {

    }

    @Override
    public void sendMessage(Bundle bundle) {

    }

    @Override
    public boolean canBack() {
        // Always false, so this plugin never claims the back action.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always false, so key events are never reported as consumed here.
        return false;
    }
}
