/*
 * Entry menu that opens either the charging-pile fault report or the other-feedback report. The
 * text and the layout of each entry share one handler. A click that passes the checks records the
 * same event name with MobclickAgent and StatisticsAgent, then navigates to the route path
 * declared on the target activity.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.FastClickUtils;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

@ContentView(R.layout.activity_trouble_report)
@Route(path = "/yidian/presenter/troubleReport")
public class TroubleReportActivity extends BaseActivity {

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText(R.string.trouble_shooting);

    }

    @OnClick({R.id.tv_trouble_pile, R.id.layout_trouble_pile, R.id.layout_trouble_other, R.id.tv_trouble_other})
    public void onClick(View view) {
        // Fast repeat clicks and users who are not logged in are dropped before any event is
        // recorded. Because of short-circuiting, verifyIsLogin runs only when the click is not a
        // fast repeat.
        if (FastClickUtils.isFastClick() || !verifyIsLogin()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_trouble_pile:
            case R.id.layout_trouble_pile:
                // 友盟点击事件统计
                MobclickAgent.onEvent(this, "report_pile_click");

                StatisticsAgent.onEvent(this, "report_pile_click");
                // This path equals the @Route of TroublePileActivity.
                Navigator.navigate(this, "/yidian/presenter/troublePileReport");

                break;
            case R.id.tv_trouble_other:
            case R.id.layout_trouble_other:
                // 友盟点击事件统计
                MobclickAgent.onEvent(this, "report_other_click");

                StatisticsAgent.onEvent(this, "report_other_click");
                // This path equals the @Route of TroubleOtherActivity.
                Navigator.navigate(this, "/yidian/presenter/troubleOtherReport");

                break;

        }
    }
}
