/*
 * Charging tab that shows one of four panels, login, bind, scan or charging entry, according to
 * login state, the default payment setting and the shared ChargingManager flags. onResume, login,
 * check-done, progress-start and charging-finished events all call loadPileStatus. That method
 * loads the user's pile status through PileIsChargingLoader, writes isCharging and isMonitoring on
 * ChargingManager, then calls refreshViewState. The fragment listens to ChargingManager only while
 * its view exists. The scan button checks the user's deposit before asking for camera permission
 * and opening the scanner, and the scan result starts ChargingActivity with the scanned code.
 */
package com.obdavel.xianyidian.module.charge;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.PermissionType;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.common.widget.dialog.PermissionTipDialog;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.PileIsChargingLoader;
import com.obdavel.xianyidian.model.params.ChargeRuleInfo;
import com.obdavel.xianyidian.model.params.PileChargingData;
import com.obdavel.xianyidian.model.params.PileCode;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.charge.state.ChargingListener;
import com.obdavel.xianyidian.module.charge.state.ChargingManager;
import com.obdavel.xianyidian.module.charge.activity.ChargingActivity;
import com.obdavel.xianyidian.module.pay.activity.BindBaifubaoActivity;
import com.obdavel.xianyidian.module.pay.activity.DefaultPaySetingActivity;
import com.obdavel.xianyidian.module.pay.activity.DepositActivity;
import com.obdavel.xianyidian.module.view.BindCardView;
import com.obdavel.xianyidian.module.view.ChargeEntryView;
import com.obdavel.xianyidian.module.view.ChargeScanView;
import com.obdavel.xianyidian.module.view.LoginView;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.plugin.IMenuPlugin;
import com.obdavel.xianyidian.presenter.ui.base.BaseFragment;
import com.obdavel.xianyidian.presenter.ui.view.activity.ChargingListActivity;
import com.obdavel.xianyidian.presenter.utils.StatusBarUtil;

/**
 * The four panels are bound from this layout through BindView.
 */
@ContentView(R.layout.fragment_home_charging)
public class ChargeFragment extends BaseFragment  implements ChargingListener,IMenuPlugin{
    /**
     * Passed to the scanner and matched again in onActivityResult.
     */
    public static final int REQUEST_SCAN_QR = 0x101;
    /**
     * These values pick the branch handleScanRequest takes once the deposit check passes.
     */
    private static int TYPE_SCAN = 1;
    private static int TYPE_INPUT_CODE = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives the host's configuration changes, so fields such as chargeState
        // and progressDialog persist while the views are rebuilt.
        setRetainInstance(true);

