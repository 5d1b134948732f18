/*
 * Shows the pile status list for one station, loaded by station_id through PileColletionLoader,
 * and reloads it on swipe-to-refresh. The station arrives through the constructor; the no-argument
 * constructor leaves it null, and loading then does nothing. onActivityCreated attaches the
 * adapter and refresh listener before the first load, and the loader callbacks fill the adapter
 * and stop the refresh spinner. showCallConfirm stores a phone number, asks for confirmation and
 * then dials it through the permission dialog.
 */
package com.obdavel.xianyidian.module.pilemap.map;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.PermissionType;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.common.widget.dialog.PermissionTipDialog;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.PileColletionLoader;
import com.obdavel.xianyidian.model.params.PilesStateModel;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.module.base.YdBaseFragment;
import com.obdavel.xianyidian.module.pilemap.adapter.PileStateAdapter;

/**
 * 充电桩状态列表
 */
@SuppressLint("ValidFragment")
public class PileStateFragment extends YdBaseFragment {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.pile_swipe_refresh_layout)
    SwipeRefreshLayout pileSwipeRefreshLayout;
    private PileStateAdapter adapter;

    private StationDetailModel stationModel;

    /**
     * The only action value defined; pendingAction holds it once a call is confirmed.
     */
    public static final int ACTION_CALL = 0;

    /**
     * -1 means no action is pending; it becomes ACTION_CALL when the user confirms a call.
     */
    private int pendingAction = -1;
    /**
     * Kept in a field because the dialog listener and the permission callback run after
     * showCallConfirm has returned.
     */
    private String phoneNumber;

    public PileStateFragment() {
        super();
    }

    public PileStateFragment(StationDetailModel stationModel) {
        super();
        this.stationModel = stationModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pile_state, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, getView());

        // The adapter must exist before loadPiles, because both loader callbacks use it.
        setupList();
        loadPiles();
    }

    private void setupList() {
        adapter = new PileStateAdapter(this);
        listview.setAdapter(adapter);
        pileSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPiles();
            }
        });
    }

    private void loadPiles() {
        // Without a station id there is nothing to query, so no loader is created.
        if (stationModel == null || TextUtils.isEmpty(stationModel.station_id)) {
            return;
        }
        PileColletionLoader loader = new PileColletionLoader(stationModel.station_id);

        loader.setLoadListener(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object data) {
                updatePileState(pageflag, (PilesStateModel) data);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // On error the spinner stops and the list is cleared by passing null to setPiles.
                pileSwipeRefreshLayout.setRefreshing(false);
                adapter.setPiles(null);
            }
        });
        loader.reload();
    }

    private void updatePileState(int pageflag, PilesStateModel model) {
        // A missing or empty pile list keeps the rows already shown; the spinner stops in both
        // cases.
        if (model != null && model.piles != null && model.piles.size() > 0) {
            adapter.setPiles(model.piles);
        }
        pileSwipeRefreshLayout.setRefreshing(false);
    }

    public void showCallConfirm(String phoneNumber) {

        // An empty number shows no dialog, and phoneNumber keeps its previous value.
        if (!TextUtils.isEmpty(phoneNumber)) {
            this.phoneNumber = phoneNumber;
            String[] strings = {"取消", "确定"};
            AlertView mAlertView = new AlertView("请确认拨打挪车电话进行沟通", null, null,
                    strings, null, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position 1 is "确定" in the strings array, so only confirming starts the call
                    // path; "取消" does nothing.
                    switch (position) {
                        case 1:
                            pendingAction = ACTION_CALL;
                            requestCallPermission();
                            break;
                        default:
                            break;
                    }
                }
            });
            mAlertView.show();
        }
    }

    private void requestCallPermission() {
        // The lambda dials phoneNumber through ActivityUtil.callNumber; when it runs is decided by
        // PermissionTipDialog for the CALL permission type.
        PermissionTipDialog.getInstance(getActivity(), getFragmentManager(), PermissionType.CALL, () -> {
            ActivityUtil.callNumber(getActivity(), phoneNumber);

        });
    }

}
