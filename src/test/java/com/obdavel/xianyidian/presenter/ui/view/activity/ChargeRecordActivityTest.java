/*
 * Checks the charge record list and a bill's detail screen for the user logged in as 13800000000.
 * openBill logs in and opens the record list. It waits for the asynchronously loaded row that
 * shows the given money, checks that row's texts, taps it, and then starts the detail screen with
 * the intent the tap produced. row is the shared lookup: it builds every adapter row afresh and
 * searches its text views, so the tests can check the detail rows by their text.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.textViews;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.module.mine.activity.RecordDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 充电记录: the user's bills as the server lists them, and a bill's detail. */
@RunWith(RobolectricTestRunner.class)
public class ChargeRecordActivityTest extends ScreenTest {

    @Test
    public void listsTheBillsAndOpensOnesDetail() throws Exception {
        ListView rows = openBill("¥ 44.38", "南屏街地下停车场充电站", "已支付");
        // 交易单号由开始日期和账单号组成；合计为电费25.66加服务费18.72
        for (String shown : new String[] {"YD2026121190001", "特来电", "31.20度", "南屏街地下停车场充电站", "44.38 元"}) {
            // The text is used as the assertion message, so a failure names the text that no row
            // showed.
            assertTrue(shown, row(rows, shown) >= 0);
        }
        // Searches the whole window from the list's root view and expects exactly one match.
        assertEquals(1, textViews(rows.getRootView(), "支付有问题？去申诉 ").size());
    }

    @Test
    public void showsAGroupBillAtItsGroupMoney() throws Exception {
        // 昆明火车站是群充站：25度按群充价0.60+0.40计25.00元，原价32.50元
        ListView rows = openBill("¥ 25.00", "昆明火车站充电站");
        // Worked example: the original price 32.50 minus the group price 25.00 gives the -7.50
        // row.
        assertTrue(row(rows, "-7.50 元") >= 0);
        // The 合计 label and the 25.00 amount must sit in the same row, so the row total is the
        // group price.
        assertEquals(row(rows, "合计"), row(rows, "25.00 元"));
    }

    /** As 13800000000, opens 充电记录, checks the bill's row shows these texts once each, taps it; the detail's rows. */
    private static ListView openBill(String money, String... shown) throws Exception {
        clearClickDebounce();
        login("13800000000");
        ChargeRecordActivity records = start(ChargeRecordActivity.class, null);
        ListView list = records.findViewById(R.id.listview);
        // Rows come from the server asynchronously, so this polls until a row with the money
        // appears and fails if none does.
        assertTrue(waitFor(() -> row(list, money) >= 0));
        int row = row(list, money);
        // A null convertView makes the adapter build a fresh view for that position; this view is
        // not the one attached to the list.
        android.view.View item = list.getAdapter().getView(row, null, list);
        for (String text : shown) {
            assertEquals(text, 1, textViews(item, text).size());
        }
        // Uses the row index for both position and id. Robolectric records the activity that the
        // item listener starts instead of launching it.
        list.performItemClick(item, row, row);
        // Takes (and consumes) the recorded intent, so the detail screen gets the bill's extras
        // from it.
        Intent open = shadowOf(records).getNextStartedActivity();
        return start(RecordDetailActivity.class, open).findViewById(R.id.detail_list_view);
    }

    /** The row (footers included) showing this text, or -1. */
    public static int row(ListView list, String title) {
        // A null adapter ends the loop at once and gives -1. getCount includes footers because a
        // ListView with footers wraps its adapter.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Returns the first match, so when a text appears in more than one row, the lowest
            // index wins.
            if (!textViews(list.getAdapter().getView(i, null, list), title).isEmpty()) {
                return i;
            }
        }
        return -1;
    }
}
