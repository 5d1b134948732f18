/*
 * Robolectric tests for the running-charges list. The first test signs in an account and starts a
 * charge at a pile. It follows the list link from the charging screen, then polls the list's
 * adapter until it has collected exactly two pile codes. The second test opens the list directly
 * and taps its continue-charging button. It then feeds a scan result back to the list to check
 * that the charging screen opens for the scanned code.
 */
package com.obdavel.xianyidian.module.charge.activity;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.opened;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.pressChargeAt;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.model.params.ChargingListModel;
import com.obdavel.xianyidian.presenter.ui.view.activity.ChargingListActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** An enterprise account starts a charge and sees all the running charges of its group. */
@RunWith(RobolectricTestRunner.class)
public class ChargingListTest extends ScreenTest {

    @Before
    public void clicksOn() {
        // Runs before each test so that the taps in each test start from a cleared debounce state.
        clearClickDebounce();
    }

    @Test
    public void anEnterpriseAccountSeesTheChargesOfItsGroup() throws Exception {
        login("13900000000");
        ChargingActivity c = pressChargeAt("5301100201");
        // Polled with waitFor rather than asserted once, so the link may appear some time after
        // the charging screen opens.
        assertTrue(waitFor(() -> c.findViewById(R.id.tv_charginglist).isShown()));
        tap(c.findViewById(R.id.tv_charginglist));
        // peekNextStartedActivity reads the queued intent without consuming it; start then builds
        // the list activity from that intent.
        ChargingListActivity list = start(ChargingListActivity.class, shadowOf(c).peekNextStartedActivity());
        ListView rows = list.findViewById(R.id.listview);
        List<String> piles = new ArrayList<>();
        assertTrue(waitFor(() -> {
            // Cleared on every poll, so a retry does not add the same codes twice to the list left
            // from the previous attempt.
            piles.clear();
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                // Null items are skipped, so only real pile rows count toward the expected two.
                if (rows.getAdapter().getItem(i) != null) {
                    piles.add(((ChargingListModel.Pile) rows.getAdapter().getItem(i)).pile_code);
                }
            }
            return piles.size() == 2;
        }));
        // its own charge and the one of the other account of the group (data.json)
        assertTrue(piles.toString(), piles.contains("5301100201") && piles.contains("5301100403"));
    }

    @Test
    public void continueChargingScansFromTheListAndOpensThePileScanned() throws Exception {
        login("13900000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // setup() on the opened controller takes the list through create, start and resume before
        // the tap.
        ActivityController<ChargingListActivity> controller = opened(Robolectric.buildActivity(ChargingListActivity.class)).setup();
        ChargingListActivity list = controller.get();
        tap(list.findViewById(R.id.chargemore_btn));
        // The scanner must have been started for a result, because the list reads the scanned code
        // from that result.
        Intent scan = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // the list stays behind its scanner to take the result
        controller.pause().stop();
        // The list must still be alive after pause and stop, otherwise receiveResult below would
        // reach a finishing screen.
        assertFalse(list.isFinishing());
        // The scanner's answer carries the code under "result_qr". The list is expected to pass
        // the same string on as "pile_code" to the charging screen it starts.
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_qr", "5301100101"));
        Intent charge = shadowOf(list).getNextStartedActivity();
        assertEquals(ChargingActivity.class.getName(), charge.getComponent().getClassName());
        assertEquals("5301100101", charge.getStringExtra("pile_code"));
    }
}
