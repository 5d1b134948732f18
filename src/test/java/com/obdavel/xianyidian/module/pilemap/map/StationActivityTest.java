package com.obdavel.xianyidian.module.pilemap.map;

import static com.obdavel.xianyidian.ScreenSupport.opened;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 站点详情: the load view goes loading → error with retry (which loads again); loading → content. */
@RunWith(RobolectricTestRunner.class)
public class StationActivityTest extends ScreenTest {

    private static String text(StationActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static ActivityController<StationActivity> open(String stationId) {
        Intent intent = new Intent().putExtra(StationActivity.STATION_ID, stationId);
        return opened(Robolectric.buildActivity(StationActivity.class, intent)).create();
    }

    @Test
    public void loadViewShowsLoadingThenErrorWithRetryThenContent() throws Exception {
        // a station the server does not know: loading, then the error with its retry
        ActivityController<StationActivity> unknown = open("9999");
        StationActivity activity = unknown.get();
        assertEquals("加载中", text(activity, R.id.tv_load_msg));
        assertNull(activity.rlDetail.getParent());
        unknown.start().postCreate(null).resume().visible();
        assertTrue(waitFor(() -> "加载失败".equals(text(activity, R.id.tv_load_error))));
        assertEquals("重试", text(activity, R.id.btn_load_retry));
        assertNull(text(activity, R.id.tv_load_msg));
        // share waits for a loaded station
        activity.findViewById(R.id.img_tools).performClick();

        // retry asks the server again: a new error view replaces the one whose retry was tapped
        android.view.View retry = activity.findViewById(R.id.btn_load_retry);
        retry.performClick();
        assertTrue(waitFor(() -> activity.findViewById(R.id.btn_load_retry) != retry));
        assertEquals("加载失败", text(activity, R.id.tv_load_error));

        // a known station: loading gives way to the detail pages, back in the content's place
        ActivityController<StationActivity> known = open("1001");
        StationActivity shown = known.get();
        assertEquals("加载中", text(shown, R.id.tv_load_msg));
        known.start().postCreate(null).resume().visible();
        assertTrue(waitFor(() -> shown.rlDetail.getParent() != null));
        assertNull(text(shown, R.id.tv_load_msg));
        assertNull(text(shown, R.id.tv_load_error));
        assertEquals(3, shown.mPager.getAdapter().getCount());
    }
}
