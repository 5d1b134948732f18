/*
 * Covers the deposit screen in its two states. A user who has paid no deposit is sent to it by the
 * charging screen and tries to pay. An old user with part of the deposit paid reaches it from the
 * scan dialog and gets a refund. deposit() checks the intent's target and waits for the screen to
 * load its data.
 */
package com.obdavel.xianyidian.module.pay.activity;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.click;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.settle;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.shown;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.pressChargeAt;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.start;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import com.obdavel.xianyidian.AppLauncher;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.module.charge.activity.ChargingActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 保证金: a user without the deposit is sent here to pay it; an old user with part of it refunds it. */
@RunWith(RobolectricTestRunner.class)
public class DepositActivityTest extends ScreenTest {

    @Before
    public void clicksOn() throws Exception {
        // Clears the click debounce, binds the app services and grants the camera permission that
        // the scan button needs.
        clearClickDebounce();
        AppLauncher.bindServices(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Main's Charge tab after its scan button. */
    private static MainActivity scanOnChargeTab() throws InterruptedException {
        // Main is started with an explicit intent and switched to the charge tab; the scan frame
        // must be shown before the scan button is tapped.
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.findViewById(R.id.tab_charge));
        assertTrue(waitFor(() -> main.findViewById(R.id.scan_frame).isShown()));
        tap(main.findViewById(R.id.scan_button));
        return main;
    }

    private static DepositActivity deposit(Intent intent) throws InterruptedException {
        // Checks that the intent targets the deposit screen before starting it, so a wrong
        // redirect fails here with a clear message.
        assertEquals(DepositActivity.class.getName(), intent.getComponent().getClassName());
        DepositActivity d = start(DepositActivity.class, intent);
        // Either the payment layout or the completed layout appears once the screen knows the
        // deposit state.
        assertTrue(waitFor(() -> d.findViewById(R.id.pay_layout).isShown() || d.findViewById(R.id.complete_layout).isShown()));
        // the wallet from the server (refunds wait for it)
        settle();
        return d;
    }

    @Test
    public void aNewUserPaysTheDepositBeforeChargingAndAlipayEndsUnpaid() throws Exception {
        login("13600000000");
        // pressChargeAt goes through the charging screen for this pile code; for a user with no
        // deposit that screen finishes and starts the deposit screen.
        ChargingActivity c = pressChargeAt("5301100103");
        assertTrue(waitFor(c::isFinishing));
        DepositActivity d = deposit(shadowOf(c).getNextStartedActivity());
        assertEquals("需缴纳保证金(元)", text(d, R.id.deposit_state_toast));
        // The full deposit of 200.00 is required.
        assertEquals("200.00", text(d, R.id.money));
        assertFalse(d.findViewById(R.id.refund_btn).isShown());
        // With nothing paid, neither the refund button nor the complete button is shown.
        assertFalse(d.findViewById(R.id.complete_btn).isShown());

        // The Alipay payment ends as cancelled, as the toast shows.
        tap(d.findViewById(R.id.pay_alipay_layout));
        assertTrue(waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast())));
        // After the cancelled payment the screen still offers payment.
        assertTrue(d.findViewById(R.id.pay_layout).isShown());
    }

    @Test
    public void anOldUsersPartDepositIsShownAndRefunded() throws Exception {
        login("13700000000");
        MainActivity main = scanOnChargeTab();
        // The scan shows a dialog telling the user the deposit is now 200元 and the part already
        // paid must be topped up.
        assertNotNull(shown(main, "充电预授权规则已调整，保证金调整为200元，您已缴纳的部分补齐后即可继续充电。"));
        click(main, "去补齐");
        DepositActivity d = deposit(shadowOf(main).getNextStartedActivity());
        assertEquals("已缴纳保证金(元)", text(d, R.id.deposit_state_toast));
        // This user has paid 50.00, so the payment layout is hidden and the amount already paid is
        // shown.
        assertEquals("50.00", text(d, R.id.money));
        assertFalse(d.findViewById(R.id.pay_layout).isShown());
        assertFalse(d.findViewById(R.id.refund_btn).isShown());

        // refund_current_btn refunds the part already paid, and the confirmation dialog is
        // answered with 退款.
        tap(d.findViewById(R.id.refund_current_btn));
        click(d, "退款");
        assertTrue(waitFor(() -> shown(d, "退款成功") != null));
        // After the refund the money label changes from the 50.00 paid to the 200.00 now due, so
        // the test polls for that text.
        assertTrue(waitFor(() -> "200.00".equals(text(d, R.id.money))));
        assertEquals("需缴纳保证金(元)", text(d, R.id.deposit_state_toast));
        assertTrue(d.findViewById(R.id.pay_layout).isShown());
        // The screen goes back to the payment state and hides the completed layout.
        assertFalse(d.findViewById(R.id.complete_layout).isShown());
    }
}
