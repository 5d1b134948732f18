/*
 * Shows a summary once charging ends: the amount, the duration, the energy used, and the
 * operator's name and logo. All of these come from the PileChargingData passed to setData. Call
 * setData after construction and before the user can tap OK, because setData is what arms the
 * button. The first OK tap hands the stored data and the user's cached default pay value to the
 * registered listener, then dismisses. The logo URL is looked up in CarriersCache by operator id
 * and loaded with ImageLoader, falling back to the cache's default logo resource.
 */
package com.obdavel.xianyidian.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.data.cache.CarriersCache;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.model.params.PileChargingData;

public class ChargingEndDialog extends Dialog implements View.OnClickListener {

    private TextView title_text;
    private TextView complain_text;
    private TextView money_text;
    private TextView time_text;
    private TextView electory_text;
    private TextView ok_text;
    private onOKClickListener listener;
    private PileChargingData data;
    private ImageView iv_operator_logo;
    private TextView tv_operator_name;
    private TextView price_text;
    private boolean clickFlag;

    public ChargingEndDialog(Context context) {
        super(context);
        init(context);
    }

    public ChargingEndDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * requestWindowFeature must run before setContentView, and findViewById only works once the
     * layout is set, so this order is required.
     */
    private void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_charging_end);
        title_text = (TextView) findViewById(R.id.title_text);
        complain_text = (TextView) findViewById(R.id.complain_text);
        money_text = (TextView) findViewById(R.id.money_text);
        time_text = (TextView) findViewById(R.id.time_text);
        electory_text = (TextView) findViewById(R.id.electory_text);
        ok_text = (TextView) findViewById(R.id.ok_text);
        iv_operator_logo = (ImageView) findViewById(R.id.iv_operator_logo);
        tv_operator_name = (TextView) findViewById(R.id.tv_operator_name);
        ok_text.setOnClickListener(this);
    }

    public void setData(PileChargingData model){
        // This arms the OK button even when model is null. With no earlier data, the next tap then
        // only dismisses.
        clickFlag = true;
        if(model != null) {
            data = model;
            money_text.setText(model.money);
            // model.time is treated as seconds. For example, 3725 gives hour = 1 and min = (3725 %
            // 3600) / 60 = 2, and the leftover 5 seconds are dropped.
            int time = (int) model.time;
            int hour = time / 3600;
            int min = (time % 3600) / 60;
            time_text.setText("充电耗时：" + hour + "小时" + min + "分钟");
            electory_text.setText("充电量：" + model.electory + "度");

            CarriersCache carriersCache = CarriersCache.getInstance();
            String logoUrl = carriersCache.getLogoUrl(model.ruleInfo.carr_id);
            // An empty carrier name shows "未知" instead of a blank label.
            if(TextUtils.isEmpty(model.ruleInfo.carr_name)){
                tv_operator_name.setText("未知");
            }else {
                tv_operator_name.setText(model.ruleInfo.carr_name);
            }
            if (!TextUtils.isEmpty(logoUrl)) {
                ImageLoader.getInstance().displayImage(logoUrl, iv_operator_logo, LoadImageOptions.mCarrierSmallLogoOption);
            } else {
                iv_operator_logo.setImageResource(carriersCache.getDefaultLogo());
            }
            int defaultPay = UserCache.getInstance().getDefaultPay();
            // The button label depends on whether the cached default pay value equals 1. The same
            // cached value is passed to the listener on click.
            if(defaultPay == 1){
                ok_text.setText("知道了");
            }else {
                ok_text.setText("去支付");
            }
        }
    }

    public void setOnOKClickListener(onOKClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ok_text:
                // This one-shot flag drops repeat taps that arrive before dismiss takes effect. It
                // also blocks every tap until setData has been called.
                if(clickFlag){
                    clickFlag = false;
                    if(data == null){
                        dismiss();
                        return;
                    }
                    if(listener != null) {
                        // The pay type is read from UserCache again at click time, so it reflects
                        // any change made since setData.
                        listener.onOkBtnClick(data, UserCache.getInstance().getDefaultPay());
                    }
                    dismiss();
                }
                break;
        }
    }

    public interface onOKClickListener{
        void onOkBtnClick(PileChargingData data, int payType);
    }
}
