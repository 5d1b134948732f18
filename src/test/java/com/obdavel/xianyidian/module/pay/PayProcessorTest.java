/*
 * Follows paying an unpaid charge record from the record list through the action menu to the
 * payment result. recordRow() finds a station's row by title and is public so other tests can use
 * it. Here the payment ends as cancelled, and the row is read again to check that its status has
 * not changed.
 */
package com.obdavel.xianyidian.module.pay;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.textViews;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.start;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.presenter.ui.view.activity.ChargeRecordActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 去支付 on an unpaid bill of an operator the app bills for: the in-app payment with the default method. */
@RunWith(RobolectricTestRunner.class)
public class PayProcessorTest extends ScreenTest {

    /**
     * Runs before each test so that the debounce state left by an earlier test does not swallow
     * the first tap.
     */
    @Before
    public void clicksOn() {
        clearClickDebounce();
    }

    /** The row of the charge record list for the station, as the list makes it once the bill is listed. */
    public static View recordRow(ChargeRecordActivity a, String station) throws InterruptedException {
        ListView list = a.findViewById(R.id.listview);
        // A lambda cannot assign a local variable, so the found row is passed out through a
        // one-element array.
        View[] row = new View[1];
        assertTrue(waitFor(() -> {
            // The loop stops at the first match. A mismatch stores null again, so the value stays
            // null across polls until the station is listed.
            for (int i = 0; i < list.getAdapter().getCount() && row[0] == null; i++) {
                View v = list.getAdapter().getView(i, null, list);
                row[0] = station.equals(text(v, R.id.tv_title)) ? v : null;
            }
            return row[0] != null;
        }));
        return row[0];
    }

    @Test
    public void aSelfOperatedStationsBillIsPaidInTheAppAndAlipayEndsUnpaid() throws Exception {
        login("13900000001");
        // An explicit intent is passed so that the activity starts with a component set, as it
        // would when launched from the app.
        ChargeRecordActivity records = start(ChargeRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChargeRecordActivity.class));
        View row = recordRow(records, "翠湖公园充电站");
        assertEquals("未支付", text(row, R.id.tv_status_flag));
        assertEquals("¥ 26.55", text(row, R.id.tv_money));
        // tv_action opens a menu of actions in the activity's window rather than a new screen.
        tap(row.findViewById(R.id.tv_action));
        // 去支付 / 更换支付方式
        for (TextView item : textViews(records.getWindow().getDecorView(), "去支付")) {
            // Only the menu item with the id alert_item is tapped; other views with the same text
            // are skipped.
            if (item.getId() == R.id.alert_item) {
                tap(item);
            }
        }
        // 默认支付宝：订单交给支付宝收银台，用户取消
        assertTrue(waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast())));
        // The row is looked up again instead of reusing the old view, because the list may rebuild
        // its rows after the payment attempt.
        assertEquals("未支付", text(recordRow(records, "翠湖公园充电站"), R.id.tv_status_flag));
    }
}
