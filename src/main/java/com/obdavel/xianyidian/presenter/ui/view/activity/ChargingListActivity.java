/*
 * Shows the user's charging piles in a paged list and hands off to the charging screen, either
 * from a tapped row or from a scanned QR code. onBindView builds the adapter and starts the first
 * load. The ChargingList loader reports back through onLoadEnd and onLoadError, and onLoadMore
 * asks for the next page using the shared mPage counter. mScanOpen is set just before the scanner
 * opens and cleared in onActivityResult, so onPause keeps the list alive only while that scanner
 * is in front.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.PermissionType;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.common.widget.dialog.PermissionTipDialog;
import com.obdavel.xianyidian.data.network.base.BaseProtocol;
import com.obdavel.xianyidian.data.network.loader.ChargingList;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.model.params.ChargingListModel;
import com.obdavel.xianyidian.module.charge.activity.ChargingActivity;
import com.obdavel.xianyidian.module.charge.state.ChargingManager;
import com.obdavel.xianyidian.module.mine.adapter.ChargingPileAdapter;
import com.obdavel.xianyidian.module.view.AdapterEmptyView;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

@ContentView(value = R.layout.activity_charing_list)
public class ChargingListActivity extends BaseActivity implements LoadMoreListView.OnloadMoreListener, LoaderListener<ChargingListModel> {
    @BindView(R.id.listview)
    LoadMoreListView listView;
    @BindView(R.id.empty_view)
    AdapterEmptyView emptyView;
    @BindView(R.id.chargemore_btn)
    ImageView charmoreBtn;
    /**
     * Request code for the scanner; onActivityResult acts on a result only when it carries this
     * value.
     */
    public static final int REQUEST_CODE = 257;

    /**
     * Next page to request, counted from 1; reloadRequest resets it, and it moves on only after a
     * full page arrives.
     */
    private int mPage = 1;
    private ChargingPileAdapter adapter;
    private ChargingList mChargingList;
    private ChargingManager mChargingController;
    /**
     * True only while the scanner started from this screen is open; onPause reads it.
     */
    private boolean mScanOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The list is closed as soon as it leaves the foreground, except for the scanner it opened
        if (!mScanOpen) {
            finish();
        }
    }

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("充电列表");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        adapter = new ChargingPileAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnloadMoreListener(this);
        emptyView.setTip(getString(R.string.order_empty_tip));
        emptyView.setIcon(R.drawable.record_empty);
        listView.setEmptyView(emptyView);
        mChargingController = ChargingManager.getInstance();
        reloadRequest();
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> adapterView, int position) {
        ChargingListModel.Pile info = (ChargingListModel.Pile) adapterView.getAdapter().getItem(position);
        if (info != null) {
            // When is_starting is 0 the controller is put in monitoring mode and resumeCharging
            // gets the pile id and sid. Any other value puts it in charging mode and starts a
            // charge for the pile id. Both paths open ChargingActivity with pile_code and then
            // close this list.
            if (info.is_starting == 0) {
                mChargingController.isCharging = false;
                mChargingController.isMonitoring = true;
                mChargingController.resumeCharging(info.pile_id,info.sid);
                ChargingActivity.startCharging(ChargingListActivity.this, info.pile_code);
            } else {
                mChargingController.isCharging = true;
                mChargingController.isMonitoring = false;
                mChargingController.startChargeForPile(info.pile_id);
                ChargingActivity.startCharging(ChargingListActivity.this, info.pile_code);
            }
            finish();
        }
    }

    /**
     * Restarts at page 1 with an empty adapter. The ChargingList loader is created once, reused on
     * later reloads, and has its listener set to this activity each time.
     */
    private void reloadRequest() {
        mPage = 1;
        adapter.clear();
        if (mChargingList == null) {
            mChargingList = new ChargingList();
        }
        mChargingList.setRequestParams(mPage, 10);
        mChargingList.setLoadListener(this);
        mChargingList.reload();
    }

    @Override
    public void onLoadEnd(int pageflag, ChargingListModel model) {
        boolean hasMore = true;
        // Results flagged as cache loads add no rows; they only end the load-more state and still
        // allow more pages.
        if (pageflag != BaseProtocol.PAGE_CACHE_LOAD) {
            if (model != null && model.list != null) {
                adapter.addPiles(model.list);
                // A page shorter than the requested 10 marks the end. For example, page 1 returns
                // 10 rows, so mPage becomes 2; page 2 returns 7, so hasMore turns false and mPage
                // stays at 2.
                if (model.list.size() < 10) {
                    listView.setEnabled(false);
                    hasMore = false;
                } else {
                    mPage++;
                }
            }
        }
        listView.notifyLoadMoreEnd(hasMore);
        listView.setEnabled(true);
    }

    @Override
    public void onLoadError(int pageflag, int errCode, String errMsg) {
        Logger.e("Load charge record list failed. errCode：" + errCode + ", errMsg:" + errMsg);
        // mPage is not advanced and load-more is left open, so the next scroll asks for the same
        // page again.
        listView.notifyLoadMoreEnd(true);
    }

    @Override
    public void onLoadMore() {
        // Depends on mChargingList having been built by reloadRequest during onBindView.
        mChargingList.setRequestParams(mPage, 10);
        mChargingList.reload();
    }

    @OnClick(R.id.chargemore_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chargemore_btn:
                startScanView();
                break;
        }
    }

    private void startScanView() {
        PermissionTipDialog.getInstance(this, getSupportFragmentManager(), PermissionType.CAMERA,
                () -> {
                    // The flag must be set before navigating, because opening the scanner pauses
                    // this activity and onPause would otherwise finish it.
                    mScanOpen = true;
                    Navigator.navigateToScan(this, true, REQUEST_CODE);
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Cleared before the null check, so whatever the result is, the next onPause closes
            // the list again.
            mScanOpen = false;
            if (data == null) {
                Logger.d("Activity result data is null.");
                return;
            }
            // The scanned text goes unchanged to ChargingActivity as the pile code; a missing or
            // empty extra only shows a toast and keeps the list open.
            String result = data.getStringExtra("result_qr");
            if (TextUtils.isEmpty(result)) {
                Logger.e("Scan qr failed, result is null");
                ToastUtil.show("二维码获取失败!");
            } else {
                ChargingActivity.startCharging(this, result);
                finish();
            }
        }
    }

}
