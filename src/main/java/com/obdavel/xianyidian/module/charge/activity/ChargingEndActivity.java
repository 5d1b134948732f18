/*
 * Fills the completion screen in onBindView from the chargingData shared by the ChargingManager
 * singleton, then sets up one button. When chargingData is null, the amount, time and energy views
 * keep what the layout shows. When ruleInfo is null, the operator name and logo are left as they
 * are. The button's label and action both depend on the default pay setting, which is read once
 * from UserCache.
 */
package com.obdavel.xianyidian.module.charge.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.data.cache.CarriersCache;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.model.params.PileChargingData;
import com.obdavel.xianyidian.module.charge.state.ChargingManager;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

/**
 * 充电结束：显示本次充电的运营商、金额、时长和电量（充电管理里最后一次的结算数据）。
 * 默认支付方式不是 1 时按钮为“去支付”，打开充电记录去支付账单。
 */
@ContentView(R.layout.activity_charging_end)
public class ChargingEndActivity extends BaseActivity {

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("充电完成");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        TextView okText = findViewById(R.id.ok_text);
        // Comes from the ChargingManager singleton, not from the intent, so the screen shows
        // whatever session data the manager holds when it opens.
        PileChargingData data = ChargingManager.getInstance().chargingData;
        // Time is in seconds; the int cast drops any fraction and leftover seconds are not shown.
        // Example: 5430 gives 5430/3600 = 1 hour and (5430%3600)/60 = 1830/60 = 30 minutes.
        if (data != null) {
            ((TextView) findViewById(R.id.money_text)).setText(data.money + "元");
            // time 为秒，显示到分钟
            int time = (int) data.time;
            ((TextView) findViewById(R.id.time_text)).setText("充电耗时：" + time / 3600 + "小时" + (time % 3600) / 60 + "分钟");
            ((TextView) findViewById(R.id.electory_text)).setText("充电量：" + data.electory + "度");
            if (data.ruleInfo != null) {
                CarriersCache carriersCache = CarriersCache.getInstance();
                ((TextView) findViewById(R.id.tv_operator_name)).setText(TextUtils.isEmpty(data.ruleInfo.carr_name) ? "未知" : data.ruleInfo.carr_name);
                ImageView logo = findViewById(R.id.iv_operator_logo);
                // A null or empty URL falls back to the cache's default logo drawable, so the view
                // never stays blank for a known rule.
                String logoUrl = carriersCache.getLogoUrl(data.ruleInfo.carr_id);
                if (!TextUtils.isEmpty(logoUrl)) {
                    ImageLoader.getInstance().displayImage(logoUrl, logo, LoadImageOptions.mCarrierSmallLogoOption);
                } else {
                    logo.setImageResource(carriersCache.getDefaultLogo());
                }
            }
        }
        // toPay is captured once, so a change to the default pay setting while the screen is open
        // changes neither the label nor the action.
        final boolean toPay = UserCache.getInstance().getDefaultPay() != 1;
        okText.setText(toPay ? "去支付" : "知道了");
        okText.setOnClickListener(v -> {
            // In the pay case the record screen is opened before finish, so going back from the
            // record screen does not return here.
            if (toPay) {
                Navigator.navigate(this, Navigator.NAVIGATE_CHARGE_RECORDER);
            }
            finish();
        });
    }
}
