/*
 * Builds real wallet and road-plan detail screens under Robolectric from hand-made model objects
 * and checks the exact text they show for money, a release date and a distance. The wallet test
 * sets a user in the process-wide UserCache and pins the default time zone, and the after-test
 * hook undoes both so later tests see neither. The road-plan test passes its item to the screen as
 * an intent extra.
 */
package com.obdavel.xianyidian.common.utils;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.model.params.RoadPlanHistory;
import com.obdavel.xianyidian.model.params.RoadPlanLocationEntity;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.pay.activity.MyWalletActivity;
import com.obdavel.xianyidian.module.roadplan.activity.RoadPlanHistoryDetailActivity;

import java.util.ArrayList;
import java.util.TimeZone;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Money and distance as the wallet and road-plan screens show them.
 */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    /**
     * JUnit creates a new instance for each test, so this is always the default zone from before
     * that test changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @BeforeClass
    public static void startServer() {
        server.ApiServer.startLocal(); // before the app reads its server address
    }

    @After
    public void clear() {
        // UserCache is shared across the process, so without this the wallet test's user would
        // still be logged in for the next test.
        UserCache.getInstance().clear();
        TimeZone.setDefault(zone);
    }

    @Test
    public void walletShowsMoneyAndReleaseDate() {
        // The date text is formatted in the default zone, so it is fixed here to make the expected
        // day the same on every machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        User user = new User();
        user.balance = 5050; // fen
        user.bal_time = 1552019400; // 2019-03-08 12:30 in China
        UserCache.getInstance().setUser(user);
        MyWalletActivity a = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // A balance of 5050 fen is 5050 / 100 = 50.50, shown with two decimals and the yuan sign.
        assertEquals("50.50元", text(a.findViewById(R.id.deposit_money)));
        // The expected day is seven days after the day that bal_time gives in the pinned zone.
        assertEquals("2019年03月15日可申请解除", text(a.findViewById(R.id.withdraw_deposit_tip)));
    }

    @Test
    public void roadPlanShowsDistanceInKilometres() {
        RoadPlanHistory.RoadPlanHistoryItem item = new RoadPlanHistory.RoadPlanHistoryItem();
        item.start = place("昆明站", 25.0157, 102.7215);
        item.end = place("大理站", 25.5894, 100.2466);
        item.path = new ArrayList<>(); // as RoadPlanner saves it
        item.distance = 12345f; // metres
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RoadPlanHistoryDetailActivity.class)
                .putExtra(RoadPlanHistoryDetailActivity.ROAD_PLAN_HISTORY_ITEM_KEY, item);
        RoadPlanHistoryDetailActivity a = Robolectric.buildActivity(RoadPlanHistoryDetailActivity.class, i).setup().get();
        // A distance of 12345 metres is 12345 / 1000 = 12.345 km, shown with one decimal as 12.3
        // and followed by a space and the unit.
        assertEquals("12.3 公里", text(a.findViewById(R.id.distance)));
    }

    /**
     * Sets only the name and coordinates, which are all the detail screen needs from either end of
     * the route.
     */
    private static RoadPlanLocationEntity place(String name, double lat, double lng) {
        RoadPlanLocationEntity e = new RoadPlanLocationEntity();
        e.address = name;
        e.latitude = lat;
        e.longitude = lng;
        return e;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the screen has no view with that id.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }
}
