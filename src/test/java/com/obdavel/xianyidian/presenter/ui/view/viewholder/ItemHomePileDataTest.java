/*
 * Checks Home's charging-data card against the server: the test reads the station list itself from
 * yd.api.url, recomputes station, operator, pile, free-pile and swap-station counts, and compares
 * them with the card's values. home() binds services, starts MainActivity and waits until the card
 * has left its zero values. The second test checks that tapping the card opens the platform data
 * page only after login.
 */
package com.obdavel.xianyidian.presenter.ui.view.viewholder;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.settle;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.obdavel.xianyidian.AppLauncher;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.presenter.ui.view.activity.MainActivity;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 首页 充电数据 card: the platform numbers the server computes from its stations; the data pages. */
@RunWith(RobolectricTestRunner.class)
public class ItemHomePileDataTest extends ScreenTest {

    @Before
    public void clicksOn() {
        clearClickDebounce();
    }

    private static Activity home() throws Exception {
        AppLauncher.bindServices(RuntimeEnvironment.getApplication());
        Activity m = start(MainActivity.class, null);
        // The station and car counts both start as "0"; the card is read only once both differ
        // from it.
        assertTrue(waitFor(() -> !"0".equals(value(m, R.id.tv_charge_station)) && !"0".equals(value(m, R.id.tv_car_number))));
        return m;
    }

    private static String value(Activity m, int line) {
        // Each data line is found inside the Home recycler first, then its value text is read.
        return text(m.findViewById(R.id.recycler).findViewById(line), R.id.tv_data_value);
    }

    @Test
    public void cardShowsThePlatformNumbersOfTheServersStations() throws Exception {
        Activity m = home();
        // 同一时刻服务器的站点表：站数、运营商、桩数、空闲桩、换电站
        JSONArray sites;
        // The whole reply is read as UTF-8 and its data.site_lists array kept; try-with-resources
        // closes the stream.
        try (InputStream in = new URL(System.getProperty("yd.api.url") + "/station/list?version=0").openStream()) {
            sites = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getJSONArray("site_lists");
        }
        Set<String> carriers = new HashSet<>();
        int piles = 0, free = 0, swap = 0;
        // Example: two sites with carrier_id a and a, total_num 4 and 6, free_pile_num 1 and 0,
        // and type "101" and "101,104" give 2 stations, 1 operator, 10 piles, 1 free pile and 1
        // swap station.
        for (int i = 0; i < sites.length(); i++) {
            JSONObject s = sites.getJSONObject(i);
            carriers.add(s.getString("carrier_id"));
            piles += s.getInt("total_num");
            free += s.getInt("free_pile_num");
            swap += s.getString("type").contains("104") ? 1 : 0;
        }
        assertEquals("" + sites.length(), value(m, R.id.tv_charge_station));
        assertEquals("" + carriers.size(), value(m, R.id.tv_operator));
        assertEquals("" + piles, value(m, R.id.tv_charge_pile));
        assertEquals("" + free, value(m, R.id.tv_cd_pile_num));
        assertEquals("空闲桩", text(m.findViewById(R.id.tv_cd_pile_num), R.id.tv_data_type));
        assertEquals("" + swap, value(m, R.id.tv_swap_num));
        // The car number is a fixed value and is not derived from the station list.
        assertEquals("58230", value(m, R.id.tv_car_number));
    }

    @Test
    public void dataPagesOpenOnlyForALoggedInPlatformUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity m = home();
        tap(m.findViewById(R.id.layout_pile_data));
        // Settled before checking, so a started page would already be queued; a logged-out tap
        // must open nothing.
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());

        login("13800000000");
        tap(m.findViewById(R.id.layout_pile_data));
        // Intents are read from the application's shadow, not the activity's.
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(System.getProperty("yd.api.url") + "/platform/piledata?phone=13800000000", page.getStringExtra("browser_url"));
        assertEquals("运营商数据", page.getStringExtra("browser_title"));
    }
}
