/*
 * Runs the charging screen for one pile: it reads the pile code from the launching intent,
 * registers with the shared ChargingManager and redraws the view from that manager's callbacks for
 * rule loaded, start, progress, finish and error. One button both starts and ends charging; user
 * type 0 chooses by the manager's isChecking, isMonitoring and isCharging flags, other user types
 * by the local chargeState set in onRuleLoaded and onProgressStart. The look is fixed once per
 * creation from the clock, day between 6:30 and 18:30 and night otherwise, and it picks colors,
 * backgrounds, the car animation and whether stars or clouds are emitted. Error codes from the
 * manager become dialogs, and many of them close the screen when confirmed. On destroy the
 * listener is removed, and the manager is released only when it is neither charging nor
 * monitoring.
 */
package com.obdavel.xianyidian.module.charge.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.plattysoft.leonids.ParticleSystem;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.common.utils.PermissionType;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.widget.ResourceUtils;
import com.obdavel.xianyidian.common.widget.TitanicView.Titanic;
import com.obdavel.xianyidian.common.widget.TitanicView.TitanicTextView;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.common.widget.dialog.PermissionTipDialog;
import com.obdavel.xianyidian.data.cache.CarriersCache;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.GetMyCarLoader;
import com.obdavel.xianyidian.data.network.loader.GetUserInfoLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.model.entity.AddCarModelEvent;
import com.obdavel.xianyidian.model.event.UpdateUserInfoEvent;
import com.obdavel.xianyidian.model.params.ChargeRuleInfo;
import com.obdavel.xianyidian.model.params.ElecPrices;
import com.obdavel.xianyidian.model.params.MyCarListModel;
import com.obdavel.xianyidian.model.params.PileChargingData;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.charge.state.ChargingListener;
import com.obdavel.xianyidian.module.charge.state.ChargingManager;
import com.obdavel.xianyidian.module.mine.activity.AddCustomCarActivity;
import com.obdavel.xianyidian.module.pay.activity.DepositActivity;
import com.obdavel.xianyidian.module.pilemap.map.ElecPriceDetailActivity;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.ChargingListActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

/**
 * 充电
 */
@ContentView(R.layout.activity_carcharging)
public class ChargingActivity extends BaseActivity implements ChargingListener {

    /**
     * Passed to the scanner by openScanner and matched in onActivityResult, where a scanned code
     * launches a new charging screen through startCharging.
     */
    public static final int REQUEST_CODE_SCAN = 0x101;
    @BindView(R.id.back_btn)
    ImageView backBtn;//返回按钮
    @BindView(R.id.car_charging_anim)
    ImageView carChargingAnim;//汽车动画
    @BindView(R.id.charge_btn)
    ImageView chargeBtn;//结束/开始充电
    @BindView(R.id.chargemore_btn)
    ImageView charmoreBtn;//继续充电
    @BindView(R.id.tv_charginglist)
    TextView tvCharginglist;//充电明细
    @BindView(R.id.elec)
    TextView elec;//充电电量
    @BindView(R.id.soc_percent)
    TextView socPercent;//soc单位
    @BindView(R.id.price_detail)
    LinearLayout priceDetail;//查看详情
    @BindView(R.id.price)
    TextView price;//充电金额
    @BindView(R.id.time)
    TextView time;//充电时间

    /**
     * Besides the number, its mask height is set from the soc fraction in showChargingData, and
     * the Titanic effect runs on it.
     */
    @BindView(R.id.soc)
    TitanicTextView soc;//soc
    @BindView(R.id.soc_layout)
    LinearLayout socLayout;//soc layout
    @BindView(R.id.charging_bg)
    RelativeLayout chargingBg;

    @BindView(R.id.carrier_icon)
    ImageView carrierIcon;//运营商icon
    @BindView(R.id.carrier_name)
    TextView carrierName;//运营商名称
    @BindView(R.id.station_name)
    TextView stationName;

    @BindView(R.id.bottom_wave_view)
    ImageView bottomWaveView;
    @BindView(R.id.weather_anim_day_layout_1)
    FrameLayout weatherAnimDayLayout1;
    @BindView(R.id.weather_anim_day_layout_2)
    FrameLayout weatherAnimDayLayout2;
    @BindView(R.id.weather_anim_day_layout_3)
    FrameLayout weatherAnimDayLayout3;
    @BindView(R.id.weather_anim_night_layout)
    FrameLayout weatherAnimNightLayout;

