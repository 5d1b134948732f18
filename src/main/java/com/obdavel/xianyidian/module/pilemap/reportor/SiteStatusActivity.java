/*
 * Lets the user pick one of four operating states for a site, broadcasts it and closes the screen.
 * Each tap on a row goes through onSelectedClick, which posts a SiteEvent on the default EventBus
 * carrying a label and a numeric code. It then calls selectSite, which marks the tapped row and
 * unmarks the other three before finishing the activity. Any screen that wants the choice must be
 * registered on EventBus to receive it, because nothing is returned through an activity result.
 */
package com.obdavel.xianyidian.module.pilemap.reportor;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.model.event.SiteEvent;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.module.view.SelectItem;

import org.greenrobot.eventbus.EventBus;

public class SiteStatusActivity extends YdBaseActivity {

    @BindView(R.id.site_exist)
    SelectItem siteExist;
    @BindView(R.id.site_network)
    SelectItem siteNetwork;
    @BindView(R.id.site_no_network)
    SelectItem siteNoNetwork;
    @BindView(R.id.site_build)
    SelectItem siteBuild;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sitestatus);
        ButterKnife.bind(this);
        setTopTitle("站点运营状态");
    }

    /**
     * The event is posted before the rows are updated and the screen closes, so a subscriber
     * receives it while this activity is still finishing.
     */
    @OnClick({R.id.site_exist, R.id.site_network, R.id.site_no_network, R.id.site_build})
    void onSelectedClick(View view) {
        switch (view.getId()) {
            case R.id.site_exist:
                EventBus.getDefault().post(new SiteEvent("不存在", 2));
                selectSite(0);
                break;
            case R.id.site_network:
                EventBus.getDefault().post(new SiteEvent("联网（投运）", 6));
                selectSite(1);
                break;
            case R.id.site_no_network:
                EventBus.getDefault().post(new SiteEvent("未联网（投运）", 5));
                selectSite(2);
                break;
            case R.id.site_build:
                EventBus.getDefault().post(new SiteEvent("建设中", 3));
                selectSite(3);
                break;
        }
    }

    /**
     * Position 0 to 3 follows the order of the cases in onSelectedClick. Exactly one row is set as
     * selected. A value outside 0 to 3 changes no row, but the activity still finishes.
     */
    private void selectSite(int position) {
        if (position == 0) {
            siteExist.setImgSelect(true);
            siteNetwork.setImgSelect(false);
            siteNoNetwork.setImgSelect(false);
            siteBuild.setImgSelect(false);
        }
        if (position == 1) {
            siteExist.setImgSelect(false);
            siteNetwork.setImgSelect(true);
            siteNoNetwork.setImgSelect(false);
            siteBuild.setImgSelect(false);
        }
        if (position == 2) {
            siteExist.setImgSelect(false);
            siteNetwork.setImgSelect(false);
            siteNoNetwork.setImgSelect(true);
            siteBuild.setImgSelect(false);
        }
        if (position == 3) {
            siteExist.setImgSelect(false);
            siteNetwork.setImgSelect(false);
            siteNoNetwork.setImgSelect(false);
            siteBuild.setImgSelect(true);
        }
        ActivityUtil.finishActivity(this);
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }


}
