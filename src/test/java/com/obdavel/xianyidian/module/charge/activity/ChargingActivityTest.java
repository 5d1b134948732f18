/*
 * Covers two ways into ChargingActivity and the end of a charge. The first test follows the
 * scanner's manual-entry link to the code input screen and starts charging at the typed pile. The
 * second starts a charge with pressChargeAt, reads progress from the ChargingManager singleton,
 * ends the charge through the confirm dialog and checks the summary screen. Each screen is
 * launched from the intent its predecessor started, read from the Robolectric shadow.
 */
package com.obdavel.xianyidian.module.charge.activity;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.pressChargeAt;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.start;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.module.charge.state.ChargingManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 输入桩编码充电, and a charge from start through its progress to the end summary. */
@RunWith(RobolectricTestRunner.class)
public class ChargingActivityTest extends ScreenTest {

    @Before
    public void clicksOn() {
        // Several taps follow one another within each test, so the click debounce is reset first.
        clearClickDebounce();
    }

    @Test
    public void aTypedPileCodeFromTheScannersLinkOpensChargingAtThatPile() throws Exception {
        login("13800000000");
        ScanActivity scan = start(ScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class).putExtra("FromCharge", true));
        tap(scan.findViewById(R.id.tv_input_code));
        Intent input = shadowOf(scan).getNextStartedActivity();
        assertEquals(ChargingInputCodeActivity.class.getName(), input.getComponent().getClassName());
        ChargingInputCodeActivity a = start(ChargingInputCodeActivity.class, input);
        ((EditText) a.findViewById(R.id.et_pile_code)).setText("5301100201");
        tap(a.findViewById(R.id.btn_start_charge));
        ChargingActivity c = start(ChargingActivity.class, shadowOf(a).getNextStartedActivity());
        // Station and operator names come from the server's data for this pile and arrive
        // asynchronously, hence the wait.
        assertTrue(waitFor(() -> "南屏街地下停车场充电站".equals(text(c, R.id.station_name))));
        assertEquals("特来电", text(c, R.id.carrier_name));
    }

    @Test
    public void aChargeStartsShowsItsProgressAndEndsWithTheSummary() throws Exception {
        login("13800000000");
        ChargingActivity c = pressChargeAt("5301100101");
        // The start result arrives as a toast, so the test waits for its text.
        assertTrue(waitFor(() -> "启动成功，已开始充电！".equals(ShadowToast.getTextOfLatestToast())));
        ChargingManager m = ChargingManager.getInstance();
        assertTrue(waitFor(() -> m.chargingData != null));
        // This screen shows soc without the percent sign that the Charge tab adds.
        assertEquals(m.chargingData.soc + "", text(c, R.id.soc));

        tap(c.findViewById(R.id.charge_btn));
        // Tapping the charge button during a charge asks for confirmation before ending it.
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定结束充电?", shadowOf(end).getMessage().toString());
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming ends the charge and finishes ChargingActivity, which starts the summary
        // screen.
        assertTrue(waitFor(c::isFinishing));
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(ChargingEndActivity.class.getName(), next.getComponent().getClassName());
        ChargingEndActivity summary = start(ChargingEndActivity.class, next);
        // By the time the summary opens, the manager's last charge data has status 2.
        assertEquals(2, m.chargingData.status);
        // The summary shows the money with 元 and the energy with 度, both taken from that same
        // charge data.
        assertEquals(m.chargingData.money + "元", text(summary, R.id.money_text));
        assertEquals("充电量：" + m.chargingData.electory + "度", text(summary, R.id.electory_text));
        assertEquals("云南电网", text(summary, R.id.tv_operator_name));
        assertEquals("去支付", text(summary, R.id.ok_text));
    }
}
