/*
 * Shows the result page after a hope submission: the queue position and city from the launching
 * intent, and a back button that closes the page. onCreate sets the layout, looks up the views,
 * attaches the click listener and fills the texts, in that order because each later step uses the
 * views found before it.
 */
package com.obdavel.xianyidian.module.services.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.module.base.YdBaseActivity;

/**
 *
 * 希望：提交成功（新）
 * */

public class NewHopeCompleteActivity extends YdBaseActivity implements View.OnClickListener{

    //返回按钮
    private ImageView backButton;

    //第**名和地点
    private TextView numText,placeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hope_complete_new);
        initViews();
        bindListeners();
        showInfo();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.prePage);
        numText = (TextView) findViewById(R.id.tv_num);
        placeText = (TextView) findViewById(R.id.tv_place);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
    }

    /**
     * Both extras are read as strings. When either one is missing or empty, its text view keeps
     * whatever the layout shows.
     */
    private void showInfo() {
        String nums = getIntent().getStringExtra("nums");
        String city = getIntent().getStringExtra("city");

        //是第几名
        if (!TextUtils.isEmpty(nums)) {
            SpannableString numStr = new SpannableString("您是第 " + nums + " 个");
            // "您是第 " is four characters, so the number runs from index 4 to nums.length() + 4. For
            // nums "12", the colour and the 22dp size cover characters 4 to 6.
            numStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_1)), 4, nums.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            numStr.setSpan(new AbsoluteSizeSpan(22, true), 4, nums.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            numText.setText(numStr);
        }
        //公共充电桩规划
        if(!TextUtils.isEmpty(city)){
            String place = "为" + city + "公共充电桩规划";
            placeText.setText(place);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.prePage:
                // Back closes the page through ActivityUtil.
                ActivityUtil.finishActivity(activity);
                break;
        }
    }
}
