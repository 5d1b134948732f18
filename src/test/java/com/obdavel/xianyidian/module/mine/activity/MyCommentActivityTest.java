/*
 * Opens the user's comments list and waits until a known comment appears. It builds that row
 * through the adapter to check its station name and pile type. It then taps the row's station area
 * and checks that StationActivity is started with station_id "1002".
 */
package com.obdavel.xianyidian.module.mine.activity;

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

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.module.pilemap.map.StationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的评价: the user's comments with their station, which opens the station page. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest extends ScreenTest {

    @Test
    public void listsMyCommentsAndOpensTheStation() throws Exception {
        clearClickDebounce();
        login("13800000000");
        MyCommentActivity mine = start(MyCommentActivity.class, null);
        ListView list = mine.findViewById(R.id.listview);
        // row() stays negative until the comments have loaded, so the wait ends once this comment
        // is in the adapter.
        assertTrue(waitFor(() -> row(list, "周末要排队，地下二层信号差。") >= 0));
        // getView with no recycled view gives a fresh row bound to this comment, whose own click
        // handlers the tap below uses.
        View comment = list.getAdapter().getView(row(list, "周末要排队，地下二层信号差。"), null, list);
        assertEquals("南屏街地下停车场充电站", text(comment, R.id.tv_station_name));
        assertEquals("快桩", text(comment, R.id.tv_pile_type));

        // The tap must land on the station area of the row, not on the comment text.
        tap(comment.findViewById(R.id.ll_station_detail));
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(StationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1002", open.getStringExtra("station_id"));
    }
}
