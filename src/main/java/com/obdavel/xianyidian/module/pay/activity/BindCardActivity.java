/*
 * Hosts the charging flow under a "charging" title: when the view is bound, it adds a new
 * ChargeFragment to the layout's fragment_content container.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.charge.ChargeFragment;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

@ContentView(R.layout.activity_comment_list)
public class BindCardActivity extends BaseActivity {
    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("充电");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // commit() schedules the fragment add rather than running it immediately.
        fragmentManager.beginTransaction().add(R.id.fragment_content, ChargeFragment.newInstance(this)).commit();
    }
}
