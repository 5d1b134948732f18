/*
 * Pays an unpaid bill that the operator bills itself. It finds the bill's row by station name in
 * the charge records and taps the row's action to open the payment detail. There it checks the
 * payee and amount, then taps pay, which finishes the detail and starts the operator's H5 cashier.
 * The cashier is built from that intent, and its web view's last loaded URL is fetched over a real
 * URL connection. The test checks that the fetched page names the bill and the amount due.
 */
package com.obdavel.xianyidian.module.mine.activity;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pay.PayProcessorTest.recordRow;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.start;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.presenter.ui.view.activity.ChargeRecordActivity;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 去支付 on an unpaid bill an operator bills itself: the bill's detail, then the operator's H5 cashier. */
@RunWith(RobolectricTestRunner.class)
public class RecordPayDetailActivityTest extends ScreenTest {

    @Before
    public void clicksOn() {
        clearClickDebounce();
    }

    @Test
    public void anOperatorBilledChargeIsPaidOnTheOperatorsPage() throws Exception {
        login("13900000001");
        ChargeRecordActivity records = start(ChargeRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChargeRecordActivity.class));
        // The action is tapped on the row matched by station name, which is the unpaid bill in
        // this account's records.
        tap(recordRow(records, "南屏街地下停车场充电站").findViewById(R.id.tv_action));
        RecordPayDetailActivity detail = start(RecordPayDetailActivity.class, shadowOf(records).getNextStartedActivity());
        assertEquals("特来电", text(detail, R.id.pay_detail_payee));
        assertEquals("39.00元", text(detail, R.id.pay_detail_money));

        tap(detail.findViewById(R.id.pay_detail_pay_btn));
        // Paying finishes the detail screen; this is polled until finishing is set.
        assertTrue(waitFor(detail::isFinishing));
        // peekNextStartedActivity reads the queued H5 intent without consuming it.
        ThirdPayH5Activity h5 = start(ThirdPayH5Activity.class, shadowOf(detail).peekNextStartedActivity());
        String url = shadowOf(h5.webView).getLastLoadedUrl();
        // The cashier URL must carry the bill's id, 90004, as its bill_id query value.
        assertTrue(url, url.contains("/pay/h5?bill_id=90004"));
        // The URL is really opened, and try-with-resources closes the stream after the page has
        // been read as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("特来电 充电账单 90004<br>应付 39.00 元"));
        }
    }
}
