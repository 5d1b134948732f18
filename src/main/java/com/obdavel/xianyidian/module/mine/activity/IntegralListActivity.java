/*
 * Routed screen registered under "/yidian/presenter/integral" that takes its layout from
 * ContentView and its title from a string resource; onBindView adds nothing beyond the base class.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

@Route(path = "/yidian/presenter/integral")
@ContentView(R.layout.activity_integral)
public class IntegralListActivity extends BaseActivity {

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText(R.string.my_integral);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

    }

}
