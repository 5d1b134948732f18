/*
 * Goes through the message centre. It checks the two entry rows at the top, then opens an invoice
 * message, a message with a link, the notice list and the transaction list. Rows are found by text
 * with ChargeRecordActivityTest.row, which returns an index, and the row is rebuilt through the
 * adapter to reach the view that is tapped. Link messages are started from the application rather
 * than the activity, so opened() reads that intent from the application shadow instead.
 */
package com.obdavel.xianyidian.module.mine.message;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.start;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.text;
import static com.obdavel.xianyidian.presenter.ui.view.activity.ChargeRecordActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.module.mine.activity.RecordDetailActivity;
import com.obdavel.xianyidian.module.mine.invoice.InvoiceDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的消息: the two entries, an invoice message, a message with a link, notices and transaction messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends ScreenTest {

    @Test
    public void messagesLeadToTheInvoiceTheLinkTheNoticesAndTheBill() throws Exception {
        clearClickDebounce();
        login("13700000000");
        MessageActivity messages = start(MessageActivity.class, null);
        ListView list = messages.findViewById(R.id.listview);
        // Polls until the list holds exactly four rows: the two entry rows and two messages.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 4));
        assertEquals("通知消息", text(list.getAdapter().getView(0, null, list), R.id.tv_title));
        assertEquals("交易消息", text(list.getAdapter().getView(1, null, list), R.id.tv_title));

        // 开票消息打开发票详情
        tap(list.getAdapter().getView(row(list, "发票申请已审核"), null, list).findViewById(R.id.relative_active));
        // Opening the invoice detail uses the intent recorded by the messages activity.
        InvoiceDetailActivity invoice = start(InvoiceDetailActivity.class, shadowOf(messages).getNextStartedActivity());
        assertTrue(waitFor(() -> "待开票".equals(text(invoice, R.id.tv_invoice_status))));
        // The invoice shown is the 55.08元 one, reached from the message rather than from the
        // history.
        assertEquals("55.08元", text(invoice, R.id.tv_invoice_money));

        // 带链接的消息在浏览器中打开，标题是消息标题
        tap(list.getAdapter().getView(row(list, "欢迎使用易电"), null, list).findViewById(R.id.relative_active));
        // The link message goes through the app's router, so no intent is recorded on the messages
        // activity and the application shadow is read instead.
        Intent page = opened();
        // The expected URL uses the server base URL from the yd.api.url system property, so the
        // check holds for whatever server address the tests use.
        assertEquals(System.getProperty("yd.api.url") + "/app/article?id=21", page.getStringExtra("browser_url"));
        assertEquals("欢迎使用易电", page.getStringExtra("browser_title"));

        // Row 0 is the notice entry; its rl_notify area opens the notice list.
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.rl_notify));
        NotificationMessageActivity notices = start(NotificationMessageActivity.class, shadowOf(messages).getNextStartedActivity());
        ListView noticeList = notices.findViewById(R.id.listview);
        // A non-negative index from row() means the notice is listed.
        assertTrue(waitFor(() -> row(noticeList, "新站上线") >= 0));
        tap(noticeList.getAdapter().getView(row(noticeList, "新站上线"), null, noticeList).findViewById(R.id.message_content_layout));
        // Notices with links open in the browser through the router, just like the link message
        // above.
        page = opened();
        assertEquals(System.getProperty("yd.api.url") + "/app/article?id=201", page.getStringExtra("browser_url"));
        assertEquals("新站上线", page.getStringExtra("browser_title"));

        // 交易消息：已支付的账单，点开是带单号和运营商的账单详情
        tap(list.getAdapter().getView(1, null, list).findViewById(R.id.rl_notify));
        // Row 1 is the transaction entry.
        TransactionMessageActivity trades = start(TransactionMessageActivity.class, shadowOf(messages).getNextStartedActivity());
        ListView tradeList = trades.findViewById(R.id.listview);
        assertTrue(waitFor(() -> row(tradeList, "付款成功!") >= 0));
        // The row is built once and reused for both the amount check and the tap.
        View paid = tradeList.getAdapter().getView(row(tradeList, "付款成功!"), null, tradeList);
        // The total is shown with the prefix "合计: ¥" and no space before the number.
        assertEquals("合计: ¥55.08", text(paid, R.id.message_money));
        tap(paid.findViewById(R.id.message_content_layout));
        RecordDetailActivity bill = start(RecordDetailActivity.class, shadowOf(trades).getNextStartedActivity());
        ListView rows = bill.findViewById(R.id.detail_list_view);
        // Each field the bill detail must show is searched for as a row in detail_list_view; the
        // assertion message names the text that is missing.
        for (String shown : new String[] {"YD2026121390003", "云南电网", "翠湖公园充电站", "55.08 元"}) {
            assertTrue(shown, row(rows, shown) >= 0);
        }
    }

    /** The screen the app asked to open (ARouter starts it from the application). */
    private static Intent opened() throws InterruptedException {
        // peekNextStartedActivity leaves the intent queued while polling, and
        // getNextStartedActivity then removes it, so the next call to opened() sees only a later
        // launch.
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
