/*
 * Starts the local API server once for the class and builds NearsiteActivity with a latitude and
 * longitude in its extras. It then polls until the list's data rows arrive, and checks that there
 * are ten of them with the nearest station first. Clicking a row must start StationActivity for
 * that station. Unlike the other screen tests, this one drives the activity lifecycle itself
 * through an ActivityController.
 */
package com.obdavel.xianyidian.module.pilemap.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.pilemap.map.StationActivity;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NearsiteActivityTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test in the class, so every test talks to the same local server.
        server.ApiServer.startLocal();
    }

    /** Stations near the given point, nearest first; a row opens its station. */
    @Test
    public void listsStationsNearThePointNearestFirst() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearsiteActivity.class)
                .putExtra("mLatitude", 24.9959).putExtra("mLongtitude", 102.7497);
        ActivityController<NearsiteActivity> controller = Robolectric.buildActivity(NearsiteActivity.class, intent).setup();
        NearsiteActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.listview);
        // The list wraps its adapter in a HeaderViewListAdapter, so the data rows are counted on
        // the wrapped adapter, leaving out header and footer views.
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Polls at most 200 times. Each round sleeps 50 ms of real time so background requests can
        // answer, then advances the main looper 50 ms so their callbacks run. That gives about 10
        // s in all.
        for (int i = 0; i < 200 && rows.getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(10, rows.getCount());
        assertEquals("世纪城充电站", ((TextView) rows.getView(0, null, list).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("巫家坝公交枢纽充电站", ((TextView) rows.getView(1, null, list).findViewById(R.id.tv_title)).getText().toString());
        // The click goes through the ListView's own item-click path with a null view, so the
        // handler must work from the position or id alone.
        list.performItemClick(null, 1, 1);
        Intent station = shadowOf(activity).getNextStartedActivity();
        assertEquals(StationActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("1007", station.getStringExtra("station_id"));
        // Ending the lifecycle here releases the activity before the next test.
        controller.pause().stop().destroy();
    }
}
