/*
 * A screen reached through the router path /yidian/presenter/questionnaire that shows the
 * questionnaire layout; its only code sets the title bar text from the questionnaire string
 * resource.
 */
package com.obdavel.xianyidian.module.services.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

@Route(path = "/yidian/presenter/questionnaire")
@ContentView(value = R.layout.activity_questionnaire)
public class QuestionnaireActivity extends BaseActivity {
    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText(R.string.questionnaire);
    }
}
