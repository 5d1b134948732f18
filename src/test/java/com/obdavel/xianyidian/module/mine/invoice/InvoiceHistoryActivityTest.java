/*
 * Follows an existing e-invoice from the history list to its detail, then to the bills it covers,
 * and then to re-sending it by email. Rows are found by their visible text with row(). Each later
 * screen is started from the intent its caller recorded. The detail screen stays alive while the
 * bill and resend screens are opened from it, so its views can still be read afterwards.
 */
package com.obdavel.xianyidian.module.mine.invoice;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.textViews;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.start;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 开票历史: an e-invoice's detail, the bills inside it, and re-sending it to an email. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceHistoryActivityTest extends ScreenTest {

    @Test
    public void showsAnEInvoiceItsBillsAndResendsIt() throws Exception {
        clearClickDebounce();
        login("13700000000");
        InvoiceHistoryActivity history = start(InvoiceHistoryActivity.class, null);
        ListView list = history.findViewById(R.id.listview);
        // The list fills asynchronously; the test polls until some row shows the invoice amount.
        assertTrue(waitFor(() -> row(list, "55.08元") != null));
        // The row view is a new one built by the adapter, not the one on screen, but the click
        // listener the adapter sets on ll_content still fires.
        tap(row(list, "55.08元").findViewById(R.id.ll_content));

        InvoiceDetailActivity detail = start(InvoiceDetailActivity.class, shadowOf(history).getNextStartedActivity());
        // The detail loads from the server, so the test waits until the status text appears before
        // checking the other fields.
        assertTrue(waitFor(() -> "待开票".equals(text(detail, R.id.tv_invoice_status))));
        assertEquals("增值税电子普通发票", text(detail, R.id.tv_invoice_type));
        // For an electronic invoice the paper-invoice section ll_pager_msg stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_pager_msg).getVisibility());
        // The expected text goes through the same formatter the app uses, so the check does not
        // depend on how the timestamp is rendered.
        assertEquals(TimeUtil.getThirdFormatedDateTime(1797110000L), text(detail, R.id.tv_apply_time));
        assertEquals("user@example.com", text(detail, R.id.tv_email));
        // tv_include_num shows the count of bills in parentheses; this invoice covers one bill.
        assertEquals("(1)", text(detail, R.id.tv_include_num));

        tap(detail.findViewById(R.id.ll_include_bill));
        IncludeBillActivity bills = start(IncludeBillActivity.class, shadowOf(detail).getNextStartedActivity());
        ListView billList = bills.findViewById(R.id.listview);
        assertTrue(waitFor(() -> row(billList, "翠湖公园充电站") != null));

        // The detail activity is still the same live instance after the bill list was opened from
        // it, so its button can be read and tapped again.
        assertEquals("重发电子发票", text(detail, R.id.btn_submit));
        tap(detail.findViewById(R.id.btn_submit));
        ReSendChargingrSheetActivity resend = start(ReSendChargingrSheetActivity.class, shadowOf(detail).getNextStartedActivity());
        ((EditText) resend.findViewById(R.id.et_email)).setText("other@example.com");
        tap(resend.findViewById(R.id.btn_submit));
        // The resend request runs in the background; success is known only from the toast.
        assertTrue(waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The row of the list showing this text, or null. */
    static View row(ListView list, String text) {
        // The loop guards the adapter against null so that row() can be polled before the list has
        // an adapter, and simply returns null then. Every call builds new row views with a null
        // convertView.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (!textViews(v, text).isEmpty()) {
                return v;
            }
        }
        return null;
    }
}
