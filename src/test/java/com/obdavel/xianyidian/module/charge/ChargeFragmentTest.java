/*
 * Tests the Charge tab of MainActivity against the local API server. One test checks the bill
 * totals and the operator list behind the scan-pay entry. The other starts a charge through
 * ChargingManager, relaunches the main screen, and follows the running charge through the launch
 * dialog, the tab's progress view, a logout and a fresh login. ChargingManager is one per process,
 * so close() cancels its callbacks and clears its static instance field by reflection after each
 * test.
 */
package com.obdavel.xianyidian.module.charge;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.click;
import static com.obdavel.xianyidian.ScreenSupport.closeAll;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.settle;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.start;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.obdavel.xianyidian.AppLauncher;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.PileChargingData;
import com.obdavel.xianyidian.module.charge.activity.ChargingActivity;
import com.obdavel.xianyidian.module.charge.state.ChargingManager;
import com.obdavel.xianyidian.presenter.ui.view.activity.MainActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.SettingActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The Charge tab: the bill totals and scan-pay operators, and a running charge across launch, logout and login. */
@RunWith(RobolectricTestRunner.class)
public class ChargeFragmentTest {

    @BeforeClass
    public static void server() {
        server.ApiServer.startLocal();
    }

    @Before
    public void clicksOn() throws Exception {
        clearClickDebounce();
        AppLauncher.bindServices(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() throws Exception {
        closeAll();
        // Callbacks are cancelled first, because once the field is cleared this manager can no
        // longer be reached through getInstance().
        ChargingManager.getInstance().cancelCallbacks();
        // the manager is one per process: the next test starts as a new process would
        java.lang.reflect.Field instance = ChargingManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The receiver is null because the field is static.
        instance.set(null, null);
    }

    private static MainActivity main() {
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void scanPanelShowsTheBillTotalsAndTheOperatorsThatTakeScanPayment() throws Exception {
        login("13800000000");
        MainActivity main = main();
        tap(main.findViewById(R.id.tab_charge));
        // The panel fills in after the tab loads, so the test waits until layout_carr is shown.
        assertTrue(waitFor(() -> main.findViewById(R.id.layout_carr).isShown()));
        // data.json: three bills of 1 h, 4 h and 1 h
        assertEquals("6.00", text(main, R.id.bill_time_tv));
        assertEquals("3", text(main, R.id.charging_times_tv));
        // Tapping the panel opens a dialog that lists the operators in a RecyclerView.
        tap(main.findViewById(R.id.layout_carr));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // the operators with a networked station
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aRunningChargeIsOfferedOnLaunchAndKeepsUpdatingAcrossLogoutAndLogin() throws Exception {
        login("13800000000");
        ChargingManager m = ChargingManager.getInstance();
        // The pile's rule is loaded and awaited before the charge is started.
        m.loadChargeRule("5301100101");
        assertTrue(waitFor(() -> m.ruleInfo != null));
        m.startChargeWithStoredPile();
        // The charge counts as running once isMonitoring turns true.
        assertTrue(waitFor(() -> m.isMonitoring));
        // the app starts again with the charge running
        m.release();
        MainActivity main = main();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的爱车正在充电中！", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle() lets the work posted by the click run before the started intent is read.
        settle();
        Intent charging = shadowOf(main).getNextStartedActivity();
        assertEquals(ChargingActivity.class.getName(), charging.getComponent().getClassName());
        // The offer leads to the pile that was started above.
        assertEquals("5301100101", charging.getStringExtra("pile_code"));

        tap(main.findViewById(R.id.tab_charge));
        // The progress text must end with a percent sign, which shows that charge data has reached
        // the tab.
        assertTrue(waitFor(() -> main.findViewById(R.id.entry_frame).isShown() && text(main, R.id.charging_progress).endsWith("%")));

        SettingActivity setting = start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        tap(setting.findViewById(R.id.tv_logout));
        // Logging out needs confirming in a dialog whose button reads 退出登录.
        click(setting, "退出登录");
        assertTrue(waitFor(setting::isFinishing));
        login("13800000000");
        // After the new login, the same manager instance m delivers charge data again.
        assertTrue(waitFor(() -> m.chargingData != null));
        PileChargingData first = m.chargingData;
        // progress keeps coming every 5 s
        assertTrue(waitFor(() -> m.chargingData != first));
        assertTrue(main.findViewById(R.id.entry_frame).isShown());
        // The tab shows the latest soc followed by "%".
        assertEquals(m.chargingData.soc + "%", text(main, R.id.charging_progress));
    }
}
