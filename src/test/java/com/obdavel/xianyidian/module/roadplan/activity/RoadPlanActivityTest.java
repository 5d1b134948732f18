/*
 * Plans routes between two fixed places through the real screens, opening each screen from the
 * intent the previous one started. Every screen opened through open() or next() is kept in screens
 * and destroyed newest first after each test, or earlier by leave(). The splash opened in setup is
 * closed by closeAll instead. Setup clears the shared station search and waits until the splash
 * has cached the server's station list, which the planner searches along a route. Map markers are
 * found through the map's projection and tapped with real touch events.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import static com.obdavel.xianyidian.module.pilemap.map.StationKit.text;
import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.click;
import static com.obdavel.xianyidian.ScreenSupport.closeAll;
import static com.obdavel.xianyidian.ScreenSupport.opened;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLngBounds;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.database.util.DBUtil;
import com.obdavel.xianyidian.data.persistent.PreferencesUtil;
import com.obdavel.xianyidian.model.params.RoadPlanLocationEntity;
import com.obdavel.xianyidian.presenter.ui.view.activity.SplashActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 路线规划: three routes by the driving policy, a charging stop tapped on the map, a saved trip reopened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class RoadPlanActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class and before any test, since setup already needs the server's
        // station list.
        server.ApiServer.startLocal();
    }

    /**
     * Holds the controllers of the screens a test opens, in opening order. close() walks it
     * backwards, and leave() removes the entries it has already destroyed. JUnit builds a new
     * instance for each test, so the list starts empty every time.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /**
     * As at the app's start: the shared station search holds no search an earlier test left running, and
     * the splash caches the server's station list, which the planner searches along a route.
     */
    @Before
    public void stations() throws Exception {
        clearClickDebounce();
        // Reflection sets the static singleton to null, so the next use builds a new manager.
        // Without this, a search still running from an earlier test could answer into this test's
        // screens.
        Field shared = StationSearchManager.class.getDeclaredField("instance");
        shared.setAccessible(true);
        shared.set(null, null);
        PreferencesUtil.get().put("guide_available", Integer.MAX_VALUE);
        // Opened through ScreenSupport.opened rather than open(), so closeAll destroys it and
        // close()'s loop does not.
        opened(Robolectric.buildActivity(SplashActivity.class)).setup();
        // Without this wait, plan() could reach the map before the station cache exists and find
        // no stations along the route.
        assertTrue(waitFor(() -> DBUtil.getCache("K_CACHE_KEY_STATIONALL") != null));
    }

    @After
    public void close() {
        // Newest first, so screens are destroyed before the screens that started them, each going
        // through pause, stop and destroy in the usual order.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        closeAll();
    }

    @Test
    public void routesFollowThePolicyAndATappedStationBecomesAStop() throws Exception {
        RoadPlanMapActivity map = plan();
        TextView first = map.findViewById(R.id.roadplan_program_layout1_distance);
        String fastest = first.getText().toString();
        assertEquals(View.VISIBLE, map.findViewById(R.id.roadplan_program_layout3).getVisibility());
        // All three distances are kept before the policy changes, because the replanned list is
        // compared against them.
        String[] km = { fastest, text(map, R.id.roadplan_program_layout2_distance), text(map, R.id.roadplan_program_layout3_distance) };

        // 偏好 → 最短距离: planned again, the shortest of the three comes first
        tap(map.findViewById(R.id.tv_title_right));
        RoadPlanSettingActivity setting = next(map, RoadPlanSettingActivity.class);
        tap(setting.findViewById(R.id.btn_dis_first));
        // onBackPressed lets the setting screen set its result. receiveResult then delivers that
        // intent to the map as if the map had been returned to. A fresh request intent is built
        // because next() already took the original one.
        setting.onBackPressed();
        shadowOf(map).receiveResult(new Intent(map, RoadPlanSettingActivity.class), Activity.RESULT_OK, shadowOf(setting).getResultIntent());
        // This wait assumes the shortest and the fastest routes differ. A replan that kept the
        // same first distance would time out here.
        assertTrue(waitFor(() -> !fastest.equals(first.getText().toString())));
        double shortest = Double.MAX_VALUE;
        for (String k : km) {
            // Each label, such as "12.5公里", loses its unit and parses to 12.5. The smallest of the
            // three must now head the list, within 0.001.
            shortest = Math.min(shortest, Double.parseDouble(k.replace("公里", "")));
        }
        assertEquals(shortest, Double.parseDouble(first.getText().toString().replace("公里", "")), 0.001);

        // a station along the route, tapped on the map and added, is a stop of the one route shown
        assertTrue(waitFor(() -> stationMarker(map) != null));
        tapMarker(map, stationMarker(map));
        // The add button exists only once the station's pop-up is shown, so the test waits for its
        // presence rather than its visibility.
        assertTrue(waitFor(() -> map.findViewById(R.id.tv_station_add) != null));
        String station = text(map, R.id.tv_station_name);
        tap(map.findViewById(R.id.tv_station_add));
        // Adding a stop replans to one route: the single-route panel shows and the three-route
        // panel hides.
        assertTrue(waitFor(() -> map.findViewById(R.id.roadplan_program_single_layout).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, map.findViewById(R.id.roadplan_program_layout).getVisibility());

        tap(map.findViewById(R.id.bottom_btn));
        RoadPlanHistoryDetailActivity detail = next(map, RoadPlanHistoryDetailActivity.class);
        assertEquals("1个途经点", text(detail, R.id.path));
        ListView stops = detail.findViewById(R.id.listview);
        // getView builds the row at index 1 straight from the adapter, so no layout pass is
        // needed. That row must carry the station name read from the pop-up.
        assertEquals(station, text(stops.getAdapter().getView(1, null, stops), R.id.position_name));
    }

    @Test
    public void placeSearchScrolledToItsEndListsThePlacesFromTheirFirstPage() throws Exception {
        RoadPlanActivity road = open(RoadPlanActivity.class, null);
        tap(road.findViewById(R.id.start_address));
        ChoiceLocationActivity choice = next(road, ChoiceLocationActivity.class);
        ((EditText) choice.findViewById(R.id.search_edit)).setText("翠湖");
        ListView list = choice.findViewById(R.id.search_location_list);
        // More than one item means the suggestions have arrived. Scrolling before that would
        // scroll an empty list.
        assertTrue(waitFor(() -> list.getAdapter().getCount() > 1));
        // scrolled to its end, the list adds the place search's first page (翠湖(2) is on it) after the suggestions
        list.scrollListBy(list.getHeight());
        // The prefix "翠湖(1" in the joined names marks that the place page has arrived. The next
        // check then needs the exact entry 翠湖(2), and prints all the names if it fails.
        assertTrue(waitFor(() -> places(list).toString().contains("翠湖(1")));
        assertTrue(places(list).toString(), places(list).contains("翠湖(2)"));
    }

    private static List<String> places(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Items of any other type are skipped, so names holds only the addresses of place
            // entries.
            if (item instanceof RoadPlanLocationEntity) {
                names.add(((RoadPlanLocationEntity) item).address);
            }
        }
        return names;
    }

    @Test
    public void savedTripReopensWithTheSameStationsAndIsDeleted() throws Exception {
        RoadPlanMapActivity map = plan();
        // A station marker shows that the route's station search has answered before the detail
        // screen opens.
        assertTrue(waitFor(() -> stationMarker(map) != null));
        tap(map.findViewById(R.id.bottom_btn));
        RoadPlanHistoryDetailActivity detail = next(map, RoadPlanHistoryDetailActivity.class);
        assertTrue(waitFor(() -> text(detail, R.id.path).startsWith("共经过")));
        assertTrue(waitFor(() -> routeDrawn(detail)));
        // Recorded only after both waits, so it holds the full station summary that the reopened
        // trip must match.
        String stations = text(detail, R.id.path);
        tap(detail.findViewById(R.id.save_btn));
        // Checked at once, without waitFor, so the toast must appear within the save tap itself.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        leave(detail); // 保存 returns to 路径规划, closing the screens above it
        leave(map);

        // 规划记录 → the saved trip, twice: the same stations each time; 删除 in its title bar
        RoadPlanHistoryActivity history = open(RoadPlanHistoryActivity.class, null);
        // Two passes: both check that the reopened trip shows the same stations, and the second
        // also deletes it from the detail's title bar.
        for (int i = 0; i < 2; i++) {
            ListView trips = history.findViewById(R.id.listview);
            // The row view comes from the adapter, and performItemClick on position 0 opens that
            // trip's detail.
            trips.performItemClick(trips.getAdapter().getView(0, null, trips), 0, 0);
            RoadPlanHistoryDetailActivity again = next(history, RoadPlanHistoryDetailActivity.class);
            assertTrue(waitFor(() -> text(again, R.id.path).startsWith("共经过")));
            assertTrue(waitFor(() -> routeDrawn(again)));
            assertEquals(stations, text(again, R.id.path));
            if (i == 1) {
                tap(again.findViewById(R.id.tv_title_right));
                click(again, "确定");
                assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            }
            // The detail is destroyed before the next pass opens another, for the reason given at
            // routeDrawn.
            leave(again);
        }
        leave(history);
        // A new history screen loads the list again. Its no-data view shows only if deleting the
        // trip left the list empty.
        RoadPlanHistoryActivity after = open(RoadPlanHistoryActivity.class, null);
        assertEquals(View.VISIBLE, after.findViewById(R.id.ll_no_data).getVisibility());
    }

    /** 路径规划: start 昆明站, end 北京路 picked, range typed, 开始规划: the map once its routes show. */
    private RoadPlanMapActivity plan() throws Exception {
        RoadPlanActivity road = open(RoadPlanActivity.class, null);
        // Start and end come back as picked places with coordinates, as if chosen on the search
        // screen, so no real place search runs.
        pick(road, R.id.start_address, RoadPlanActivity.REQUEST_FROM_START, place("昆明站", 25.0160, 102.7220));
        pick(road, R.id.end_address, RoadPlanActivity.REQUEST_FROM_END, place("北京路", 25.0600, 102.7230));
        ((EditText) road.findViewById(R.id.endurance)).setText("300");
        tap(road.findViewById(R.id.roadplan_start));
        RoadPlanMapActivity map = next(road, RoadPlanMapActivity.class);
        // The distance label ends in 公里 only once a route distance has been filled in, which marks
        // that the routes are shown.
        assertTrue(waitFor(() -> text(map, R.id.roadplan_program_layout1_distance).endsWith("公里")));
        return map;
    }

    /** Taps the address, which opens the place search, and hands back the place picked there. */
    private static void pick(RoadPlanActivity road, int address, int request, RoadPlanLocationEntity place) {
        tap(road.findViewById(address));
        Intent search = shadowOf(road).getNextStartedActivity();
        assertEquals(ChoiceLocationActivity.class.getName(), search.getComponent().getClassName());
        // receiveResult matches this intent to the request code the screen used when it started
        // the search, so the place fills the field that was tapped.
        shadowOf(road).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("RoadPlanLocationEntity", place));
        // A non-empty label shows that the screen accepted the place.
        assertNotEquals("", text(road, address));
    }

    private static RoadPlanLocationEntity place(String name, double lat, double lng) {
        RoadPlanLocationEntity e = new RoadPlanLocationEntity();
        e.address = name;
        e.latitude = lat;
        e.longitude = lng;
        return e;
    }

    /** A station marker drawn along the route within the map's view, not under another marker, or null. */
    private static Marker stationMarker(RoadPlanMapActivity map) {
        MapView view = map.findViewById(R.id.mapview);
        Projection shown = view.getMap().getProjection();
        // The map's top-left and bottom-right pixels become coordinates, so only markers inside
        // the visible map are considered.
        List<Marker> markers = view.getMap().getMarkersInBounds(new LatLngBounds.Builder().include(shown.fromScreenLocation(new Point(0, 0)))
                .include(shown.fromScreenLocation(new Point(view.getWidth(), view.getHeight()))).build());
        for (Marker m : markers) {
            boolean covered = false;
            for (Marker other : markers) {
                // A marker is skipped when another marker sits on the same screen point, since a
                // tap there could hit either one. Every pair is compared, so the cost grows with
                // the square of the marker count.
                covered |= other != m && shown.toScreenLocation(other.getPosition()).equals(shown.toScreenLocation(m.getPosition()));
            }
            // Station markers are the ones whose extra info holds a StationDetailModel. Any other
            // marker is passed over.
            if (!covered && m.getExtraInfo() != null && m.getExtraInfo().getSerializable("StationDetailModel") != null) {
                return m;
            }
        }
        return null;
    }

    private static void tapMarker(RoadPlanMapActivity map, Marker marker) {
        MapView view = map.findViewById(R.id.mapview);
        // The projection turns the marker's position into a pixel. Down and up are sent 50 ms
        // apart at the same point, 4 px above it, so the map handles them as one tap.
        Point p = view.getMap().getProjection().toScreenLocation(marker.getPosition());
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 4, 0));
    }

    private <A extends Activity> A next(Activity from, Class<A> cls) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call reads
        // the next start. The class is checked before the screen is opened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    private <A extends Activity> A open(Class<A> cls, Intent intent) {
        // Added to screens, so close() or leave() can destroy it later.
        ActivityController<A> screen = Robolectric.buildActivity(cls, intent);
        screens.add(screen);
        return screen.setup().get();
    }

    /** Leaves the screen as back does. */
    /**
     * The detail's route drawn and listed: its search for stations along the route has answered. Leaving
     * earlier would let that answer reach the next detail screen (the search is shared) before its route.
     */
    private static boolean routeDrawn(RoadPlanHistoryDetailActivity detail) {
        // A non-empty stop list means the detail's search for stations along the route has
        // answered.
        return ((ListView) detail.findViewById(R.id.listview)).getAdapter().getCount() > 0;
    }

    private void leave(Activity a) {
        // The loop returns right after removing the entry, so it never goes on over the changed
        // list. A screen that is not in the list is left alone.
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get() == a) {
                screen.pause().stop().destroy();
                screens.remove(screen);
                return;
            }
        }
    }
}
