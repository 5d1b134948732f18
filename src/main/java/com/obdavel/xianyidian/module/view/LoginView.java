/*
 * Only inflates the login panel layout into this view; its button is wired up by its host.
 */
package com.obdavel.xianyidian.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.obdavel.xianyidian.R;

/**
 * 充电页未登录时的面板。按钮 login_button 的点击由所在的 ChargeFragment 绑定
 */
public class LoginView extends LinearLayout {

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_charge_login, this);
    }
}
