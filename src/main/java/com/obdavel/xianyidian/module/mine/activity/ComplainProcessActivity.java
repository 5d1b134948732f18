/*
 * Shows the progress of a transaction complaint as three steps (submitted, being handled,
 * finished) for the bill id passed in the intent. preBindView reads the id and onBindView starts
 * ComplainProcessLoader. A loaded model goes through updateStatus, which fills the text details
 * first and then sets step icons and visibility from complain_status. Statuses 3 and 4 both end in
 * showSuccess, which reveals the refund block. Two clickable views open either a service screen or
 * a confirmation dialog that dials a number through a permission tip.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.AppUtils;
import com.obdavel.xianyidian.common.utils.PermissionType;
import com.obdavel.xianyidian.common.utils.ServiceUtils;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.common.widget.dialog.PermissionTipDialog;
import com.obdavel.xianyidian.data.network.loader.ComplainProcessLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.model.params.ComplainProcessModel;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

@ContentView(R.layout.activity_complain_status)
public class ComplainProcessActivity extends BaseActivity {
    @BindView(R.id.img_complain_commit)
    ImageView         imagComplainCommit;
    @BindView(R.id.tv_commit)
    TextView          tvCommit;
    @BindView(R.id.tv_commit_minute)
    TextView          tvCommitMinute;
    @BindView(R.id.tv_commit_time)
    TextView          tvCommitTime;
    @BindView(R.id.img_complain_deal)
    ImageView         imagComplainDeal;
    @BindView(R.id.tv_deal)
    TextView          tvDeal;
    @BindView(R.id.tv_deal_minute)
    TextView          tvDealMinute;
    @BindView(R.id.tv_deal_time)
    TextView          tvDealTime;
    @BindView(R.id.view1)
    View              view1;
    @BindView(R.id.view2)
    View              view2;
    @BindView(R.id.img_complain_succ)
    ImageView         imagComplainSucc;
    @BindView(R.id.tv_succ)
    TextView          tvSucc;
    @BindView(R.id.tv_succ_minute)
    TextView          tvSuccMinute;
    @BindView(R.id.tv_succ_time)
    TextView          tvSuccTime;
    @BindView(R.id.tv_complain_type)
    TextView          tvComplainType;
    @BindView(R.id.tv_complain_type1)
    TextView          tvComplainType1;
    @BindView(R.id.lay_refund)
    LinearLayout      layRefund;
    @BindView(R.id.rl_refund_money)
    RelativeLayout    rlRefundMoney;
    @BindView(R.id.tv_refund_flag)
    TextView          tvRefundFlag;
    @BindView(R.id.tv_refund_money)
    TextView          tvRefundMoney;
    @BindView(R.id.tv_communicate)
    TextView          tvCommunicate;

    /**
     * Read from the "bill_id" extra and handed to the loader as is, so it is null when the extra
     * is absent.
     */
    private String billId;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("交易申诉");
    }

    @Override
    protected void preBindView(Bundle savedInstanceState) {
        super.preBindView(savedInstanceState);
        // Runs before onBindView, so billId is already set when loadProcess builds its loader.
        billId = getIntent().getStringExtra("bill_id");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        loadProcess();
    }

    private void loadProcess() {
        ComplainProcessLoader loader = new ComplainProcessLoader(billId);
        // The screen changes only on success; on error a toast shows the server message, or a
        // fixed fallback when the message is null or empty, and the step views keep their layout
        // defaults.
        loader.load(new LoaderListener<ComplainProcessModel>() {
            @Override
            public void onLoadEnd(int pageflag, ComplainProcessModel model) {
                updateStatus(model);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                ToastUtil.show(TextUtils.isEmpty(errMsg) ? "获取信息失败" : errMsg);
            }
        });
    }

    /**
     * Details are filled for every status before the switch picks icons. An unrecognised status
     * leaves the icons as laid out. Example: "2" marks submission finished and handling in
     * progress, and hides only the final step's date and time.
     */
    private void updateStatus(ComplainProcessModel model) {
        showDetails(model);
        // A switch on a String throws NullPointerException if complain_status is null.
        switch (model.complain_status) {
        case "1":
            setCommitIcon(R.drawable.underway_round, getResources().getColor(R.color.bg_1));
            showUnfinishedSteps(false);
            break;
        case "2":
            setCommitIcon(R.drawable.process_finish, getResources().getColor(R.color.bg_1));
            setDealIcon(R.drawable.underway_round, getResources().getColor(R.color.bg_1));
            showUnfinishedSteps(true);
            break;
        case "3":
            showSuccess(3, R.drawable.appeal_successful, getResources().getColor(R.color.bg_1));
            break;
        case "4":
            showSuccess(4, R.drawable.appeal_successful, getResources().getColor(R.color.bg_1));
            break;
        default:
            break;
        }

    }

    /**
     * Each formatted time is split into a date part (the first 10 characters) and a time part
     * (from index 11 on). For a value shaped like yyyy-MM-dd HH:mm:ss, this yields the date and
     * HH:mm:ss. A formatted string shorter than 11 characters would throw
     * StringIndexOutOfBoundsException.
     */
    private void showDetails(ComplainProcessModel model) {
        tvComplainType.setText("申诉类型：" + model.type);
        tvComplainType1.setText("申诉类型：" + model.type);
        tvRefundMoney.setText("退款金额：" + model.money + "元");
        tvRefundFlag.setText("钱款去向：" + model.money_source);
        // The model times are in seconds and are scaled to milliseconds for the formatter; the L
        // suffix keeps the product in long arithmetic.
        long creatTime = model.create_time * 1000L;
        long procTime = model.proc_time * 1000L;
        long finishTime = model.finish_time * 1000L;
        String create = TimeUtil.getSecondFormatedDateTime(creatTime);
        String procTimeStr = TimeUtil.getSecondFormatedDateTime(procTime);
        String finsihTimeStr = TimeUtil.getSecondFormatedDateTime(finishTime);

        tvCommitTime.setText(create.substring(0, 10));
        tvCommitMinute.setText(create.substring(11, create.length()));
        tvDealTime.setText(procTimeStr.substring(0, 10));
        tvDealMinute.setText(procTimeStr.substring(11, procTimeStr.length()));
        tvSuccTime.setText(finsihTimeStr.substring(0, 10));
        tvSuccMinute.setText(finsihTimeStr.substring(11, create.length()));
    }

    /**
     * True (status 2) hides only the finish step's times and greys its icon. False (status 1) does
     * the same for the handling step too, because only the submission has happened.
     */
    private void showUnfinishedSteps(boolean isProcesing) {
        if (isProcesing) {
            imagComplainSucc.setBackgroundResource(R.drawable.unfinished);
            tvSuccTime.setVisibility(View.INVISIBLE);
            tvSuccMinute.setVisibility(View.INVISIBLE);
        } else {
            imagComplainDeal.setBackgroundResource(R.drawable.unfinished);
            tvDealTime.setVisibility(View.INVISIBLE);
            tvDealMinute.setVisibility(View.INVISIBLE);
            imagComplainSucc.setBackgroundResource(R.drawable.unfinished);
            tvSuccTime.setVisibility(View.INVISIBLE);
            tvSuccMinute.setVisibility(View.INVISIBLE);
        }

    }

    protected void setCommitIcon(int imgId, int color) {
        imagComplainCommit.setBackgroundResource(imgId);
    }

    /**
     * Besides the handling icon, view1 gets the given colour, so the line before this step is
     * drawn in it.
     */
    protected void setDealIcon(int imgId, int color) {
        view1.setBackgroundColor(color);
        imagComplainDeal.setBackgroundResource(imgId);
    }

    /**
     * Marks all three steps finished, retitles the page and tints view2. It also hides the single
     * complaint-type line in favour of layRefund. Type 3 reveals the refund-amount row; any other
     * type (here only 4) reveals tvCommunicate instead.
     */
    protected void showSuccess(int type, int imgId, int color) {
        if (mTitleBarView != null) {
            mTitleBarView.setTitleMainText("申诉成功");
        }
        view2.setBackgroundColor(color);
        setCommitIcon(R.drawable.process_finish, getResources().getColor(R.color.bg_1));
        setDealIcon(R.drawable.process_finish, getResources().getColor(R.color.bg_1));
        imagComplainSucc.setBackgroundResource(imgId);
        tvComplainType.setVisibility(View.GONE);
        layRefund.setVisibility(View.VISIBLE);
        if (type == 3) {
            rlRefundMoney.setVisibility(View.VISIBLE);
        } else {
            tvCommunicate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onPageStart here and onPageEnd in onPause use the same page name, so MobclickAgent measures
     * the time between them as one visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("交易申诉");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("交易申诉");
    }


    @OnClick({2131297879 /* r.id.tv_service */, 2131297657 /* r.id.tv_call */})
    public void onClick(View view) {
        // The first view opens the service screen. The second asks for confirmation before a call
        // is placed.
        switch (view.getId()) {
        case R.id.tv_service:
            ServiceUtils.getInstance(mActivity).startService();
            break;
        case R.id.tv_call:
            new AlertView("在线时间9:30~18:30\n0123-45678900", null, null, new String[]{
                    "是", "否"}, null, mActivity, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Only position 0, the first button, places the call; any other position just
                    // closes the dialog.
                    switch (position) {
                    case 0:
                        callService();
                        break;
                    default:
                        break;
                    }
                }
            }).show();
            break;
        }
    }

    private void callService() {
        // callNumber is passed as a callback instead of being run here; PermissionTipDialog
        // decides when to invoke it for the CALL permission type.
        PermissionTipDialog.getInstance(this, getSupportFragmentManager(), PermissionType.CALL, () -> AppUtils.callNumber(mActivity, "0123-45678900"));
    }
}