    @BindView(R.id.rel_prompt)
    LinearLayout relPrompt;//提示界面
    @BindView(R.id.img_prompt)
    ImageView imgPrompt;//动画

    @BindView(R.id.charging_info_layout)
    LinearLayout chargingInfoLayout;
    @BindView(R.id.charge_bottom_layout)
    LinearLayout chargeBottomLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    /**
     * dayMode and nightMode are the only values timeOfDay takes.
     */
    public final int dayMode = 1;
    public final int nightMode = 2;
    /**
     * Starts as night but is overwritten by detectTimeOfDay in onBindView before anything reads
     * it.
     */
    private int timeOfDay = nightMode;
    /**
     * Created at most once, in night mode only, by startWeatherAnim, and cancelled in onDestroy.
     */
    private ParticleSystem starParticles;
    /**
     * Holds three cloud emitters in day mode; it stays null at night.
     */
    private ParticleSystem[] cloudParticles;

    /**
     * Non-null while the soc wave effect runs; startTitanicAnim uses it as the guard against
     * starting a second effect.
     */
    private Titanic titanic;
    /**
     * Created on first use by showProgress and then reused, so only one progress dialog exists at
     * a time.
     */
    private ProgressDialog progressDialog;
    /**
     * Filled from the loaded charge rule; until then showPriceDetail does nothing.
     */
    private ArrayList<ElecPrices> elecPrices;
    /**
     * Created once and reused by every AddCarModelEvent; each event replaces its listener.
     */
    private GetMyCarLoader myCarLoader;
    /**
     * Snapshot of the cached user taken in initChargeState; later handlers read the cache again
     * instead.
     */
    private User user;
    /**
     * Read only on the path for user types other than 0.
     */
    private int chargeState;//0：启动充电  1：结束充电
    private String pileCode;
    /**
     * Stays null when the screen closes early for a missing pile code, which is why onDestroy
     * checks it.
     */
    private ChargingManager chargingManager;
    /**
     * Built once by showPromptState and reused on each later prompt.
     */
    private AlphaAnimation promptAnimation;

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The listener is removed first so no manager callback reaches a destroyed screen; the release
     * check calls getInstance directly because chargingManager may be null here.
     */
    @Override
    protected void onDestroy() {
        if (chargingManager != null) {
            chargingManager.removeListener(this);
        }
        //未充电状态并且未监控状态才释放
        if (!ChargingManager.getInstance().isCharging && !ChargingManager.getInstance().isMonitoring) {
            ChargingManager.getInstance().release();
        }
        super.onDestroy();
        // Clears titanic as well as cancelling it, so a later startTitanicAnim would build a new
        // effect.
        stopTitanicAnim();
        // Either emitter group may be null, since only one of the two is created for the current
        // time of day.
        if (starParticles != null) {
            starParticles.cancel();
        }
        if (cloudParticles != null) {
            for (ParticleSystem particles : cloudParticles) {
                particles.cancel();
            }
        }
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // detectTimeOfDay must run before applyDayNightTheme, which reads timeOfDay; the same
        // value later selects the car animation and the particle scene.
        super.onBindView(savedInstanceState);
        detectTimeOfDay();
        applyDayNightTheme();
        initChargeState();
    }

    /**
     * 控制昼夜
     */
    private void detectTimeOfDay() {

        // All three calendars share today's date and the current seconds and milliseconds, and
        // only the bounds have their hour and minute replaced. For example 06:29 is before
        // startDay and gives night, 12:00 gives day, and 18:31 is after endDay and gives night; at
        // 6:30 or 18:30 exactly, c equals the bound, so neither test holds and day applies.
        Date date = new Date(System.currentTimeMillis());
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        Calendar startDay = Calendar.getInstance();
        startDay.setTime(date);
        startDay.set(Calendar.HOUR_OF_DAY, 6);
        startDay.set(Calendar.MINUTE, 30);//6:30

        Calendar endDay = Calendar.getInstance();
        endDay.setTime(date);
        endDay.set(Calendar.HOUR_OF_DAY, 18);
        endDay.set(Calendar.MINUTE, 30);//18:30

        if (c.before(startDay) || c.after(endDay)) {//夜间
            timeOfDay = nightMode;

        } else {
            timeOfDay = dayMode;
        }
    }

