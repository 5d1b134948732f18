/*
 * Screen offering a charging-pile build application. It sets the title, opens the build-process
 * page in the in-app browser, and routes the two application cards, personal and company, to their
 * screens by route path. Card taps are ignored when they come too fast or when the user is not
 * logged in.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.FastClickUtils;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.network.base.HttpSetting;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

@ContentView(R.layout.activity_apply_build_pile)
@Route(path = "/yidian/presenter/pileApply")
public class BuildPileActivity extends BaseActivity {
    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText(R.string.piling_application);
    }

    @OnClick(R.id.build_pile_process)
    public void openPileProcess() {
        // The page URL is passed through HttpSetting.host before being handed to the browser
        // screen together with the title string.
        Navigator.navigateToBrowser(this, getString(R.string.build_pile_process), HttpSetting.host("https://app.pile-service.example/discover/buildprocess"));
    }

    @OnClick({R.id.cv_people_build_pile, R.id.cv_company_build_pile})
    public void onClick(View view) {
        // The condition short-circuits: on a fast repeat tap, verifyIsLogin is never called, and
        // navigation happens only when both checks pass.
        if (FastClickUtils.isFastClick() || !verifyIsLogin())
            return;
        // Both cards share this handler, so the route is chosen from the clicked view's id.
        switch (view.getId()) {
            case R.id.cv_company_build_pile:
                Navigator.navigate(this, "/yidian/presenter/companyApplyBuild");
                break;
            case R.id.cv_people_build_pile:
                Navigator.navigate(this, "/yidian/presenter/peopleApplyBuild");
                break;
            default:
                break;
        }
    }
}