        StatusBarUtil.setStatusBarLightMode(getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Hidden tabs become visible again through this callback rather than onResume, so the
            // light status bar is applied again here.
            StatusBarUtil.setStatusBarLightMode(getActivity());
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Assigned on every resume; onLogin uses its non-null value to tell that onResume has
        // already run, and handlePileStatus writes the flags through it.
        chargeState = ChargingManager.getInstance();
        loadPileStatus();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    public static ChargeFragment newInstance(Context context) {
        ChargeFragment chargingFragment = new ChargeFragment();
        return chargingFragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

        // Callbacks such as onProgress change the bound panels, so the listener is tied to the
        // view's life instead of the retained instance's.
        ChargingManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroyView() {
        // Added with each view in onBindView, so it goes with the view.
        ChargingManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    private ChargingManager chargeState;
    private ProgressDialog progressDialog;
    @BindView(R.id.login_frame)
    LoginView mLoginView;
    @BindView(R.id.scan_frame)
    ChargeScanView mChargeScanView;
    @BindView(R.id.bind_frame)
    BindCardView mBindView;
    @BindView(R.id.entry_frame)
    ChargeEntryView mChargeEntryView;

    @OnClick({R.id.bind_button,
            R.id.entry_button,
            R.id.login_button,
            R.id.scan_button})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.scan_button:
                // The click is counted by both analytics agents before any check.
                com.umeng.analytics.MobclickAgent.onEvent(getContext(), "charge_scan_click");
                StatisticsAgent.onEvent(getContext(),"charge_scan_click");
                if (UserCache.getInstance().isLogined()) {
                    handleScanRequest(TYPE_SCAN);
                } else {
                    Navigator.navigateToLogin(getActivity());
                }
                break;
            case R.id.bind_button:
                ActivityUtil.startActivity(getActivity(), new Intent(getActivity(), DefaultPaySetingActivity.class));

                break;
            case R.id.entry_button:
                User user = UserCache.getInstance().getUser();
                // For user_type 0 the charging screen opens for the pile code ChargingManager
                // holds; other user types open ChargingListActivity.
                if (user.user_type == 0) {
                    String pileCode = ChargingManager.getInstance().getPileCode();
                    ChargingActivity.startCharging(getActivity(), pileCode);
                } else {
                    ActivityUtil.startActivity(getActivity(), new Intent(getActivity(), ChargingListActivity.class));
                }


                break;
            case R.id.login_button:
                Navigator.navigateToLogin(getActivity());
                break;
            default:
                break;
        }
    }


    /**
     * 处理扫码请求事件
     *
     * @param type
     */
    private void handleScanRequest(int type) {
        User user = UserCache.getInstance().getUser();
        // A type-0 user with a wallet, assure_money above zero and credit 0 cannot scan. With a
        // positive balance a notice is shown, whose amount is wallet.money divided by 100 in long
        // arithmetic (12345 gives "123"). With a balance of zero the deposit screen opens
        // directly.
        if (user.user_type == 0 && user.wallet != null && user.wallet.assure_money > 0L &&
                user.credit == 0) {
            if (user.balance > 0L) {
               new AlertView("预授权改版通知",
                        String.format(getString(R.string.old_user_deposit_description), "" + user.wallet.money / 100L), "知道了",
                        new String[]{"去补齐"},
                        null,
                        getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Any position other than -1 opens the deposit screen.
                        if (position != -1) {
                            ActivityUtil.startActivity(getActivity(), new Intent(getActivity(), DepositActivity.class));
                        }
                    }
                }).setContentGravity(Gravity.LEFT).show();
            } else {
                //用户缴纳的预授权不足
                ActivityUtil.startActivity(getActivity(), new Intent(getActivity(), DepositActivity.class));
            }
        } else if (type == TYPE_SCAN) {
            // Only users who pass the check above reach the scan or manual-input routes.
            requestCameraPermission();
        } else if (type == TYPE_INPUT_CODE) {
            Navigator.navigate(getActivity(), "/yidian/presenter/inputPileCode");
        }
    }

    private void requestCameraPermission() {
        // openScanner runs only when PermissionTipDialog invokes this callback.
        PermissionTipDialog.getInstance(getActivity(), getFragmentManager(), PermissionType.CAMERA, () -> {
            openScanner();
        });
    }

    private void openScanner() {
        // The request code brings the result back to onActivityResult.
        Navigator.navigateToScan(getActivity(), true, REQUEST_SCAN_QR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are ignored here. Null data, which a scanner closed without a result
        // may return, is only logged.
        if (requestCode == REQUEST_SCAN_QR) {
            //扫码二维码代码
            if (data == null) {
                Logger.d("Activity result data is null.");
                return;
            }

            String result = data.getStringExtra("result_qr");
            if (!TextUtils.isEmpty(result)) {
                // The scanned text is used as-is as the pile code.
                ChargingActivity.startCharging(getActivity(), result);
            } else {
                Logger.e("Scan qr failed, result is null");
                showToast("二维码获取失败!");
            }
        }

    }

    /**
     * 有欠款时提示，否则检查是否需要绑卡
     *
     * @return 是否拦截充电
     */
    private boolean checkChargeBlocked() {
        // Debt is checked first; when there is none, the result comes from checkBindCard. It
        // returns true when the debt alert was shown or the bind screen was started.
        boolean blocked;
        if (UserCache.getInstance().hasDebt()) {
            new AlertView("提示",
                    "您还有未支付记录，请在充电记录中完成支付后再进行充电",
                    null, new String[]{"确定"}, null, getActivity(), AlertView.Style.Alert, null).show();
            blocked = true;
        } else {
            blocked = checkBindCard();
        }
        return blocked;
    }

    /**
     * 默认支付方式需要绑卡但未绑卡时跳转绑卡
     *
     * @return 是否跳转绑卡
     */
    private boolean checkBindCard() {
        boolean needBind = true;
        // For example, default pay 1 with no card bound starts the bind screen and returns true;
        // default pay 2, or a bound card, returns false.
        if (UserCache.getInstance().getDefaultPay() == 1 && !UserCache.getInstance().isBindCard()) {
            BindBaifubaoActivity.start(getActivity());
        } else {
            needBind = false;
        }
        return needBind;
    }


    @Override
    public void onLogin() {
        //显示可以充电的字样；充电页签尚未显示过时（onResume未到）由其onResume刷新
        if (chargeState != null) {
            loadPileStatus();
        }
    }


    @Override
    public void onLogout() {
    }


    private void showChargingProgress() {
        hideAllViews();
        // The old progress dialog is dismissed first so that only one is ever held. The new one
        // can't be cancelled, so it stays up until dismissProgress, which onCheckDone calls.
        dismissProgress();
        progressDialog = ProgressDialog.show(getActivity(), null, null, false,
                false);
    }

    private void showBindView() {
        if (mBindView != null) {
            hideAllViews();
            mBindView.setVisibility(View.VISIBLE);
        }
    }

    private void showEntryView() {
        if (mChargeEntryView != null) {
            hideAllViews();
            mChargeEntryView.setVisibility(View.VISIBLE);
            mChargeEntryView.showCharging();
        }
    }

    private void showLoginView() {
        if (mLoginView != null) {
            hideAllViews();
            mLoginView.setVisibility(View.VISIBLE);
        }

    }

    private void showScanView() {
        if (mChargeScanView != null) {
            hideAllViews();
            mChargeScanView.setVisibility(View.VISIBLE);
            mChargeScanView.showBillSummary();
        }
    }

    /**
     * Each show method calls this first, so exactly one panel is visible afterwards.
     */
    private void hideAllViews() {
        mBindView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
        mChargeEntryView.setVisibility(View.GONE);
        mChargeScanView.setVisibility(View.GONE);
    }

    private void refreshViewState() {
        final boolean isLogin = UserCache.getInstance().isLogined();
        if (isLogin) {
            // Logged out shows login; logged in with default pay 0 shows bind; any other value
            // falls through to the charging flags.
            if (UserCache.getInstance().getDefaultPay() == 0) {
                showBindView();
            } else {
                showChargingState();
            }
        } else {
            showLoginView();
        }
    }

    private void showChargingState() {
        // isChecking takes priority over isMonitoring; isCharging is not read here, so a session
        // with only isCharging set shows the scan panel.
        if (ChargingManager.getInstance().isChecking) {
            showChargingProgress();
        } else if (ChargingManager.getInstance().isMonitoring) {
            showEntryView();
        } else {
            showScanView();
        }
    }


    private void loadPileStatus() {
        // Each call starts a new loader, and each result ends in refreshViewState, even on error,
        // which keeps the current flags.
        final PileIsChargingLoader pileIsCharging = new PileIsChargingLoader();
        pileIsCharging.load(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageFlag, Object o) {
                handlePileStatus(pageFlag, (PileCode) o);
            }

            @Override
            public void onLoadError(int pageFlag, int errCode, String errMsg) {
                refreshViewState();
            }

            public void handlePileStatus(int pageFlag, PileCode model) {
                // A null model leaves the flags as they were. Missing pile_id, sid or pile_code
                // clears both flags. A type-0 user whose is_starting is true gets isCharging with
                // monitoring off; any other complete result sets isMonitoring.
                if (model != null) {
                    if (TextUtils.isEmpty(model.pile_id) ||
                            TextUtils.isEmpty(model.sid) ||
                            TextUtils.isEmpty(model.pile_code)) {
                        chargeState.isCharging = false;
                        chargeState.isMonitoring = false;
                    } else {
                        User user = UserCache.getInstance().getUser();
                        if (user.user_type == 0) {
                            if (model.is_starting) {
                                chargeState.isCharging = true;
                                chargeState.isMonitoring = false;
                            } else {
                                chargeState.isCharging = false;
                                chargeState.isMonitoring = true;
                            }
                        } else {
                            chargeState.isCharging = false;
                            chargeState.isMonitoring = true;
                        }
                    }
                }
                refreshViewState();
            }
        });
    }

    private void dismissProgress() {
        // Null-safe; the field is always cleared, so showChargingProgress starts from a clean
        // slate.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * 规则已加载
     *
     * @param obj
     */
    @Override
    public void onRuleLoaded(ChargeRuleInfo obj) {

    }

    /**
     * 充电状态检查完毕
     */
    @Override
    public void onCheckDone() {
        // The progress shown while checking is removed before the status is reloaded to pick the
        // next panel.
        dismissProgress();
        //检测是否在充电
        loadPileStatus();
    }

    /**
     * 充电已开始
     */
    @Override
    public void onChargingStarted() {
    }


    /**
     * 充电已开始 刷新页面状态
     */
    @Override
    public void onProgressStart() {
        loadPileStatus();
    }

    /**
     * 实时监控充电状态数据
     *
     * @param model
     */
    @Override
    public void onProgress(PileChargingData model, String time) {
        // Null updates are ignored. soc is a percentage mapped to 0 to 1, for example 45 gives
        // 0.45.
        if (model != null) {
            showEntryView();
            //设置进度
            if (mChargeEntryView != null) {
                mChargeEntryView.showCharging();
                mChargeEntryView.updateProgress(model.soc / 100.f);
                // 退出后再登录恢复的充电没有加载规则（release已清空ruleInfo）
                if (model.ruleInfo != null) {
                    mChargeEntryView.showOperatorInfo(model.ruleInfo.carr_id,
                            model.ruleInfo.carr_name, model.ruleInfo.site_name);
                }
            }

        }
    }

    /**
     * 充电结束
     *
     * @param model
     */
    @Override
    public void onChargingFinished(PileChargingData model) {
        // Reloading the status moves the tab back to whichever panel the new result selects.
        loadPileStatus();
    }

    /**
     * 发生错误
     *
     * @param errorCode
     * @param message
     */
    @Override
    public void onError(int errorCode, String message) {

    }


    @Override
    public boolean canBack() {
        // Returning false here and in onKeyDown leaves back handling and key events to the host.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public Fragment obtainFragment() {
        // The plugin host gets this retained instance itself.
        return this;
    }

    @Override
    public void switchPlugin() {

    }

    @Override
    public void sendMessage(Bundle data) {

    }

}
