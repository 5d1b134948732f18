/*
 * A screen with two text fields and a submit button. Submit trims both entries, rejects blanks,
 * sends one combined message through a feedback loader, and closes the screen once the request
 * succeeds. A submitting flag blocks repeat sends while a request is in flight. The flag is reset
 * only on error, so a failed send can be retried.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.data.network.loader.FeedbackLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

/**
 * 车型列表里找不到自己的车时，反馈品牌和车型（意见反馈接口，类型 2）
 */
public class CarFeedbackActivity extends YdBaseActivity {

    private EditText brandEdt;
    private EditText modelEdt;
    /**
     * The flag is true from the send until an error arrives; after success the activity finishes,
     * so the flag is never cleared on that path.
     */
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_feedback);
        setTopTitle("车型反馈");
        brandEdt = (EditText) findViewById(R.id.et_car_brand);
        modelEdt = (EditText) findViewById(R.id.et_car_model);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    private void submit() {
        String brand = brandEdt.getText().toString().trim();
        String model = modelEdt.getText().toString().trim();
        if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(model)) {
            ToastUtil.show("请填写品牌和车型");
            return;
        }
        // The flag is checked after validation, so blank input still shows its toast even while a
        // send is pending.
        if (submitting) {
            return;
        }
        submitting = true;
        FeedbackLoader loader = new FeedbackLoader("车型反馈：品牌 " + brand + "，车型 " + model, 2);
        loader.setLoadListener(new LoaderListener<BaseData>() {
            @Override
            public void onLoadEnd(int pageflag, BaseData model) {
                ToastUtil.show("感谢您的反馈！");
                ActivityUtil.finishActivity(activity);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                submitting = false;
                ToastUtil.show("提交失败");
            }
        });
        loader.reload();
    }
}
