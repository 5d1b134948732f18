/*
 * Collects and submits the text of a complaint about one charging bill. The bill and the chosen
 * complaint type arrive as serializable extras, which ComplainListActivity supplies. Both are read
 * before the bill summary is shown, because showBillInfo dereferences them. On submit the trimmed
 * text must be 10 to 300 characters, and a submitting flag blocks repeat requests until the
 * current one fails. On success the screen closes, posts a ComplainEvent(true) and opens the
 * charge record list.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.data.network.loader.ComplainContentLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.model.event.ComplainEvent;
import com.obdavel.xianyidian.model.params.ComplainListItemModel;
import com.obdavel.xianyidian.model.params.RecordListModel;
import com.obdavel.xianyidian.module.view.TextStyleItem;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.ChargeRecordActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 填写申诉内容activity
 */
@ContentView(R.layout.activity_complain_content)
public class ComplainContentActivity extends BaseActivity {
    @BindView(R.id.complain_bill_num)
    TextStyleItem complainBillNum;
    @BindView(R.id.complain_carrier_name)
    TextStyleItem complainCarrierName;
    @BindView(R.id.complain_site_name)
    TextStyleItem complainSiteName;
    @BindView(R.id.complain_money)
    TextStyleItem complainMoney;
    @BindView(R.id.complain_time)
    TextStyleItem complainTime;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_flag)
    TextView tvFlag;

    // 订单信息
    private RecordListModel.BillInfo billInfo;
    // 选择的申诉类型
    private ComplainListItemModel complainItem;

    // 是否正在提交申诉
    private boolean submitting;

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so analytics measures time
        // spent on this screen.
        MobclickAgent.onPageStart("填写申诉内容");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("填写申诉内容");
    }

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("填写申诉内容");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        readIntentExtras();
        showBillInfo();
    }

    private void readIntentExtras() {
        // Both extras are required. A missing one leaves the field null and showBillInfo would
        // fail on it.
        billInfo = (RecordListModel.BillInfo) getIntent().getSerializableExtra("billInfo");
        complainItem = (ComplainListItemModel) getIntent().getSerializableExtra("complainItem");
    }

    /**
     * 显示账单信息
     */
    private void showBillInfo() {
        tvFlag.setText(complainItem.type_val);
        complainBillNum.setRightText(billInfo.bill_snum);
        // The bill date is in seconds and is scaled to milliseconds with a double multiply, so
        // fractional seconds survive: 12.5 becomes 12500.
        complainTime.setRightText(TimeUtil.getFormatedDate((long) (billInfo.date * 1000d)));
        complainSiteName.setRightText(billInfo.title);
        complainCarrierName.setRightText(billInfo.carrierName);
        // Group bills (is_group == 1) show group_money; every other value shows money.
        if (billInfo.is_group == 1) {
            complainMoney.setRightTextWithColor(billInfo.group_money + "元", getString(R.string.main_color));
        } else {
            complainMoney.setRightTextWithColor(billInfo.money + "元", getString(R.string.main_color));
        }
    }

    /**
     * 提交申诉
     */
    @OnClick(R.id.tv_submit)
    void onClickSubmit() {
        // Validation runs first, so a too-short or too-long text still shows its toast while a
        // request is in flight.
        if (validateComment() || submitting) {
            return;
        }
        // Set before the request starts so that further taps return early. Only the error callback
        // clears it; on success the activity finishes instead.
        submitting = true;
        submitComplain(et_comment.getText().toString().trim());
    }

    /**
     * 验证申诉内容
     * @return true表示验证不通过，否则表示验证通过
     */
    private boolean validateComment() {
        // Length counts characters after trimming. For example, 9 letters padded with spaces gives
        // 9 and is rejected, 10 passes, and 301 is rejected.
        int etCommentLength = et_comment.getText().toString().trim().length();
        if (etCommentLength < 10) {
            ToastUtil.show("您的描述太少了（至少10个字）");
            return true;
        } else if (etCommentLength > 300) {
            ToastUtil.show("输入内容不能超过300字");
            return true;
        }
        return false;
    }

    /**
     * @param etComment  申诉内容
     */
    private void submitComplain(String etComment) {
        ComplainContentLoader loader = new ComplainContentLoader(
                billInfo.bill_id, complainItem.type_id, etComment);
        loader.load(new LoaderListener<ComplainListItemModel>() {
            @Override
            public void onLoadEnd(int pageflag, ComplainListItemModel model) {
                onComplainSubmitted(pageflag, model);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                submitting = false;
                // Shows the server message when there is one, otherwise a generic failure text.
                ToastUtil.show(TextUtils.isEmpty(errMsg) ? "获取信息失败" : errMsg);
            }

            private void onComplainSubmitted(int pageflag, ComplainListItemModel model) {
                ToastUtil.show("提交成功");
                // finish() is called first, then the event is posted and the record screen is
                // started from the finishing activity's context.
                finish();
                EventBus.getDefault().post(new ComplainEvent(true));
                ActivityUtil.startActivity(mActivity,
                        new Intent(mActivity, ChargeRecordActivity.class));
            }
        });
    }
}
