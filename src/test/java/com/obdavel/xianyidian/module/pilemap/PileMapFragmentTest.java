/*
 * Tests the map tab against a local API server. Before each test the splash screen caches the
 * station list, main opens on the map tab, and the test waits until ten markers are drawn. Markers
 * are found by querying the map in lat/lng bounds, and they are tapped by sending touch events at
 * their projected screen point. Every activity started through open() is kept in a list and torn
 * down after the test in reverse order. Its waitFor and settle sleep in real time and advance the
 * main looper 50 ms at a time, so background work and posted tasks both get to run.
 */
package com.obdavel.xianyidian.module.pilemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.obdavel.xianyidian.AppLauncher;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.database.util.DBUtil;
import com.obdavel.xianyidian.data.persistent.PreferencesUtil;
import com.obdavel.xianyidian.module.pilemap.activity.FilterActivity;
import com.obdavel.xianyidian.module.pilemap.map.SearchActivity;
import com.obdavel.xianyidian.module.pilemap.map.StationActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.MainActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.SplashActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The map tab: station markers, the station card, the nearby list, the filter screen, search and clustering. */
@RunWith(RobolectricTestRunner.class)
public class PileMapFragmentTest {

    /**
     * The main activity that the current test runs against; set again before each test.
     */
    private MainActivity main;
    /**
     * The map view inside main, used for marker queries, the map status and touch dispatch.
     */
    private MapView map;
    /**
     * Controllers for every activity opened in this test, kept in the order they were opened.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @BeforeClass
    public static void server() {
        // The local API server starts once for the class; every test reads its station and search
        // data from it.
        server.ApiServer.startLocal();
    }

    /** The splash caches the server's station list, then the map tab opens with location granted. */
    @Before
    public void openMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppLauncher.bindServices(app);
        // Integer.MAX_VALUE is stored under guide_available before the splash runs.
        PreferencesUtil.get().put("guide_available", Integer.MAX_VALUE);
        open(SplashActivity.class, null);
        // The splash stores the station list under K_CACHE_KEY_STATIONALL; main is opened only
        // once it is there.
        waitFor(() -> DBUtil.getCache("K_CACHE_KEY_STATIONALL") != null);
        main = open(MainActivity.class, null);
        main.findViewById(R.id.tab_map).performClick();
        map = main.findViewById(R.id.bmapView);
        // Ten markers means every station of the local server's list is drawn without clustering.
        waitFor(() -> markers().size() == 10);
    }

    /** Ends the screens, so their broadcast and event subscriptions don't outlive the test. */
    @After
    public void closeScreens() {
        // Destroys the screens in reverse order, last opened first, taking each through pause and
        // stop first.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void markerShowsStationCardThatOpensTheStation() throws Exception {
        assertEquals(10, markers().size());
        // Taps the marker at Cuihu park's coordinates, which must match the station's position
        // within the small box used by markerAt.
        tap(markerAt(25.0489, 102.7045));
        View card = main.findViewById(R.id.pile_info_layout);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("翠湖公园充电站", text(card, R.id.tv_pile_name));
        assertEquals("峰谷平", text(card, R.id.tv_elec_price));
        assertEquals("免费停车", text(card, R.id.tv_park_price));
        // While the station card is shown, the bottom bar is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.layout_bottom_bar).getVisibility());
        card.findViewById(R.id.rl_pile_status).performClick();
        Intent station = shadowOf(main).getNextStartedActivity();
        assertEquals(StationActivity.class.getName(), station.getComponent().getClassName());
        // The station screen is given only the station id, 1001.
        assertEquals("1001", station.getStringExtra("station_id"));
    }

    @Test
    public void nearbyListSortsAndFilters() throws Exception {
        click(main, R.id.iv_nearsite);
        // The nearby button swaps the map for the list.
        assertEquals(View.GONE, main.findViewById(R.id.rl_map_view).getVisibility());
        ListView list = main.findViewById(R.id.listview);
        // The list has header views, so counts are taken from the wrapped adapter to count
        // stations only.
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> rows.getCount() == 10);
        assertEquals("南屏街地下停车场充电站", title(list, 0));
        // By default the stations are sorted by distance, nearest first.
        assertSorted(list, R.id.tv_distance, "km");

        click(main, R.id.ll_sort_type);
        ListView sort = main.findViewById(R.id.lv_sort_filter);
        // Position 1 of the sort menu is price first.
        sort.performItemClick(null, 1, 1);
        assertEquals("价格优先", ((TextView) main.findViewById(R.id.tv_sort_type)).getText().toString());
        // Polls until the first row changes, which shows the list has been sorted again.
        waitFor(() -> rows.getCount() == 10 && !title(list, 0).equals("南屏街地下停车场充电站"));
        assertSorted(list, R.id.tv_price, "元/度");

        // 筛选页只选慢充：只剩有慢充桩的 6 个站
        click(main, R.id.ll_filter);
        // The filter screen is started from the intent main recorded.
        Activity filter = start(FilterActivity.class);
        click(filter, R.id.screen_slow_text);
        click(filter, R.id.tv_confirm);
        waitFor(() -> rows.getCount() == 6);
        assertEquals(6, rows.getCount());
        for (int i = 0; i < 6; i++) {
            // indexOf less than 0 means the pile count shows no "慢充0个", so every remaining station
            // has a slow pile.
            assertTrue(text(rows.getView(i, null, list), R.id.tv_pile_num).indexOf("慢充0个") < 0);
        }
        // 回到地图，地图也按同一条件显示
        click(main, R.id.iv_nearsite);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_map_view).getVisibility());
        // The same filter applies to the map, which drops to six markers.
        waitFor(() -> markers().size() == 6);
        assertEquals(6, markers().size());
    }

    @Test
    public void filterScreenAppliesFlagsAndCarriersToTheMap() throws Exception {
        click(main, R.id.btn_category);
        Activity filter = start(FilterActivity.class);
        click(filter, R.id.screen_underground_text);
        click(filter, R.id.tv_confirm);
        assertTrue(filter.isFinishing());
        // Three stations are underground.
        waitFor(() -> markers().size() == 3);
        assertEquals("共3个符合条件的站点", ShadowToast.getTextOfLatestToast());

        // 再次打开带着上次的选择；加选运营商「特来电」只剩它的两个地下站
        click(main, R.id.btn_category);
        filter = start(FilterActivity.class);
        AbsListView carriers = filter.findViewById(R.id.gv_screen_all_carr);
        // Position 1 of the carrier grid is the carrier added on top of the underground filter.
        carriers.performItemClick(null, 1, 1);
        click(filter, R.id.tv_confirm);
        waitFor(() -> markers().size() == 2);
        assertEquals("共2个符合条件的站点", ShadowToast.getTextOfLatestToast());

        click(main, R.id.btn_category);
        filter = start(FilterActivity.class);
        // Reset restores all ten stations.
        click(filter, R.id.tv_reset);
        waitFor(() -> markers().size() == 10);
        assertEquals("站点已重置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchListsMatchingStationsAndFocusesThePick() throws Exception {
        click(main, R.id.tv_search);
        Activity search = start(SearchActivity.class);
        ListView results = search.findViewById(R.id.lv_search);
        EditText input = search.findViewById(R.id.et_search);
        // 关键字库在地图拿到站点列表后于后台建好：9 个站名含「充电站」，每站一行
        waitFor(() -> type(input, "充电站") && results.getAdapter().getCount() == 9);
        assertEquals(9, results.getAdapter().getCount());
        waitFor(() -> type(input, "翠湖") && results.getAdapter().getCount() == 1);
        assertEquals("翠湖公园充电站", text(results.getAdapter().getView(0, null, results), R.id.tv_search_name));
        results.performItemClick(null, 0, 0);
        assertTrue(search.isFinishing());
        View card = main.findViewById(R.id.pile_info_layout);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("翠湖公园充电站", text(card, R.id.tv_pile_name));
        // Picking a result zooms to level 17 centred on the station.
        assertEquals(17f, map.getMap().getMapStatus().zoom, 0);
        assertEquals(25.0489, map.getMap().getMapStatus().target.latitude, 1e-6);

        // 没有匹配的站点时按搜索键查地点，地图移到该地点并标出
        click(main, R.id.tv_search);
        Activity placeSearch = start(SearchActivity.class);
        EditText place = placeSearch.findViewById(R.id.et_search);
        place.setText("圆通山");
        ListView places = placeSearch.findViewById(R.id.lv_search);
        // With no matching station, the list's single row prompts the user to press the search
        // key.
        assertEquals("没有匹配的站点，按搜索键查找地点", text(places.getAdapter().getView(0, null, places), R.id.clear_history_text_view));
        // The IME search action looks up the place itself instead of a station.
        place.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(placeSearch::isFinishing);
        LatLng target = map.getMap().getMapStatus().target;
        // The map target must move more than 1e-3 degrees, summed over latitude and longitude,
        // from Cuihu park, so it is not centred on that station.
        assertTrue(Math.abs(target.latitude - 25.0489) + Math.abs(target.longitude - 102.7045) > 1e-3);
        // A marker is placed at the new target.
        waitFor(() -> markerAt(target.latitude, target.longitude) != null);
        assertTrue(markerAt(target.latitude, target.longitude) != null);
    }

    @Test
    public void clustersFollowTheZoom() throws Exception {
        zoom(11);
        int clustered = markers().size();
        // At level 11 some stations merge, so there are more than one marker but fewer than ten.
        assertTrue(clustered > 1 && clustered < 10);
        zoom(7);
        // At level 7 all stations merge into a single cluster.
        assertEquals(1, markers().size());
        // 点一个聚合点放大到 15 级
        tap(markers().get(0));
        // Settling for 200 ms lets the zoom animation and the re-clustering finish.
        settle(200);
        assertEquals(15f, map.getMap().getMapStatus().zoom, 0);
        assertTrue(markers().size() > 1);
        zoom(18);
        // At level 18 no stations merge and all ten show.
        assertEquals(10, markers().size());
    }

    /** Butterknife ignores a second click until the looper has run, as between a user's taps. */
    private static void click(Activity activity, int id) {
        // Idling the looper after each click lets the next click through.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean type(EditText input, String text) {
        // Returns true so it can be chained with && inside a waitFor condition.
        input.setText(text);
        return true;
    }

    private void zoom(float level) throws Exception {
        // The zoom is set without animation and then given 100 ms, two looper steps, to
        // re-cluster.
        map.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(level));
        settle(100);
    }

    private Activity start(Class<? extends Activity> cls) {
        // Takes the intent main recorded last and checks that it targets the expected class before
        // opening it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create through resume; the controller is kept so closeScreens can end it.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private List<Marker> markers() {
        // A box centred at 0,0 with a span of 89 covers latitudes -89 to 89 and longitudes -178 to
        // 178, so it includes every marker the tests use.
        return markersNear(0, 0, 89);
    }

    private Marker markerAt(double lat, double lng) {
        // The box is ±0.0001 in latitude and ±0.0002 in longitude; the first marker inside it is
        // returned, or null if there is none.
        List<Marker> near = markersNear(lat, lng, 0.0001);
        return near.isEmpty() ? null : near.get(0);
    }

    private List<Marker> markersNear(double lat, double lng, double span) {
        // The longitude span is twice the latitude span.
        return map.getMap().getMarkersInBounds(new LatLngBounds.Builder().include(new LatLng(lat - span, lng - span * 2))
                .include(new LatLng(lat + span, lng + span * 2)).build());
    }

    private void tap(Marker marker) {
        // The marker's position is projected to screen pixels with the map's current projection,
        // so the map must be laid out and settled first.
        Point p = map.getMap().getProjection().toScreenLocation(marker.getPosition());
        long t = SystemClock.uptimeMillis();
        // Down and up are sent at the same point 4 pixels above the projected position, 50 ms
        // apart.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 4, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 4, 0));
    }

    private static String title(ListView list, int row) {
        return text(list.getAdapter().getView(row, null, list), R.id.tv_title);
    }

    private static void assertSorted(ListView list, int id, String unit) {
        double last = -1;
        // Only footer views are subtracted from the count. last starts at -1, so any first value
        // of zero or more passes, and each later value must not be smaller than the one before.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            // The unit suffix is removed before parsing, for example "1.2km" becomes 1.2.
            double value = Double.parseDouble(text(list.getAdapter().getView(i, null, list), id).replace(unit, ""));
            assertTrue(value >= last);
            last = value;
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Gives up after 200 rounds of 50 ms, about 10 seconds, without failing; callers that need
        // the result assert it afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            settle(50);
        }
    }

    private static void settle(long millis) throws Exception {
        // Works in 50 ms steps and rounds up, so 100 takes two steps and 120 takes three. Each
        // step sleeps in real time and then advances the main looper by the same 50 ms.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
