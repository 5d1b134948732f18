/*
 * Lists the complaint types fetched by ComplainListLoader for one bill. Tapping a type opens
 * ComplainContentActivity with the bill and that type. The bill comes in as the "billInfo" extra
 * and is only passed on, never shown here. Two buttons give contact options: one starts the online
 * service, the other asks for confirmation and then dials the support line through a permission
 * tip dialog.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.AppUtils;
import com.obdavel.xianyidian.common.utils.PermissionType;
import com.obdavel.xianyidian.common.utils.ServiceUtils;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.common.widget.dialog.PermissionTipDialog;
import com.obdavel.xianyidian.data.network.loader.ComplainListLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.model.params.ComplainListItemModel;
import com.obdavel.xianyidian.model.params.RecordListModel;
import com.obdavel.xianyidian.module.mine.adapter.ComplainAdapter;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

/**
 * Description: 申诉列表
 */
@ContentView(R.layout.activity_complain)
public class ComplainListActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listView;

    private ComplainAdapter adapter;
    /**
     * Carried through unchanged to ComplainContentActivity.
     */
    private RecordListModel.BillInfo billInfo;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("交易申诉列表");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        readBillInfo();
        setupListView();
    }

    private void readBillInfo() {
        billInfo = (RecordListModel.BillInfo) getIntent().getSerializableExtra("billInfo");
    }

    private void setupListView() {
        adapter = new ComplainAdapter(this);
        listView.setAdapter(adapter);
        // The list is requested once, when the view is bound. There is no retry after an error
        // beyond the toast.
        loadComplainList();
    }

    private void loadComplainList() {
        ComplainListLoader loader = new ComplainListLoader();
        loader.load(new LoaderListener<ComplainListItemModel>() {
            @Override
            public void onLoadEnd(int pageflag, ComplainListItemModel model) {
                showComplainList(pageflag, model);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                ToastUtil.show(TextUtils.isEmpty(errMsg) ? "获取信息失败" : errMsg);
            }

            private void showComplainList(int pageflag, ComplainListItemModel model) {
                // A null model or list leaves the adapter as it was, so the screen shows no types.
                if (model != null && model.lists != null) {
                    adapter.addItems(model.lists);
                }
            }
        });
    }

    @OnItemClick(R.id.listview)
    void OnItemClickListener(AdapterView<?> parent, int position) {
        // The item is taken from the list's own adapter at the clicked position. A null item
        // starts nothing.
        ComplainListItemModel complainItem = (ComplainListItemModel) parent.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        // Both extras use the keys that ComplainContentActivity reads in readIntentExtras.
        bundle.putSerializable("billInfo", billInfo);
        if (complainItem != null) {
            bundle.putSerializable("complainItem", complainItem);
            ActivityUtil.startActivity(mActivity,new Intent(mActivity,ComplainContentActivity.class).putExtras(bundle));
        }
    }

    @OnClick({R.id.tv_service, R.id.tv_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                ServiceUtils.getInstance(mActivity).startService();
                break;
            case R.id.tv_call:   // 拨打客服电话
                // Buttons are 是 then 否. Only position 0 (是) dials; 否 just closes the dialog.
                new AlertView("在线时间9:30~18:30\n000-00000000", null, null, new String[]{"是", "否"}, null, mActivity, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        switch (position) {
                            case 0:
                                dialCustomerService();
                                break;
                        }
                    }
                }).show();
                break;
        }
    }

    private void dialCustomerService() {
        // Dialing goes through PermissionTipDialog with the CALL permission type, and the number
        // is dialed inside the callback handed to it rather than called directly.
        PermissionTipDialog.getInstance(this, getSupportFragmentManager(),
                PermissionType.CALL,
                () -> AppUtils.callNumber(mActivity, "000-00000000"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name for analytics page timing.
        MobclickAgent.onPageStart("交易申诉列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("交易申诉列表");
    }
}
