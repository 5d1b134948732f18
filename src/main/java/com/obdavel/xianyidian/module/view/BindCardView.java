/*
 * Only inflates the panel layout into this view; the button inside it is wired up by its host.
 */
package com.obdavel.xianyidian.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.obdavel.xianyidian.R;

/**
 * 充电页未设置支付方式时的面板。按钮 bind_button 的点击由所在的 ChargeFragment 绑定
 */
public class BindCardView extends LinearLayout {

    public BindCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_charge_bind, this);
    }
}
