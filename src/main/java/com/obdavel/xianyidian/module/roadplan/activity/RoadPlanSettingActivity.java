/*
 * Screen where the user picks one driving preference from four switches: avoid jams, shortest
 * distance, lowest fee or shortest time. Each switch's listener turns the other three off whenever
 * it is turned on. The starting switch comes from an enum constant name passed in the intent.
 * Leaving by the back key or the title's left text stores the chosen policy in shared preferences
 * and returns it as the activity result.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.SharedPreferenceUtils;
import com.obdavel.xianyidian.common.widget.SwitchView;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

/**
 * 功能： 地图导航偏好设置.
 */
@ContentView(R.layout.activity_roadplan_setting)
public class RoadPlanSettingActivity extends BaseActivity {

    @BindView(R.id.btn_fee_first)
    SwitchView btnFeeFirst;
    @BindView(R.id.btn_time_first)
    SwitchView btnTimeFirst;
    @BindView(R.id.btn_dis_first)
    SwitchView btnDisFirst;
    @BindView(R.id.btn_avoid_jam)
    SwitchView btnAvoidJam;

    /**
     * Intent key used both for the incoming policy name and for the policy sent back as the
     * result.
     */
    public static final String drivingPolicy = "DrivingPolicy";

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("偏好设置")
                .setOnLeftTextClickListener(v -> saveAndFinish());
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        initSwitches();
        loadDrivingPolicy();
    }

    private void initSwitches() {
        btnAvoidJam.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                // Turns this switch on and forces the other three off; the other three listeners
                // follow the same pattern so the choice stays exclusive.
                btnAvoidJam.toggleSwitch(true);
                btnDisFirst.setState(false);
                btnFeeFirst.setState(false);
                btnTimeFirst.setState(false);
            }

            @Override
            public void toggleToOff() {
                // Turning a switch off can leave all four off, in which case getSelectedPolicy
                // yields null.
                btnAvoidJam.toggleSwitch(false);
            }
        });
        btnDisFirst.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                btnDisFirst.toggleSwitch(true);
                btnAvoidJam.setState(false);
                btnFeeFirst.setState(false);
                btnTimeFirst.setState(false);
            }

            @Override
            public void toggleToOff() {
                btnDisFirst.toggleSwitch(false);
            }
        });
        btnFeeFirst.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                btnFeeFirst.toggleSwitch(true);
                btnAvoidJam.setState(false);
                btnDisFirst.setState(false);
                btnTimeFirst.setState(false);
            }

            @Override
            public void toggleToOff() {
                btnFeeFirst.toggleSwitch(false);
            }
        });
        btnTimeFirst.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                btnTimeFirst.toggleSwitch(true);
                btnDisFirst.setState(false);
                btnAvoidJam.setState(false);
                btnFeeFirst.setState(false);
            }

            @Override
            public void toggleToOff() {
                btnTimeFirst.toggleSwitch(false);
            }
        });
    }

    private void loadDrivingPolicy() {
        // The extra holds an enum constant name; valueOf throws IllegalArgumentException for a
        // name that is not a DrivingPolicy constant, while a missing or empty extra leaves all
        // switches off.
        String policyName = getIntent().getStringExtra(drivingPolicy);
        if (!TextUtils.isEmpty(policyName)) {
            DrivingRoutePlanOption.DrivingPolicy currentPolicy = DrivingRoutePlanOption.DrivingPolicy.valueOf(policyName);
            // Only the four preferences that have a switch are matched; any other policy leaves
            // all switches off.
            switch (currentPolicy) {
                case ECAR_AVOID_JAM:
                    btnAvoidJam.setState(true);
                    break;
                case ECAR_DIS_FIRST:
                    btnDisFirst.setState(true);
                    break;
                case ECAR_FEE_FIRST:
                    btnFeeFirst.setState(true);
                    break;
                case ECAR_TIME_FIRST:
                    btnTimeFirst.setState(true);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back saves the choice as well, so both ways of leaving store and return the current
        // selection.
        saveAndFinish();
    }

    private void saveAndFinish() {
        // The switches are read twice, once for the stored default and once for the result; both
        // get null when no switch is on.
        SharedPreferenceUtils.getInstance().setDefaultDrivingPolicy(getSelectedPolicy());
        Intent intent = new Intent();
        intent.putExtra(drivingPolicy, getSelectedPolicy());
        setResult(RESULT_OK, intent);
        finish();
    }

    private DrivingRoutePlanOption.DrivingPolicy getSelectedPolicy() {
        // Checks in a fixed order and returns the first switch found on, so avoid-jam takes
        // precedence over distance, then fee, then time.
        if (btnAvoidJam.getState() == SwitchView.STATE_SWITCH_ON) {
            return DrivingRoutePlanOption.DrivingPolicy.ECAR_AVOID_JAM;
        } else if (btnDisFirst.getState() == SwitchView.STATE_SWITCH_ON) {
            return DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST;
        } else if (btnFeeFirst.getState() == SwitchView.STATE_SWITCH_ON) {
            return DrivingRoutePlanOption.DrivingPolicy.ECAR_FEE_FIRST;
        } else if (btnTimeFirst.getState() == SwitchView.STATE_SWITCH_ON) {
            return DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST;
        }
        return null;
    }
}
