/*
 * Walks through applying for an invoice from start to end. The bill list is loaded from the
 * server, all bills are selected, and the selection is carried to the form screen. The form goes
 * to a confirmation dialog and, after submitting, to a new entry in the history. Each screen is
 * started from the intent the previous one recorded, so the order of steps matters. The money
 * string "104.22元" is followed through all four places it appears.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 申请发票: select the paid bills, fill the e-invoice form as a person, confirm; the history then lists it. */
@RunWith(RobolectricTestRunner.class)
public class ApplyInvoiceActivityTest extends ScreenTest {

    @Test
    public void appliesForAPersonalEInvoiceOfTheSelectedBills() throws Exception {
        clearClickDebounce();
        login("13800000000");
        ApplyInvoiceActivity apply = start(ApplyInvoiceActivity.class, null);
        ListView list = apply.findViewById(R.id.listview);
        // The bills load asynchronously, so the test polls until at least three rows exist before
        // it reads any state.
        assertTrue(waitFor(() -> list.getAdapter().getCount() >= 3));
        assertEquals("最低开票金额为50元", text(apply, R.id.tv_des));
        // With nothing selected, the next-step button starts out disabled.
        assertFalse(apply.findViewById(R.id.btn_next_step).isEnabled());

        tap(apply.findViewById(R.id.cb_select_all));
        // 三张已支付未开票的账单：44.38 + 34.84 + 群充站的25.00
        assertEquals("3个充电记录 共104.22元 (满200包邮)", text(apply, R.id.tv_total_price));
        // Once the selected total of 104.22 is above the 50元 minimum shown in tv_des, the
        // next-step button is expected to be enabled.
        assertTrue(apply.findViewById(R.id.btn_next_step).isEnabled());
        tap(apply.findViewById(R.id.btn_next_step));

        // The form screen gets the selected bills and their total only through this recorded
        // intent, which is why its money label already reads 104.22元.
        SubmitInvoiceActivity submit = start(SubmitInvoiceActivity.class, shadowOf(apply).getNextStartedActivity());
        assertEquals("104.22元", text(submit, R.id.tv_money));
        assertEquals("电子发票将发送到您填写的邮箱", text(submit, R.id.tv_des));
        ((EditText) submit.findViewById(R.id.et_company)).setText("");
        ((EditText) submit.findViewById(R.id.et_email)).setText("me@example.com");
        // Leaving et_company empty means the invoice is for a person, which the dialog below shows
        // as 个人.
        tap(submit.findViewById(R.id.btn_submit));

        // The confirmation appears as a dialog rather than an activity, so it is found through
        // ShadowDialog and its views are read from the window's decor view.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("104.22元", text(confirm.getWindow().getDecorView(), R.id.tv_money));
        assertEquals("个人", text(confirm.getWindow().getDecorView(), R.id.tv_company));
        tap(confirm.findViewById(R.id.btn_confirm));
        // Confirming sends the request in the background; the test waits for the success toast and
        // only then checks that the form has finished.
        assertTrue(waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(submit.isFinishing());

        // The history is opened fresh, so it reloads from the server and must already include the
        // new application.
        InvoiceHistoryActivity history = start(InvoiceHistoryActivity.class, null);
        ListView receipts = history.findViewById(R.id.listview);
        // The first row is rebuilt on each poll until it shows the new amount, which means the
        // newest application is listed first.
        assertTrue(waitFor(() -> receipts.getAdapter().getCount() > 0
                && !textViews(receipts.getAdapter().getView(0, null, receipts), "104.22元").isEmpty()));
        // A freshly submitted invoice shows the pending-review status 待审核.
        assertFalse(textViews(receipts.getAdapter().getView(0, null, receipts), "待审核").isEmpty());
    }
}
