/*
 * Tests the main screen against the local API server without ScreenTest's setup. Each test clears
 * the cached user and binds the app services. It also tees System.out into serverLog, so requests
 * can count how often the server printed a GET for a path and login can read the SMS code the
 * server printed. The tests start MainActivity and step the main looper by hand. They cover tab
 * switching with the map's location permission, the optional and forced update dialogs, a
 * recreated screen and its receivers, an expired token and the double back press.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import static com.obdavel.xianyidian.presenter.ui.view.activity.SplashActivityTest.shows;
import static com.obdavel.xianyidian.presenter.ui.view.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.obdavel.xianyidian.AppLauncher;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenSupport;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.charge.ChargeFragment;
import com.obdavel.xianyidian.module.pilemap.PileMapFragment;
import com.obdavel.xianyidian.presenter.ui.view.fragment.HomeFragment;
import com.obdavel.xianyidian.presenter.ui.view.fragment.MineFragment;
import com.obdavel.xianyidian.presenter.ui.view.fragment.ServicesFragment;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;

/** The main screen: tabs, version check, token check and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        // Starts the in-process server once for the whole class.
        ApiServer.startLocal();
    }

    /**
     * JUnit makes a new instance for each test, so each test begins with an empty log.
     */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void loggedOut() throws Exception {
        UserCache.getInstance().clear();
        AppLauncher.bindServices(app);
        // the server prints each request and the SMS codes it sends
        out = System.out;
        // Every byte goes both to the real stdout and into serverLog. The saved stream lets
        // restoreOut put it back.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                serverLog.write(b);
            }
        }, true, StandardCharsets.UTF_8));
    }

    @After
    public void restoreOut() {
        // Without this, later tests would keep writing into this test's log through the tee.
        System.setOut(out);
    }

    private int requests(String path) {
        // Splitting with limit -1 keeps trailing empty pieces, so n occurrences give n+1 parts.
        // For example, two "GET /app/version " in the log give 3 parts, so the count is 2. The
        // trailing space means only lines where the path is followed by a space are counted.
        return serverLog.toString(StandardCharsets.UTF_8).split("GET " + path + " ", -1).length - 1;
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle(long ms) throws InterruptedException {
        // A real sleep lets the HTTP threads answer. Advancing the looper clock by the same amount
        // then runs the callbacks and delayed tasks they posted.
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The one tab fragment not hidden. */
    private static Class<?> shown(FragmentActivity a) {
        // If two fragments in main_container are visible, the assertNull fails. If none is
        // visible, the result is null.
        Class<?> shown = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_container && !f.isHidden()) {
                assertNull(shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    private static Dialog dialogWith(int id) {
        // Looks only at the most recent dialog, and returns it only while it shows and contains
        // the view id.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
    }

    /** The update dialog this screen shows (an earlier screen's late version answer may show its own). */
    private static Dialog updateDialog(Activity a) {
        // Looks the dialog up in this activity's framework fragment manager by tag, so a dialog
        // shown by another screen is not returned.
        android.app.Fragment f = a.getFragmentManager().findFragmentByTag("UpdateDialog");
        return f == null ? null : ((android.app.DialogFragment) f).getDialog();
    }

    private void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Idles so that the work the click posts to the main looper has run before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the location request of the map tab's permission dialog, as the system does. */
    private void answerPermission(MainActivity main, boolean grant) {
        // Robolectric records a permission request as a started-for-result intent; the permission
        // names are read from its extra.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (grant) {
            // Granting updates the app's permission state, which later permission checks read.
            shadowOf(app).grantPermissions(names);
        }
        // Every requested permission gets the same answer, all granted or all denied.
        int[] results = new int[names.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Delivers the answer as the result of that same request intent, with the names and
        // results in the extras the permission result uses.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsShowTheirFragmentsTheMapOnlyWithLocationPermission() throws Exception {
        MainActivity main = start();
        assertEquals(HomeFragment.class, shown(main));
        // 附近: the permission tip first; cancel keeps home
        click(main, R.id.tab_map);
        // The tip is the latest dialog that has bt_ok; if it never shows, this is null and the
        // next line throws.
        Dialog tip = dialogWith(R.id.bt_ok);
        tip.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isShowing());
        assertEquals(HomeFragment.class, shown(main));

        click(main, R.id.tab_charge);
        assertEquals(ChargeFragment.class, shown(main));
        // denied: the bar goes back to 充电
        click(main, R.id.tab_map);
        dialogWith(R.id.bt_ok).findViewById(R.id.bt_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerPermission(main, false);
        // After a denial, the bar selection goes back to the previous tab, and that tab's fragment
        // stays shown.
        assertTrue(main.findViewById(R.id.tab_charge).isSelected());
        assertFalse(main.findViewById(R.id.tab_map).isSelected());
        assertEquals(ChargeFragment.class, shown(main));
        // granted: the map shows
        click(main, R.id.tab_map);
        dialogWith(R.id.bt_ok).findViewById(R.id.bt_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerPermission(main, true);
        assertEquals(PileMapFragment.class, shown(main));
        // no station list cached yet (the splash was skipped): the map loads it from the server
        MapView map = main.findViewById(R.id.bmapView);
        // These bounds span nearly the whole globe, so every marker on the map is counted.
        LatLngBounds world = new LatLngBounds.Builder().include(new LatLng(-89, -178)).include(new LatLng(89, 178)).build();
        // This is SplashActivityTest's waitFor, which asserts on its own that the condition became
        // true.
        waitFor(() -> map.getMap().getMarkersInBounds(world).size() == 10);

        click(main, R.id.tab_services);
        assertEquals(ServicesFragment.class, shown(main));
        assertTrue(shows(main.findViewById(R.id.main_container), "便民服务"));
        click(main, R.id.tab_mine);
        assertEquals(MineFragment.class, shown(main));
        assertTrue(shows(main.findViewById(R.id.main_container), "未登录"));
        click(main, R.id.tab_home);
        assertEquals(HomeFragment.class, shown(main));
    }

    @Test
    public void aNewerServerVersionShowsTheUpdateDialog() throws Exception {
        // installed = the server's version (data.json): no dialog
        start();
        // Each start of the screen sends one version request; this waits for the first one.
        waitFor(() -> requests("/app/version") == 1);
        // Gives the version answer time to arrive and be handled before checking that no dialog
        // appeared.
        idle(500);
        assertNull(dialogWith(R.id.tv_update_desc));

        // Changes Robolectric's stored package info for this app, so the next screen reads the new
        // version values.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = 202504100;
        info.setLongVersionCode(202504100);
        // not below the server's lowest version: a choice; "立即更新" downloads the package
        info.versionName = "4.0.5";
        MainActivity optional = start();
        // Uses the dialog scoped to this screen, because an earlier screen's late answer may have
        // shown a dialog of its own.
        waitFor(() -> updateDialog(optional) != null);
        Dialog update = updateDialog(optional);
        assertTrue(shows(update.getWindow().getDecorView(), "1. 优化充电流程\n2. 修复已知问题"));
        // Confirming closes the dialog at once; the download runs afterwards in the background.
        update.findViewById(R.id.btn_update_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(update.isShowing());
        // downloaded: installing unknown apps is asked for first, then the installer opens on the package
        waitFor(() -> shadowOf(optional).peekNextStartedActivityForResult() != null);
        Intent ask = shadowOf(optional).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());
        // An OK result with no data is enough for the screen to go on and start the installer.
        shadowOf(optional).receiveResult(ask, Activity.RESULT_OK, null);
        Intent install = shadowOf(optional).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // below it: forced; the back key does not close it, "以后再说" leaves the app
        info.versionName = "3.9.0";
        MainActivity forced = start();
        waitFor(() -> updateDialog(forced) != null);
        Dialog forcedUpdate = updateDialog(forced);
        // The forced dialog ignores the back key and stays showing.
        forcedUpdate.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(forcedUpdate.isShowing());
        forcedUpdate.findViewById(R.id.btn_update_cancel).performClick();
        // Cancelling a forced update finishes the whole screen.
        assertTrue(forced.isFinishing());
    }

    @Test
    public void aScreenMadeAgainLeavesNoDeadUpdateDialogAndNoReceiverBehind() throws Exception {
        // Same version setup as the forced case above, so the first screen shows a forced dialog.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = 202504100;
        info.setLongVersionCode(202504100);
        info.versionName = "3.9.0";
        // The controller is kept so that recreate can replace the activity; get then returns the
        // new instance.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = screen.get();
        waitFor(() -> updateDialog(first) != null);
        // turned: the screen is made again and checks the version again; one forced update shows, and it works
        screen.recreate();
        MainActivity turned = screen.get();
        // The recreated screen sends a second version request, and its own forced dialog must
        // appear.
        waitFor(() -> requests("/app/version") == 2 && shownDialogs(turned, "以后再说") > 0);
        // The extra idle gives any late answer to the first screen time to show a dialog, which
        // the next check would catch.
        idle(1000);
        assertEquals(0, shownDialogs(first, "以后再说"));
        assertEquals(1, shownDialogs(turned, "以后再说"));
        // a running charge is offered once, by the screen shown
        LocalBroadcastManager.getInstance(turned).sendBroadcast(new Intent("ChargingCheckIsCharging"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shownDialogs(first, "您的爱车正在充电中！"));
        assertEquals(1, shownDialogs(turned, "您的爱车正在充电中！"));
        // Cancelling the forced update finishes the recreated screen and ends the test.
        updateDialog(turned).findViewById(R.id.btn_update_cancel).performClick();
        assertTrue(turned.isFinishing());
    }

    /** The dialogs of this screen shown with this text. */
    private static int shownDialogs(Activity owner, String text) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog's context may be a wrapper around the activity, so the base contexts are
            // followed until the owner is reached or the chain ends.
            Context c = d.getContext();
            while (c != owner && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            // Counts only dialogs that belong to this owner, are still showing, and show the exact
            // text in a visible view.
            n += c == owner && d.isShowing() && shows(d.getWindow().getDecorView(), text) ? 1 : 0;
        }
        return n;
    }

    private static String get(String path, String cookie) throws Exception {
        // The server's base URL comes from the yd.api.url system property; the path is appended as
        // is.
        URLConnection c = new URL(System.getProperty("yd.api.url") + path).openConnection();
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        try (InputStream in = c.getInputStream()) {
            // Reads the whole response body and decodes it as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logs 13800000000 in at the server with the SMS code it prints. */
    private String login() throws Exception {
        // Resets the log so the pattern below can only match the code printed for this request.
        serverLog.reset();
        get("/user/applycode?phone=13800000000", null);
        Matcher code = Pattern.compile("验证码 (\\d+) 已发送到 13800000000").matcher(serverLog.toString(StandardCharsets.UTF_8));
        assertTrue(code.find());
        // Reads the token from the JSON body of the login answer; \w+ matches only a token made of
        // word characters.
        Matcher token = Pattern.compile("\"token\":\"(\\w+)\"").matcher(get("/user/login?phone=13800000000&code=" + code.group(1), null));
        assertTrue(token.find());
        return token.group(1);
    }

    @Test
    public void anExpiredTokenLogsOut() throws Exception {
        User user = new User();
        user.user_id = "1";
        user.authinfo = new User.Authinfo();
        user.authinfo.token = login();
        // Puts the user with the server-issued token into the cache as the logged-in user, without
        // going through the login screen.
        UserCache.getInstance().setUser(user);
        MainActivity valid = start();
        // Each start checks the cached token once; a valid token leaves the user logged in and
        // shows no prompt.
        waitFor(() -> requests("/user/checktoken") == 1);
        idle(500);
        assertTrue(UserCache.getInstance().isLogined());
        assertFalse(shows(valid.getWindow().getDecorView(), "登录已失效，请重新登录"));

        // a login whose lifetime (yd.token.ttl, here 1 s) has run out
        System.setProperty("yd.token.ttl", "1");
        try {
            user.authinfo.token = login();
        } finally {
            System.clearProperty("yd.token.ttl");
        }
        // Clearing first and then setting stores the user with the new, short-lived token.
        UserCache.getInstance().clear();
        UserCache.getInstance().setUser(user);
        // Sleeps 1.1 s, past the 1 s lifetime, so the token has expired when the screen checks it.
        Thread.sleep(1100);
        MainActivity expired = start();
        waitFor(() -> UserCache.getInstance().getUser() == null);
        assertFalse(UserCache.getInstance().isLogined());
        waitFor(() -> shows(expired.getWindow().getDecorView(), "登录已失效，请重新登录"));
        ScreenSupport.click(expired, "我知道了");
        // Confirming the expiry prompt opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceQuicklyFinishes() throws Exception {
        MainActivity main = start();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.dispatchKeyEvent(down);
        main.dispatchKeyEvent(up);
        assertFalse(main.isFinishing());
        // a second press 0.6 s later is no double press
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        main.dispatchKeyEvent(down);
        main.dispatchKeyEvent(up);
        assertFalse(main.isFinishing());
        // A press right after the previous one, with no clock advance, counts as a double press.
        // Finishing already happens on the key-down event.
        main.dispatchKeyEvent(down);
        assertTrue(main.isFinishing());
    }
}
