/*
 * Lets the user pick charging bills to invoice from a paged list and passes the selection on to
 * invoice submission. onBindView wires the adapter and loader and requests page 1. Each result
 * arrives in onLoadEnd, which appends the page, records the minimum amount and postage figures and
 * decides whether more pages exist, while onLoadMore asks for the page held in pageNumber. The
 * adapter reports selection changes back to update the total, the select-all box and the next
 * button. The next button hands the totals and bill ids to SubmitInvoiceActivity.
 */
package com.obdavel.xianyidian.module.mine.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.widget.LoadMoreListView;
import com.obdavel.xianyidian.data.network.base.BaseProtocol;
import com.obdavel.xianyidian.data.network.loader.ApplyInvoicelistLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.model.params.ApplyInvoiceList;
import com.obdavel.xianyidian.module.mine.adapter.ApplyInvoiceAdapter;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

@ContentView(value = R.layout.activity_apply_invoice)
public class ApplyInvoiceActivity extends BaseActivity implements LoadMoreListView.OnloadMoreListener, LoaderListener {

    @BindView(R.id.ll_has_data)
    LinearLayout llHasData;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.rl_foot_view)
    RelativeLayout rlFootView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.tv_des)
    TextView tvDes;

    @BindView(R.id.listview)
    LoadMoreListView listView;

    ApplyInvoiceAdapter adapter;

    private ApplyInvoicelistLoader invoiceLoader;

    /**
     * Taken from each loaded result: the total the selection must exceed to enable the next
     * button, the amount for free postage, and the postage charged. All stay 0 until a result
     * arrives.
     */
    private int lowestAmount;
    private int postMoney;
    private int postage;
    private float totalPrice;

    /**
     * Next page to request; starts at 1 and advances after each non-cached result but not on
     * error.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    @Override
    public void onLoadEnd(int pageFlag, Object obj) {
        showInvoiceList(pageFlag, (ApplyInvoiceList) obj);
    }

    @Override
    protected void initTitleBarView() {

        mTitleBarView.setTitleMainText("申请发票")
                .setRightText("开票历史")
                .setOnRightTextClickListener(v
                        -> ActivityUtil.startActivity(mActivity, new Intent(mActivity, InvoiceHistoryActivity.class)));

    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        super.onBindView(savedInstanceState);

        adapter = new ApplyInvoiceAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnloadMoreListener(this);

        if (invoiceLoader == null) {
            invoiceLoader = new ApplyInvoicelistLoader();
        }

        invoiceLoader.setRequestParams(pageNumber, pageSize);
        invoiceLoader.setLoadListener(this);
        invoiceLoader.reload();

        listView.setEmptyView(rlNoData);

        adapter.setOnGoodsCheckedChangeListener(new ApplyInvoiceAdapter.OnGoodsCheckedChangeListener() {
            @Override
            public void onGoodsChecked(int totalCount, float totalPrice) {
                ApplyInvoiceActivity.this.totalPrice = totalPrice;
                tvTotalPrice.setText(totalCount + "个充电记录" + " 共" + totalPrice + "元 (满" + postMoney + "包邮)");

                // The comparison is strict: with a minimum of 100, a total of exactly 100 leaves
                // the button disabled and 100.5 enables it.
                if (totalPrice > lowestAmount) {
                    btnNextStep.setEnabled(true);
                    btnNextStep.setBackgroundResource(R.drawable.btn_bg1);
                } else {
                    btnNextStep.setEnabled(false);
                    btnNextStep.setBackgroundResource(R.drawable.btn_bg1_pressed);
                }

            }
        });

        // Keeps the select-all box in step with the per-row checks; setChecked does not fire the
        // click handler, so this does not loop back into setAllChecked.
        adapter.setOnAllCheckedBoxNeedChangeListener(new ApplyInvoiceAdapter.OnAllCheckedBoxNeedChangeListener() {
            @Override
            public void onAllCheckedChanged(boolean allParentIsChecked) {
                cbSelectAll.setChecked(allParentIsChecked);
            }
        });

    }

    @OnClick({R.id.btn_next_step, R.id.cb_select_all})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_next_step:
                submitSelectedBills();
                break;
            case R.id.cb_select_all:

                // The box has already toggled when the click arrives, so its new state is applied
                // to every row.
                if (view instanceof CheckBox) {
                    CheckBox cb = (CheckBox) view;
                    adapter.setAllChecked(cb.isChecked());
                }
                break;

            default:
                break;

        }

    }

    private void submitSelectedBills() {

        List<String> selectBillList = adapter.getSelectedBillIds();

        Intent intent = new Intent(mActivity, SubmitInvoiceActivity.class);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("postmoney", postMoney);
        intent.putExtra("postage", postage);
        // The cast succeeds only if the adapter returns a Serializable list type.
        intent.putExtra("selectBillList", (Serializable) selectBillList);
        ActivityUtil.startActivity(mActivity, intent);
        // This screen closes, so going back from submission does not return to the selection.
        ActivityUtil.finishActivity(mActivity);

    }

    public void showInvoiceList(int pageFlag, ApplyInvoiceList applyInvoiceList) {
        // A cached result does not advance the page, so the next load-more still asks for the same
        // page number.
        if (pageFlag != BaseProtocol.PAGE_CACHE_LOAD) {
            pageNumber++;
        }

        boolean hasMore = true;
        // A null result leaves hasMore true and keeps the previous limits, so load-more stays
        // available.
        if (applyInvoiceList != null) {
            lowestAmount = applyInvoiceList.lowestmoney;
            postMoney = applyInvoiceList.postmoney;
            postage = applyInvoiceList.postage;
            tvDes.setText("最低开票金额为" + lowestAmount + "元");

            if (applyInvoiceList.lists != null && applyInvoiceList.lists.size() > 0) {
                adapter.addItems(applyInvoiceList.lists);
                // A page shorter than pageSize ends paging. A null or empty list also ends
                // paging.
                if (applyInvoiceList.lists.size() < pageSize) {
                    hasMore = false;
                }

            } else {
                hasMore = false;
            }
        }

        listView.notifyLoadMoreEnd(hasMore);
    }

    @Override
    public void onLoadError(int pageFlag, int errCode, String errMsg) {
        // Reports more data so load-more can be retried; pageNumber is unchanged, so the retry
        // asks for the same page.
        listView.notifyLoadMoreEnd(true);
        ToastUtil.show("加载失败");
    }

    @Override
    public void onLoadMore() {
        invoiceLoader.setRequestParams(pageNumber, pageSize);
        invoiceLoader.reload();
    }

}