    /**
     * 昼夜模式顺序切换
     */
    private void applyDayNightTheme() {
        //白天、夜晚模式
        if (timeOfDay == nightMode) {
            // Only colors and backgrounds change here; the car animation and the particles read
            // timeOfDay separately in startCarAnim and startWeatherAnim.
            soc.setTextColor(ResourceUtils.getColor(R.color.car_charge_soc_night));
            socPercent.setTextColor(ResourceUtils.getColor(R.color.car_charge_soc_night));
            chargingBg.setBackgroundResource(R.drawable.charging_bg_night);
            chargeBottomLayout.setBackgroundResource(R.drawable.charging_bg_night_road);
        } else {
            soc.setTextColor(ResourceUtils.getColor(R.color.car_charge_soc_day));
            socPercent.setTextColor(ResourceUtils.getColor(R.color.car_charge_soc_day));
            chargingBg.setBackgroundResource(R.drawable.charging_bg_day);
            chargeBottomLayout.setBackgroundResource(R.drawable.charging_bg_day_road);
        }
    }

    /**
     * 初始化充电
     */
    private void initChargeState() {
        // A cached user is expected here, because user_type is read from it below without a check.
        user = UserCache.getInstance().getUser();
        // 禁用充电按钮
        chargeBtn.setEnabled(false);
        // A missing pile code closes the screen before any listener is registered. The listener is
        // added before loadChargeRule so the rule request's callbacks reach this screen.
        pileCode = getIntent().getStringExtra("pile_code");
        if (TextUtils.isEmpty(pileCode)) {
            finish();
            return;
        } else {
            chargingManager = ChargingManager.getInstance();
            chargingManager.addListener(this);
            chargingManager.loadChargeRule(pileCode);
            // When a user of type 0 reopens the screen while the manager is already monitoring,
            // the last cached data is shown right away, before the rule reply arrives.
            if (user.user_type == 0 && chargingManager.chargingData != null && chargingManager.isMonitoring) {
                showChargingData(chargingManager.chargingData);
            }
        }
    }

    /**
     * 准备充电
     */
    @Override
    public void onCheckDone() {

    }

