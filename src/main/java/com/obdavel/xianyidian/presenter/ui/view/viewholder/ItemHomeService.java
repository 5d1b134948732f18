/*
 * Shows the home-page service shortcuts as a four-column grid and sends a tap to the matching
 * screen. The constructor builds one adapter over the given list, plus a click listener that drops
 * rapid repeat taps, so each bind only reattaches that same adapter. Taps are dispatched by the
 * item's service type. Most open a route through Navigator, and several first record the same
 * event in two analytics agents. One shows a reusable centred toast, and one hands off to the
 * change flow with the hosting fragment.
 */
package com.obdavel.xianyidian.presenter.ui.view.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.lib.log.FastClickUtils;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.presenter.entity.ServicesData;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseFragment;
import com.obdavel.xianyidian.presenter.ui.change.ChangeLogic;
import com.obdavel.xianyidian.presenter.ui.view.adapter.ServiceAdapter;

import java.util.List;

public class ItemHomeService extends com.obdavel.xianyidian.presenter.ui.view.viewholder.MultipleItem {

    private List<ServicesData> mServicesDataList;
    private ServiceAdapter mServiceAdapter;

    private RecyclerView recyclerView;
    private Toast mCustomToast;
    private TextView toastContentTv;
    private BaseFragment mFragment;

    /**
     * The context comes from fragment.getContext(), so the fragment must be attached when this is
     * built; getActivity later casts that context to Activity.
     */
    public ItemHomeService(BaseFragment fragment, List<ServicesData> dataList) {
        super(fragment.getContext());
        mFragment = fragment;
        mServicesDataList = dataList;
        mServiceAdapter = new ServiceAdapter(
                R.layout.item_home_service, mServicesDataList);
        // dataList is the same list instance that backs the adapter, so position picks the tapped
        // item; a tap for which isFastClick returns true is discarded.
        mServiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!FastClickUtils.isFastClick()) {
                loadServiceView(dataList.get(position));
            }
        });
    }

    @Override
    public int getItemType() {
        return TYPE_SERVICES;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_services;
    }

    @Override
    public void onBindView(BaseViewHolder viewHolder) {
        recyclerView = viewHolder.getView(R.id.view_services_recycler);
        // A new four-column layout manager is set on every bind, while the adapter object is
        // reused.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(mServiceAdapter);
    }

    private void loadServiceView(ServicesData item) {
        // Types 13 and 14, and any value not listed, fall to default and do nothing; for example,
        // type 8 opens no screen and only shows the coming-soon toast.
        switch (item.getServiceType()) {
            case 1:
                // The event goes to both agents under the same name; types 3, 5, 9, 10, 11, 12 and
                // 15 navigate without recording one.
                MobclickAgent.onEvent(mContext, "scientific_click");
                StatisticsAgent.onEvent(mContext, "scientific_click");
                Navigator.navigate(getActivity(), "/yidian/presenter/scientificKnowledge");
                break;
            case 2:
                MobclickAgent.onEvent(mContext, "guileline_click");
                StatisticsAgent.onEvent(mContext, "guileline_click");
                Navigator.navigate(getActivity(), "/yidian/presenter/handingGuideline");
                break;
            case 3:
                Navigator.navigate(getActivity(), "/yidian/presenter/routeplanning");
                break;
            case 4:
                MobclickAgent.onEvent(mContext, "report_click");
                StatisticsAgent.onEvent(mContext, "report_click");
                Navigator.navigate(getActivity(), "/yidian/presenter/troubleReport");
                break;
            case 5:
                Navigator.navigate(getActivity(), "/yidian/presenter/peopleApplyBuild");
                break;
            case 6:
                MobclickAgent.onEvent(mContext, "feedback_click");
                StatisticsAgent.onEvent(mContext, "feedback_click");
                Navigator.navigate(getActivity(), "/yidian/presenter/complaints");
                break;
            case 7:
                MobclickAgent.onEvent(mContext, "riders_activities_click");
                StatisticsAgent.onEvent(mContext, "riders_activities_click");
                Navigator.navigate(getActivity(), "/yidian/presenter/rideractivities");
                break;
            case 8:
                showComingSoonToast("即将上线，敬请期待");
                break;
            case 9:
                Navigator.navigate(getActivity(), "/yidian/presenter/easyToMove");
                break;
            case 10:
                Navigator.navigate(getActivity(), "/yidian/presenter/vehicleRescue");
                break;
            case 11:
                Navigator.navigate(getActivity(), "/yidian/presenter/carMap");
                break;
            case 12:
                Navigator.navigate(getActivity(), "/yidian/presenter/questionnaire");
                break;
            case 15:
                // Type 15 passes the fragment itself rather than an activity.
                ChangeLogic.navigate2ChangeH5(mFragment);
                break;

            default:
                break;
        }
    }

    protected void showComingSoonToast(String message) {
        // The toast and its text view are built on first use and then reused, so later calls only
        // replace the text and show it again.
        if (mCustomToast == null) {
            // 填充一个Toast布局为要展示的自定义View
            View view = View.inflate(getContext(), R.layout.custom_toast, null);
            toastContentTv = view.findViewById(R.id.tv_content);
            mCustomToast = new Toast(getContext());
            mCustomToast.setDuration(Toast.LENGTH_SHORT);
            mCustomToast.setGravity(Gravity.CENTER, 0, 0);
            mCustomToast.setView(view);
        }
        toastContentTv.setText(message);
        mCustomToast.show();
    }
}
