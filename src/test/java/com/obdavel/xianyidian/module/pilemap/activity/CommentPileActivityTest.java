/*
 * Logs in, opens the charge records, finds the bill row by its amount, checks that it offers 去评价
 * and taps it. The rating screen is then launched from the very intent that tap started, so it
 * gets the extras the records screen sends. A single touch on the star view brings up four tags;
 * the test picks one, types a comment and submits. Success is shown by the toast and by the
 * activity finishing. Reopening the records shows the action hidden for that bill, so the rating
 * persists past the screen.
 */
package com.obdavel.xianyidian.module.pilemap.activity;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.settle;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.textViews;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.start;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.text;
import static com.obdavel.xianyidian.presenter.ui.view.activity.ChargeRecordActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.presenter.ui.view.activity.ChargeRecordActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 评价充电: rate a paid charge session from the records' 去评价, with stars, a tag and words. */
@RunWith(RobolectricTestRunner.class)
public class CommentPileActivityTest extends ScreenTest {

    @Test
    public void ratesAChargeSessionFromItsBill() throws Exception {
        clearClickDebounce();
        login("13800000000");
        ChargeRecordActivity records = start(ChargeRecordActivity.class, null);
        ListView list = records.findViewById(R.id.listview);
        // Records arrive asynchronously; row gives a negative index until a row with that amount
        // exists.
        assertTrue(waitFor(() -> row(list, "¥ 44.38") >= 0));
        // getView builds a fresh row from the adapter rather than finding one laid out in the
        // list, so its child views can be read and tapped without layout.
        View bill = list.getAdapter().getView(row(list, "¥ 44.38"), null, list);
        assertEquals("去评价", text(bill, R.id.tv_action));
        tap(bill.findViewById(R.id.tv_action));

        // getNextStartedActivity returns the intent recorded by the tap above, and start runs the
        // rating activity with it.
        CommentPileActivity comment = start(CommentPileActivity.class, shadowOf(records).getNextStartedActivity());
        assertEquals("南屏街地下停车场充电站", text(comment, R.id.tv_pilename));
        // Settling first lets the screen finish its start-up work before the star touch arrives.
        settle();
        // 点第五颗星：五星的标签
        View stars = comment.findViewById(R.id.star_view);
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at x 176, y 16 within the star view; the tag grid must react
        // to that single down event.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 176, 16, 0));
        ViewGroup tags = comment.findViewById(R.id.grid_comment);
        assertTrue(waitFor(() -> tags.getChildCount() == 4));
        // textViews must find exactly one view with that text inside the grid, so the five-star
        // tag is neither missing nor repeated.
        assertEquals(1, textViews(tags, "服务好").size());
        tap(tags.getChildAt(2));
        ((EditText) comment.findViewById(R.id.et_comment)).setText("车位充足，充电很快。");
        tap(comment.findViewById(R.id.btn_submit));
        assertTrue(waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(comment.isFinishing());

        // 评价过的账单不再有去评价
        ChargeRecordActivity again = start(ChargeRecordActivity.class, null);
        ListView rows = again.findViewById(R.id.listview);
        assertTrue(waitFor(() -> row(rows, "¥ 44.38") >= 0));
        // A freshly built row for the same bill must have its action view GONE.
        assertEquals(View.GONE, rows.getAdapter().getView(row(rows, "¥ 44.38"), null, rows).findViewById(R.id.tv_action).getVisibility());
    }
}