    /**
     * 收到充电规则信息
     */
    @Override
    public void onRuleLoaded(ChargeRuleInfo chargeRuleInfo) {
        // The parking discount prompt appears only when the manager is neither checking nor
        // monitoring and the rule names a park (park_id greater than 0); its first button opens
        // AddCustomCarActivity with modify_type 1.
        if (!ChargingManager.getInstance().isChecking && !ChargingManager.getInstance().isMonitoring && chargeRuleInfo.park_id > 0) {
            new AlertView("提示", "您目前所在充电场站正在进行充电优惠活动，完善车牌信息可享受停车费用减免优惠。", "取消", new String[]{"去设置"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == 0) {
                        Intent intent = new Intent(ChargingActivity.this, AddCustomCarActivity.class);
                        intent.putExtra("modify_type",1);
                        ActivityUtil.startActivity(ChargingActivity.this, intent);
                    }
                }
            }).show();
        }
        CarriersCache instance = CarriersCache.getInstance();
        // An empty logo URL falls back to the default logo from CarriersCache instead of a network
        // load.
        String logoUrl = instance.getLogoUrl(chargeRuleInfo.carr_id);
        if (TextUtils.isEmpty(chargeRuleInfo.carr_name)) {
            carrierName.setText("未知");
        } else {
            carrierName.setText(chargeRuleInfo.carr_name);
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            ImageLoader.getInstance().displayImage(logoUrl, carrierIcon, LoadImageOptions.mCarrierSmallLogoOption);
        } else {
            carrierIcon.setImageResource(instance.getDefaultLogo());
        }
        if (TextUtils.isEmpty(chargeRuleInfo.site_name)) {
            stationName.setText("未知");
        } else {
            stationName.setText(chargeRuleInfo.site_name);
        }

        // Kept so the price detail button has a list to show.
        elecPrices = chargeRuleInfo.elect_prices;

        // 启用充电按钮
        chargeBtn.setEnabled(true);

        ChargingManager manager = ChargingManager.getInstance();
        User user = UserCache.getInstance().getUser();
        // The continue charging and detail controls show only for user type 1 while the manager
        // monitors; every other case hides them.
        if (user.user_type == 1 && manager.isMonitoring) {
            charmoreBtn.setVisibility(View.VISIBLE);
            tvCharginglist.setVisibility(View.VISIBLE);
        } else {
            charmoreBtn.setVisibility(View.GONE);
            tvCharginglist.setVisibility(View.GONE);
        }

        // For user type 0 the rule's soc is shown only when not monitoring, so it does not
        // overwrite live data shown by initChargeState. Then a start in progress shows the
        // starting dialog, while monitoring switches the button to end and starts the car
        // animation.
        if (user.user_type == 0) {
            // 设置默认soc值
            if (!manager.isMonitoring) {
                PileChargingData chargingData = new PileChargingData();
                chargingData.soc = chargeRuleInfo.soc;
                showChargingData(chargingData);
            }

            if (manager.isCharging) {
                showProgress(getResources().getString(R.string.charing_starting));
            } else if (manager.isMonitoring) {
                // 监控充电
                chargeBtn.setImageResource(R.drawable.charging_buttn_end);
                startCarAnim();
            }
        } else {
            // 判断充电状态
            if (chargeRuleInfo.is_selfuse == 0) {
                // 未充电
                chargeState = 0;
                PileChargingData chargingData = new PileChargingData();
                chargingData.soc = chargeRuleInfo.soc;
                // The zero strings make showChargingData print "--" for amount and energy; current
                // and voltage are not displayed by that method.
                chargingData.current = "0";
                chargingData.money = "0";
                chargingData.voltage = "0";
                chargingData.electory = "0";
                showChargingData(chargingData);
                time.setText("--");
                chargeBtn.setImageResource(R.drawable.charging_buttn_start);
            } else {
                // While a start is still pending only the progress dialog is shown; otherwise the
                // button is switched to end and chargeState becomes 1.
                if (manager.isCharging){
                    showProgress(getResources().getString(R.string.charing_starting));
                }else {
                    chargeState = 1;
                    chargeBtn.setImageResource(R.drawable.charging_buttn_end);
                    startCarAnim();
                }
                if (chargeRuleInfo.start_charge_time > 0) {
                    // 充电中
                }

                // With a session id the manager is set to monitoring and asked to resume that
                // session on the rule's pile; without one both flags are cleared and the display
                // is reset to idle values.
                if (!TextUtils.isEmpty(chargeRuleInfo.sid)) {
                    //恢复充电
                    chargingManager.isCharging = false;
                    chargingManager.isMonitoring = true;
                    chargingManager.resumeCharging(chargeRuleInfo.pile_id, chargeRuleInfo.sid);
                } else {
                    chargingManager.isCharging = false;
                    chargingManager.isMonitoring = false;
                    // 重置soc值
                    PileChargingData chargingData = new PileChargingData();
                    chargingData.soc = chargeRuleInfo.soc;
                    chargingData.current = "0";
                    chargingData.money = "0";
                    chargingData.voltage = "0";
                    chargingData.electory = "0";
                    showChargingData(chargingData);
                    time.setText("--");
                    chargeBtn.setImageResource(R.drawable.charging_buttn_start);
                }
            }
        }
    }

    /**
     * 正在启动充电
     */
    @Override
    public void onChargingStarted() {
        // Also hides the prompt left by an earlier error code 4, so the charging controls are
        // visible again.
        showProgress(getResources().getString(R.string.charing_starting));
        hidePromptState();
    }

    /**
     * 启动充电成功
     */
    @Override
    public void onProgressStart() {
        dismissProgress();
        // chargeState 1 makes the next button press ask to end rather than start.
        chargeState = 1;
        chargeBtn.setImageResource(R.drawable.charging_buttn_end);
        startCarAnim();
        time.setText("--");
        showToast("启动成功，已开始充电！");

        ChargingManager manager = ChargingManager.getInstance();
        User user = UserCache.getInstance().getUser();
        // Only user type 1 turns on monitoring in the manager here, which later makes onRuleLoaded
        // show the continue and detail controls.
        if (user.user_type == 1) {
            charmoreBtn.setVisibility(View.VISIBLE);
            tvCharginglist.setVisibility(View.VISIBLE);
            manager.isMonitoring = true;
        } else {
            charmoreBtn.setVisibility(View.GONE);
            tvCharginglist.setVisibility(View.GONE);
        }
    }

    /**
     * 充电监控
     */
    @Override
    public void onProgress(PileChargingData data, String chargingTime) {
        // The time text updates even when data is null; only the data display is skipped.
        time.setText(chargingTime);
        if (data != null) {
            showChargingData(data);
        }
    }

    /**
     * 结束充电
     */
    @Override
    public void onChargingFinished(PileChargingData chargingData) {
        dismissProgress();
        // 刷新用户信息
        refreshUserInfo();
        ActivityUtil.startActivity(this, new Intent(this, ChargingEndActivity.class));
        finish();
    }

    /**
     * 返回错误
     *
     * @param errCode
     * @param errMsg
     */
    @Override
    public void onError(int errCode, String errMsg) {
        // The message is logged separately from the code.
        Logger.e("Scan pile qr failed. errCode:" + errCode + ", errMsg:");
        Logger.log(errMsg);
        // Code 4 is the only code that shows the prompt state, so every other code hides it first.
        if (errCode != 4) {
            hidePromptState();
        }
        // Dialogs that use finishClickListener close this screen when confirmed, while those with
        // a null or no-op listener leave it open for a retry. Code -6 does nothing at all, not
        // even dismissing progress; unknown codes show a toast and dismiss progress.
        switch (errCode) {
            case -1://获取桩信息失败
                dismissProgress();
                new AlertView(TextUtils.isEmpty(errMsg) ? "获取电桩信息失败，请重新扫描！" : errMsg, null, null, new String[]{"确定"}, null, this, AlertView.Style.Alert, finishClickListener).show();
                break;
            case 1://电桩占用
                dismissProgress();
                new AlertView("此桩已被占用，请换桩重新扫描！", null, null, new String[]{"确定"}, null, this, AlertView.Style.Alert, finishClickListener).show();
                break;
            case -5:
                dismissProgress();
                new AlertView("结束充电失败，请重试", "如果连续失败，您也可以通过直接拔枪来结束充电", "确定", null, null, this, AlertView.Style.Alert, null).show();
                break;
            case -6:
                break;
            case 4:
                dismissProgress();
                showPromptState();
                break;
            case -11:
            case -10:
                dismissProgress();
                // For -10 and -11 the server message is used as the dialog title as it is, with no
                // fallback text.
                new AlertView(errMsg, null, null, new String[]{"确定"}, null, this, AlertView.Style.Alert, finishClickListener).show();
                break;
            case -12:
                dismissProgress();
                // A -12 sends the user to the deposit screen and closes this one.
                ActivityUtil.startActivity(mActivity, new Intent(mActivity, DepositActivity.class));
                finish();
                break;
            case -13://企业信用额度不足
                dismissProgress();
                new AlertView(TextUtils.isEmpty(errMsg) ? "企业信用余额不足，请及时联系平台恢复额度" : errMsg, null, "确定", null, null, this, AlertView.Style.Alert, null).show();
                break;
            case -9:
                dismissProgress();
                new AlertView("启动超时，请重试！", null, "确定", null, null, this, AlertView.Style.Alert, null).show();
                break;
            case -8://结束请求超时
                dismissProgress();
                new AlertView("结束充电超时，请重试！", null, "确定", null, null, this, AlertView.Style.Alert, null).show();
                break;
            case 7:
                dismissProgress();
                new AlertView("桩未联网，请更换其他设备", null, null, new String[]{"确定"}, null, this, AlertView.Style.Alert, finishClickListener).show();
                break;
            case 3:
                dismissProgress();
                new AlertView("此桩故障，请换桩重新扫描！", null, null, new String[]{"确定"}, null, this, AlertView.Style.Alert, finishClickListener).show();
                break;
            case 1000://桩掉线
                dismissProgress();
                new AlertView("此桩已掉线，请换其他充电桩", null, null, new String[]{"确定"}, null, this, AlertView.Style.Alert, finishClickListener).show();
                break;
            case -7:
                dismissProgress();
                new AlertView("桩识别失败, 请重新扫描！", null, null, new String[]{"确定"}, null, this, AlertView.Style.Alert, finishClickListener).show();
                break;
            case -4:
            case 5:
                dismissProgress();
                new AlertView(TextUtils.isEmpty(errMsg) ? "启动失败，请重试！" : errMsg, null, null, new String[]{"确定"}, null, this, AlertView.Style.Alert, noopClickListener).show();
                break;
            default:
                ToastUtil.show("系统异常，请稍后再次尝试");
                dismissProgress();
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gained or lost; both starters guard on their own fields, so
        // only the first call builds anything.
        startWeatherAnim();
        startTitanicAnim();
    }

    /**
     * 点击继续充电 或者 打开相机
     */
    private void openScanner() {
        // The scanner opens only through the permission dialog's callback for camera access, and
        // it reports back under REQUEST_CODE_SCAN.
        PermissionTipDialog.getInstance(this, getSupportFragmentManager(), PermissionType.CAMERA, () -> {
            Navigator.navigateToScan(this, true, REQUEST_CODE_SCAN);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan request is handled; a non-empty result_qr launches a new charging screen
        // rather than reloading this one.
        switch (requestCode) {
            case REQUEST_CODE_SCAN:
                if (data == null) {
                    Logger.d("Activity result data is null.");
                } else {
                    String result = data.getStringExtra("result_qr");
                    if (TextUtils.isEmpty(result)) {
                        Logger.e("Scan qr failed, result is null");
                        ToastUtil.show("二维码获取失败!");
                    } else {
                        startCharging(this, result);
                    }
                }
                break;
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.back_btn, R.id.charge_btn, R.id.chargemore_btn, R.id.price_detail, R.id.tv_charginglist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // Leaves through ActivityUtil, not by calling finish directly.
                ActivityUtil.finishActivity(mActivity);
                break;
            case R.id.charge_btn:
                User user = UserCache.getInstance().getUser();
                // User type 0 decides between start and end from the manager's flags. Other user
                // types use chargeState, which onRuleLoaded and onProgressStart set.
                if (user.user_type == 0) {
                    toggleChargeWithDialog();
                } else {
                    toggleChargeState();
                }
                break;
            case R.id.chargemore_btn:
                // The scanner is requested and this screen finishes at once, so a new scan later
                // starts on a fresh charging screen.
                openScanner();
                finish();
                break;
            case R.id.price_detail:
                showPriceDetail();
                break;
            case R.id.tv_charginglist:
                // Opens the charging list and closes this screen.
                ActivityUtil.startActivity(this, new Intent(this, ChargingListActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 从二维码页面 点击继续充电
     *
     * @param fragmentActivity 上下文
     * @param pileCode         充电桩编码
     */
    public static void startCharging(FragmentActivity fragmentActivity, String pileCode) {
        // Sets pile_code, the extra initChargeState requires; an empty code makes the new screen
        // finish at once.
        Intent intent = new Intent(fragmentActivity, ChargingActivity.class);
        intent.putExtra("pile_code", pileCode);
        ActivityUtil.startActivity(fragmentActivity, intent);
    }

    /**
     * 开始动画
     */
    private void startTitanicAnim() {
        // The TwCenMT.ttf asset typeface is applied once, together with the first start of the
        // effect.
        if (titanic == null) {
            // allow a font-file be set
            soc.setTypeface(Typeface.createFromAsset(getAssets(),
                    "TwCenMT.ttf"));
            titanic = new Titanic();
            titanic.start(soc);
        }
    }

    private void stopTitanicAnim() {
        if (titanic != null) {
            titanic.cancel();
            titanic = null;
        }
    }

    /**
     * 开始汽车动画
     */
    private void startCarAnim() {
        // The night or day animation list is chosen from timeOfDay, and it is set and started only
        // when it reports that it is not already running.
        AnimationDrawable ad;
        if (timeOfDay == nightMode) {
            ad = (AnimationDrawable) ResourceUtils.getDrawable(R.drawable.charging_car_anim_night);
        } else {
            ad = (AnimationDrawable) ResourceUtils.getDrawable(R.drawable.charging_car_anim_day);
        }
        if (!ad.isRunning()) {
            carChargingAnim.setImageDrawable(ad);
            ad.start();
        }
    }

    private void startWeatherAnim() {
        // Returns if either group exists, so the scene is built once per screen whatever the
        // number of focus changes.
        if (starParticles != null || cloudParticles != null) {
            return;
        }
        if (timeOfDay == nightMode) {
            // Stars use a pool of 1000 particles that each live 1000 ms, with zero speed so they
            // stay in place, a 100 ms fade out and a scale between 0.2 and 1.5, emitted at 15 per
            // second.
            starParticles = new ParticleSystem(this, 1000, R.drawable.white_star_point, 1000);
            starParticles.setSpeedModuleAndAngleRange(0f, 0f, 0, 0)
                    .setFadeOut(100)
                    .setScaleRange(0.2f, 1.5f)
                    .setRotationSpeedRange(0f, 0f)
                    .setParentViewGroup(weatherAnimNightLayout)
                    .emitWithGravity(weatherAnimNightLayout, 0, 15);

        } else if (timeOfDay == dayMode) {
            // Each cloud is a single particle moving at angle 0 with its own speed, lifetime and
            // start delay: 0.007 px/ms for 74 s after 5 s, 0.01 for 56 s after 18 s, and 0.012 for
            // 48 s after 26 s. For example the first cloud covers about 0.007 × 74000 = 518 px in
            // its lifetime. Gravity 3 is the left edge.
            cloudParticles = new ParticleSystem[3];
            cloudParticles[0] = new ParticleSystem(this, 1, R.drawable.charging_bg_day_cloud1, 74 * 1000);
            cloudParticles[0].setSpeedModuleAndAngleRange(0.007f, 0.007f, 0, 0).setStartTime(5 * 1000).setParentViewGroup(weatherAnimDayLayout1).emitWithGravity(weatherAnimDayLayout1, 3, 1);
            cloudParticles[1] = new ParticleSystem(this, 1, R.drawable.charging_bg_day_cloud2, 56 * 1000);
            cloudParticles[1].setSpeedModuleAndAngleRange(0.01f, 0.01f, 0, 0).setStartTime(18 * 1000).setParentViewGroup(weatherAnimDayLayout2).emitWithGravity(weatherAnimDayLayout1,3,1);
            cloudParticles[2] = new ParticleSystem(this, 1, R.drawable.charging_bg_day_cloud3, 48 * 1000);
            cloudParticles[2].setSpeedModuleAndAngleRange(0.012f, 0.012f, 0, 0).setStartTime(26 * 1000).setParentViewGroup(weatherAnimDayLayout3).emitWithGravity(weatherAnimDayLayout1,3,1);
        }
    }

    /**
     * 显示充电数据
     */
    private void showChargingData(PileChargingData data) {
        // A null argument is ignored, so onProgress callers may pass through missing data.
        if (data == null) {
            return;
        }

        // An empty amount or energy leaves the previous text in place, and the exact string "0"
        // shows "--".
        if (!TextUtils.isEmpty(data.money)) {
            if (data.money.equals("0")) {
                price.setText("--");
            } else {
                price.setText(data.money);
            }
        }
        if (!TextUtils.isEmpty(data.electory)) {
            if (data.electory.equals("0")) {
                elec.setText("--");
            } else {
                elec.setText(data.electory);
            }
        }
        // The same soc sets the number and the wave mask, so 45 shows "45" and a mask of 0.45.
        soc.setText(data.soc + "");
        soc.setMaskY(data.soc / 100f);
    }

    /**
     * 空闲时开始充电，否则确认后结束充电
     */
    private void toggleChargeWithDialog() {
        ChargingManager manager = ChargingManager.getInstance();
        // Charging starts only when all three manager flags are false; any flag set, including
        // isChecking alone, leads to the end confirmation instead.
        if (!manager.isChecking && !manager.isMonitoring && !manager.isCharging) {
            //开始充电
            showProgress(getResources().getString(R.string.charing_starting));
            MobclickAgent.onEvent(mActivity, "start_charge");
            chargingManager.startChargeWithStoredPile();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确定结束充电?");
            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On confirming, the end request is sent, the ending progress is shown
                            // and the end_charge event is logged to both analytics agents.
                            dialog.dismiss();
                            chargingManager.requestEnd();
                            showProgress("正在结束...");
                            MobclickAgent.onEvent(mActivity, "end_charge");
                            StatisticsAgent.onEvent(com.obdavel.xianyidian.presenter.app.YdApplication.getAppContext(), "end_charge", "charge");
                        }
                    });
            builder.setNegativeButton(getResources().getString(R.string.cancel),
                    null);
            builder.create().show();
        }
    }


    /**
     * 按充电状态开始充电或结束充电
     */
    private void toggleChargeState() {
        ChargingManager.getInstance();
        // chargeState 0 starts charging; any other value leads to the end confirmation.
        if (chargeState == 0) {
            //开始充电
            showProgress(getResources().getString(R.string.charing_starting));
            MobclickAgent.onEvent(mActivity, "start_charge");
            chargingManager.startChargeWithStoredPile();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.charing_charingend));
            builder.setPositiveButton(getResources().getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            chargingManager.requestEnd();
                            showProgress(getResources().getString(R.string.charing_ending));
                            MobclickAgent.onEvent(mActivity, "end_charge");
                            StatisticsAgent.onEvent(com.obdavel.xianyidian.presenter.app.YdApplication.getAppContext(), "end_charge", "charge");
                        }
                    });
            builder.setNegativeButton(getResources().getString(R.string.cancel),
                    null);
            builder.create().show();
        }
    }

    private void dismissProgress() {
        // Any exception from dismiss is caught and printed, so error and finish handlers carry on.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void showProgress(String message) {
        // The dialog is not cancelable, so it stays until dismissProgress is called; later calls
        // only change the message and show it again if hidden.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, message, false,
                    false);
        } else {
            progressDialog.setMessage(message);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * Nothing opens until onRuleLoaded has stored a non-empty price list.
     */
    private void showPriceDetail() {
        if (elecPrices == null || elecPrices.size() == 0) {
            return;
        }

        // The price list goes to the detail screen as a serializable extra under "list".
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", elecPrices);
        ActivityUtil.startActivity(this, new Intent(this, ElecPriceDetailActivity.class).putExtras(bundle));
    }


    /**
     * Shown only for error code 4; it swaps the charging info for the prompt and hides the button,
     * the car and the soc.
     */
    private void showPromptState() {
        if (relPrompt != null) {
            relPrompt.setVisibility(View.VISIBLE);
        }
        if (chargingInfoLayout != null) {
            chargingInfoLayout.setVisibility(View.GONE);
        }
        // 动画
        if (promptAnimation == null) {
            // The alpha runs from 1 to 0.2 over 1000 ms and reverses forever, giving a full pulse
            // every 2 seconds.
            promptAnimation = new AlphaAnimation(1f, 0.2f);
            promptAnimation.setDuration(1000);
            promptAnimation.setRepeatCount(Animation.INFINITE);
            promptAnimation.setRepeatMode(Animation.REVERSE);
        }
        if (imgPrompt != null) {
            imgPrompt.startAnimation(promptAnimation);
        }
        // INVISIBLE rather than GONE keeps these views' space, so the layout does not shift while
        // the prompt shows.
        chargeBtn.setVisibility(View.INVISIBLE);
        carChargingAnim.setVisibility(View.INVISIBLE);
        socLayout.setVisibility(View.INVISIBLE);
    }

    private void hidePromptState() {
        // The animation is cleared only if showPromptState ever created it.
        if (promptAnimation != null) {
            imgPrompt.clearAnimation();
        }

        if (relPrompt != null) {
            relPrompt.setVisibility(View.GONE);
        }
        if (chargingInfoLayout != null) {
            chargingInfoLayout.setVisibility(View.VISIBLE);
        }

        chargeBtn.setVisibility(View.VISIBLE);
        carChargingAnim.setVisibility(View.VISIBLE);
        socLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // A load error is ignored; on success the cache is updated and UpdateUserInfoEvent is
        // posted to other subscribers.
        GetUserInfoLoader getUserInfoLoader = new GetUserInfoLoader();
        getUserInfoLoader.setLoadListener(new LoaderListener<User>() {

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
            }

            @Override
            public void onLoadEnd(int pageflag, User model) {
                if (model != null) {
                    UserCache.getInstance().updateUserInfo(model);
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                }
            }
        });
        getUserInfoLoader.reload();
    }

    /**
     * 添加完车型
     *
     * @param event
     */
    @Subscribe
    public void addCarEvent(AddCarModelEvent event) {
        // The progress dialog shows with an empty message while the car list reloads.
        showProgress("");
        if (myCarLoader == null) {
            myCarLoader = new GetMyCarLoader();
        }
        myCarLoader.setLoadListener(new LoaderListener<MyCarListModel>() {

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                dismissProgress();
            }

            @Override
            public void onLoadEnd(int pageflag, MyCarListModel model) {
                // A null or empty car list leaves the cached user's cars unchanged, and progress
                // is dismissed either way.
                if (model != null && model.lists!=null && model.lists.size() > 0) {
                    User user = UserCache.getInstance().getUser();
                    user.mycar = model.lists;
                    UserCache.getInstance().setUser(user);
                }
                dismissProgress();
            }
        });
        myCarLoader.reload();
    }

    @Override
    protected boolean isSupportEventBus() {
        return true;
    }

    /**
     * The first button closes this screen; error dialogs for failures that need a new scan use it.
     */
    private OnItemClickListener finishClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
            if (position == 0) {
                finish();
            }
        }
    };
    /**
     * Used where the dialog should only close and leave the screen open for a retry.
     */
    private OnItemClickListener noopClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
        }
    };

}
