/*
 * Shows the details of one invoice request, found by the receipt id that the starting Intent
 * passes in. onBindView reads that id and starts InvoiceDetailLoader, whose listener hands the
 * result to showDetail and stores the service phone in a field. The click handler later reads both
 * fields. The contact label opens a yes/no AlertView, and choosing yes goes through
 * PermissionTipDialog before AppUtils dials. The other two buttons open the resend and
 * included-bill screens with the same receipt id.
 */
package com.obdavel.xianyidian.module.mine.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.AppUtils;
import com.obdavel.xianyidian.common.utils.PermissionType;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.common.widget.dialog.PermissionTipDialog;
import com.obdavel.xianyidian.data.network.loader.InvoiceDetailLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.model.params.InvoiceDetailModel;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

/**
 * 发票详情页面
 */
@ContentView(R.layout.activity_invoice_detail)
public class InvoiceDetailActivity extends BaseActivity {

    @BindView(R.id.ll_pager_msg)
    LinearLayout llPagerMsg;
    @BindView(R.id.tv_invoice_status)
    TextView tvInvoiceStatus;
    @BindView(R.id.tv_invoice_status_des)
    TextView tvInvoiceStatusDes;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_telphone)
    TextView tvTelphone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_taxNumber)
    TextView tvTaxNumber;

    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_include_num)
    TextView tvIncludeNum;
    @BindView(R.id.tv_contact_us)
    TextView tvContactUs;

    /**
     * Read from the Intent extra "receipt_id" when the views bind, and forwarded unchanged to the
     * resend and included-bill screens. It is null if the extra is absent.
     */
    private String receiptId;
    /**
     * Set only when a loaded model carries a non-empty service phone. Until then it stays null and
     * taps on the contact label do nothing.
     */
    private String servicePhone;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("开票详情");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        loadDetail();
    }

    private void loadDetail() {
        receiptId = getIntent().getStringExtra("receipt_id");
        InvoiceDetailLoader loader = new InvoiceDetailLoader();
        loader.setRequestParams(receiptId);
        loader.setLoadListener(new LoaderListener() {

            @Override
            public void onLoadEnd(int pageflag, Object data) {
                // The loader's result is cast straight to InvoiceDetailModel, so the loader must
                // deliver that type or null. pageflag is passed along but not used.
                handleDetailLoaded(pageflag, (InvoiceDetailModel) data);
            }

            public void handleDetailLoaded(int pageflag, InvoiceDetailModel model) {
                if (model != null) {
                    showDetail(model);

                    // Only a non-empty phone is copied, so an empty value never clears the field.
                    if (!TextUtils.isEmpty(model.service_phone)) {
                        servicePhone = model.service_phone;
                    }
                }
            }

            // Load errors leave the views with their layout text and servicePhone unset.
            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {

            }
        });
        // reload sends the request, and results arrive through the listener above.
        loader.reload();
    }

    private void showDetail(InvoiceDetailModel model) {
        if (model != null) {
            // Only states 0 to 5 set the two status labels; any other value leaves whatever text
            // the layout gave them. State 2 adds the express number to the description, and state
            // 3 adds the signer's name.
            switch (model.state) {
                case 0:
                    tvInvoiceStatus.setText("待审核");
                    tvInvoiceStatusDes.setText("待审核");
                    break;
                case 1:
                    tvInvoiceStatus.setText("待开票");
                    tvInvoiceStatusDes.setText("发票待出,发出后会短信通知您");
                    break;
                case 2:
                    tvInvoiceStatus.setText("发票中");
                    tvInvoiceStatusDes.setText("发票已发出,单号为" + model.express_nums);
                    break;
                case 3:
                    tvInvoiceStatus.setText("已发出");
                    tvInvoiceStatusDes.setText("已签收,签收人是:[" + model.user_man + "]");
                    break;
                case 4:
                    tvInvoiceStatus.setText("已拒绝");
                    tvInvoiceStatusDes.setText("您的发票信息有误，已拒绝");
                    break;
                case 5:
                    tvInvoiceStatus.setText("退票已处理");
                    tvInvoiceStatusDes.setText("您的退票已处理，请留意查看");
                    break;
            }

            // Type "1" hides the paper-invoice block llPagerMsg and is labelled electronic. Every
            // other type shows that block and is labelled paper.
            if (model.type.equals("1")) {
                llPagerMsg.setVisibility(View.GONE);
                tvInvoiceType.setText("增值税电子普通发票");
            } else {
                llPagerMsg.setVisibility(View.VISIBLE);
                tvInvoiceType.setText("增值税纸质普通发票");
            }

            // The status time and, below, the creation time both go through the same TimeUtil
            // formatter.
            tvTime.setText(TimeUtil.getThirdFormatedDateTime(model.state_time));

            // Optional fields are written only when non-empty, so a missing value leaves the
            // layout's default text instead of blanking it.
            if (!TextUtils.isEmpty(model.user_man)) {
                tvReceiver.setText(model.user_man);
            }

            if (!TextUtils.isEmpty(model.telephone)) {
                tvTelphone.setText(model.telephone);
            }

            // The four address parts are joined with single spaces. For example, province A, city
            // B, district C and address D show as "A B C D".
            tvAddress.setText(model.province + " " + model.city + " " + model.district + " " + model.address);

            if (!TextUtils.isEmpty(model.company)) {
                tvCompany.setText(model.company);
            }

            if (!TextUtils.isEmpty(model.duty_nums)) {
                tvTaxNumber.setText(model.duty_nums);
            }

            // The amount gets a yuan suffix, so money 100 shows as "100元". Below, nums is wrapped
            // in parentheses, so 3 shows as "(3)".
            tvInvoiceMoney.setText(model.money + "元");
            tvEmail.setText(model.mail);
            tvApplyTime.setText(TimeUtil.getThirdFormatedDateTime(model.create_time));
            tvIncludeNum.setText("(" + model.nums + ")");

            if (!TextUtils.isEmpty(model.service_phone)) {
                tvContactUs.setText("联系我们:" + model.service_phone);
            }
        }
    }

    @OnClick({R.id.btn_submit, R.id.ll_include_bill, R.id.tv_contact_us})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The resend screen replaces this one. It starts with the same receipt id, and
                // this activity is finished right after.
                ActivityUtil.startActivity(mActivity, new Intent(mActivity, ReSendChargingrSheetActivity.class).putExtra("receipt_id", receiptId));
                ActivityUtil.finishActivity(mActivity);
                break;
            case R.id.ll_include_bill:
                ActivityUtil.startActivity(mActivity, new Intent(mActivity, IncludeBillActivity.class).putExtra("receipt_id", receiptId));
                break;
            case R.id.tv_contact_us:
                // servicePhone stays empty until the detail load returns a phone, so earlier taps
                // are ignored.
                if (!TextUtils.isEmpty(servicePhone)) {
                    confirmCall(servicePhone);
                }
                break;
        }
    }

    /**
     * 确认是否拨打客服电话
     */
    private void confirmCall(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // The button array puts "是" (yes) first, so position 0 is yes. Any other position does
            // nothing here.
            AlertView alertView = new AlertView("是否拨打客服电话\n" + phone, null, null, new String[]{"是", "否"}, null, mActivity, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    switch (position) {
                        case 0:
                            callCustomerService();
                            break;
                    }
                }
            });
            alertView.show();
        }
    }

    /**
     * 拨打客服电话
     */
    private void callCustomerService() {
        //当AppUtils没有拨打电话权限的时候，弹出权限拒绝提示弹窗
        PermissionTipDialog.getInstance(this,getSupportFragmentManager(), PermissionType.CALL,()->{
                    // Runs as the callback given to PermissionTipDialog for the CALL permission.
                    // It dials the servicePhone field, which is the same value confirmCall was
                    // given.
                    AppUtils.callNumber(this,servicePhone);
                });
    }
}
