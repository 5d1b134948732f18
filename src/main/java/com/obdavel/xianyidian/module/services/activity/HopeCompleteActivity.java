/*
 * Final screen of the pile-building application. It reads "nums" and "apply_id" from the launching
 * intent and shows the queue position with the number highlighted. Its next-step button forwards
 * the apply id to HopeCommunicationActivity and closes this screen.
 */
package com.obdavel.xianyidian.module.services.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

@ContentView(R.layout.activity_hope_complete)
public class HopeCompleteActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private TextView numText;
    private ImageView nextStepButton;
    private int applyId;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("建桩申请完成");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        context = this;
        initViews();
        bindListeners();
        showNumber();
    }

    private void initViews() {
        nextStepButton = (ImageView) findViewById(R.id.iv_next_step);
        numText = (TextView) findViewById(R.id.tv_num);
    }

    private void bindListeners() {
        nextStepButton.setOnClickListener(this);
    }

    private void showNumber() {
        String nums = getIntent().getStringExtra("nums");
        // Kept in a field for onClick to forward. It is -1 when the extra is absent.
        applyId = getIntent().getIntExtra("apply_id", -1);
        // Without "nums", the text view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(nums)) {
            SpannableString numStr = new SpannableString("您是第 " + nums + " 个");
            // The prefix "您是第 " is four characters long, so the number starts at index 4. For
            // "12", both spans cover [4, 6), making it coloured and 22dp. The spans are exclusive,
            // so text inserted at their edges is not styled.
            numStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_1)), 4, 4 + nums.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            numStr.setSpan(new AbsoluteSizeSpan(22, true), 4, 4 + nums.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            numText.setText(numStr);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_next_step:
                Intent intent = new Intent(context, HopeCommunicationActivity.class);
                intent.putExtra("apply_id", applyId);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);
                break;
            default:
                break;
        }
    }


}
