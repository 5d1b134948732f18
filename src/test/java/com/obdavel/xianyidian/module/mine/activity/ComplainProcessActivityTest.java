/*
 * Follows an appeal from start to end. It finds a paid bill in the charge records by its amount
 * and opens the bill's detail, then the list of appeal reasons. It picks a reason, checks the
 * bill's fields on the content screen, and submits a comment. Finally it opens the appeal's
 * progress screen from the transaction messages. Each screen is built from the intent the previous
 * one queued. Rows are found by text with row(), which is polled with waitFor until the lists
 * contain that text.
 */
package com.obdavel.xianyidian.module.mine.activity;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.textViews;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.start;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.text;
import static com.obdavel.xianyidian.presenter.ui.view.activity.ChargeRecordActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.module.mine.message.TransactionMessageActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.ChargeRecordActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 交易申诉: appeal a paid bill from its detail, then follow the appeal from the transaction messages. */
@RunWith(RobolectricTestRunner.class)
public class ComplainProcessActivityTest extends ScreenTest {

    @Test
    public void appealsABillAndFollowsTheAppeal() throws Exception {
        clearClickDebounce();
        login("13800000000");
        ChargeRecordActivity records = start(ChargeRecordActivity.class, null);
        ListView list = records.findViewById(R.id.listview);
        // row() returns a negative index until a row holds the text, so the wait ends once the
        // bill has loaded.
        assertTrue(waitFor(() -> row(list, "¥ 34.84") >= 0));
        int r = row(list, "¥ 34.84");
        // Clicks a fresh view for that row so the list's item listener opens the bill's detail.
        list.performItemClick(list.getAdapter().getView(r, null, list), r, r);
        RecordDetailActivity detail = start(RecordDetailActivity.class, shadowOf(records).getNextStartedActivity());
        tap(detail.findViewById(R.id.tv_complain));

        ComplainListActivity reasons = start(ComplainListActivity.class, shadowOf(detail).getNextStartedActivity());
        ListView types = reasons.findViewById(R.id.listview);
        assertTrue(waitFor(() -> row(types, "充电金额有误") >= 0));
        int t = row(types, "充电金额有误");
        types.performItemClick(types.getAdapter().getView(t, null, types), t, t);

        ComplainContentActivity content = start(ComplainContentActivity.class, shadowOf(reasons).getNextStartedActivity());
        View screen = content.getWindow().getDecorView();
        // Each label and value must appear in at least one TextView anywhere in the content
        // screen's window.
        for (String shown : new String[] {"账单编号", "运营商", "特来电", "充电站", "世纪城充电站", "充电金额", "34.84元", "充电时间", "充电金额有误"}) {
            assertTrue(shown, !textViews(screen, shown).isEmpty());
        }
        ((EditText) content.findViewById(R.id.et_comment)).setText("充了26.8度，金额比电桩上显示的多。");
        tap(content.findViewById(R.id.tv_submit));
        // The success toast is polled; after submitting, the content screen is expected to go back
        // to the charge records.
        assertTrue(waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        Intent back = shadowOf(content).getNextStartedActivity();
        assertEquals(ChargeRecordActivity.class.getName(), back.getComponent().getClassName());

        // 申诉后交易消息里有这笔账单的申诉，点开是申诉进度
        TransactionMessageActivity messages = start(TransactionMessageActivity.class, null);
        ListView msgs = messages.findViewById(R.id.listview);
        assertTrue(waitFor(() -> row(msgs, "申诉处理中") >= 0));
        // The message row is built through the adapter; its content shows the station of the
        // appealed bill.
        View appeal = msgs.getAdapter().getView(row(msgs, "申诉处理中"), null, msgs);
        assertEquals("世纪城充电站", text(appeal, R.id.message_content));
        // The tap goes to the row's content layout, which starts the progress screen.
        tap(appeal.findViewById(R.id.message_content_layout));
        ComplainProcessActivity process = start(ComplainProcessActivity.class, shadowOf(messages).getNextStartedActivity());
        assertTrue(waitFor(() -> "申诉类型：充电金额有误".equals(text(process, R.id.tv_complain_type))));
        assertEquals("提交申诉", text(process, R.id.tv_commit));
        // Only the submit step has happened: its time shows, the handling time stays invisible but
        // keeps its space, and the refund section is gone.
        assertEquals(View.VISIBLE, process.findViewById(R.id.tv_commit_time).getVisibility());
        assertEquals(View.INVISIBLE, process.findViewById(R.id.tv_deal_time).getVisibility());
        assertEquals(View.GONE, process.findViewById(R.id.lay_refund).getVisibility());
    }
}
