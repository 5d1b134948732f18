/*
 * Final screen of account cancellation: it sets a fixed title and has a complete button that
 * closes the activity and does nothing else.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

@ContentView(value = R.layout.activity_account_cancel_complete)
@Route(path = "/yidian/activity/AccountCancelCompleteActivity")
public class AccountCancelCompleteActivity extends BaseActivity {

    @Override
    protected void initTitleBarView() {

        mTitleBarView.setTitleMainText("账号注销");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
    }

    @OnClick(R.id.btn_complete)
    public void myClick(View view){
        // Only btn_complete is bound to this handler, so the switch has one case.
        switch (view.getId()){
            case R.id.btn_complete:
                finish();
                break;
        }
    }

}
