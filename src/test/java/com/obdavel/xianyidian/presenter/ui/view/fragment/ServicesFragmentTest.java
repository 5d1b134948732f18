/*
 * Opens MainActivity on its Services tab and taps grid entries as a finger would, then checks
 * which screen each starts and with what extras. Each helper reads the next started intent once,
 * then either opens that screen with it (next) or only checks that it targets WebViewActivity
 * (browser). The battery-swap test also confirms the first-time tip, checks a second tap skips it,
 * then opens ChangePileActivity to check which links stay in its web view and that its periodic
 * location stops once the screen is destroyed.
 */
package com.obdavel.xianyidian.presenter.ui.view.fragment;

import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.opened;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.textViews;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.obdavel.xianyidian.AppLauncher;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.module.services.activity.RidersActiveActivity;
import com.obdavel.xianyidian.presenter.ui.change.ChangePileActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.GuideLineActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.MainActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.ScienceKnowledgeActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.WebViewActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The Services tab's entries: science articles, guidelines, riders' activities, third-party tools, battery swap. */
@RunWith(RobolectricTestRunner.class)
public class ServicesFragmentTest extends ScreenTest {

    private static MainActivity services() throws Exception {
        AppLauncher.bindServices(RuntimeEnvironment.getApplication());
        MainActivity main = opened(Robolectric.buildActivity(MainActivity.class)).setup().get();
        tap(main.findViewById(R.id.tab_services));
        return main;
    }

    private static boolean shows(Activity a, String text) {
        return !textViews(a.getWindow().getDecorView(), text).isEmpty();
    }

    /** Taps the grid entry with this title, as a finger on its cell. */
    private static void entry(Activity a, String title) {
        // Takes the first view showing this title and climbs to its nearest clickable ancestor,
        // since the grid cell takes the tap, not its label. The title must be on screen (get(0)
        // throws otherwise) and must sit inside a clickable view.
        View v = textViews(a.getWindow().getDecorView(), title).get(0);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** The screen the activity started, opened with its intent. */
    private static <A extends Activity> A next(Activity from, Class<A> cls) {
        // Consumes the next started intent, so a later call sees the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return opened(Robolectric.buildActivity(cls, intent)).setup().get();
    }

    /** The battery-swap tip shown, if any. */
    private static Dialog tip() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing dialog with a bt_ok button counts as the tip, so any other dialog, or a
        // dismissed one, gives null.
        return d != null && d.isShowing() && d.findViewById(R.id.bt_ok) != null ? d : null;
    }

    private static Intent browser(Activity from) {
        // Like next(), this consumes the intent; it only checks the target and returns the intent
        // for its extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void scienceArticlesOpenInTheBrowser() throws Exception {
        MainActivity main = services();
        entry(main, "科普知识");
        ScienceKnowledgeActivity science = next(main, ScienceKnowledgeActivity.class);
        RecyclerView list = science.findViewById(R.id.recycler);
        // the two type-11 articles of the server
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        assertTrue(shows(science, "科普知识"));
        tap(list.getChildAt(0).findViewById(R.id.img_poster));
        assertEquals("电动汽车电池保养常识", browser(science).getStringExtra("browser_title"));
    }

    @Test
    public void guidelinesShowATabPerArticle() throws Exception {
        MainActivity main = services();
        entry(main, "办理指南");
        GuideLineActivity guide = next(main, GuideLineActivity.class);
        assertTrue(waitFor(() -> shows(guide, "扫码充电操作指引") && shows(guide, "充电账单与开票说明")));
    }

    @Test
    public void ridersActivitiesAreListed() throws Exception {
        MainActivity main = services();
        entry(main, "车友活动");
        RidersActiveActivity riders = next(main, RidersActiveActivity.class);
        assertTrue(waitFor(() -> shows(riders, "电动车主自驾游·抚仙湖") && shows(riders, "安全驾驶公益讲座")));
    }

    @Test
    public void aThirdPartyToolOpensItsLink() throws Exception {
        MainActivity main = services();
        // Waiting for 道路救援 first gives the tool grid time to fill, because entry() fails at once
        // when its title is absent.
        assertTrue(waitFor(() -> shows(main, "道路救援")));
        entry(main, "违章查询");
        Intent tool = browser(main);
        assertEquals("违章查询", tool.getStringExtra("browser_title"));
        // The URL is the failure message; only its path and id are fixed, not the host.
        assertTrue(tool.getStringExtra("browser_url"), tool.getStringExtra("browser_url").endsWith("/app/tool?id=1"));
    }

    @Test
    public void batterySwapConfirmsItsTipOnceThenOpensThePartnerPage() throws Exception {
        login("13900001531");
        MainActivity main = services();
        entry(main, "换电服务");
        // not registered at the partner yet: the server registers the user, then the tip asks once
        assertTrue(waitFor(() -> tip() != null));
        tap(tip().findViewById(R.id.bt_ok));
        // Read without waiting: the tip's OK starts the page within the tap.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ChangePileActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("URL");
        // The phone must be the last parameter and must match the number logged in above.
        assertTrue(url, url.contains("operatorId=10000001") && url.contains("&sign=") && url.endsWith("&phone=13900001531"));

        // Runs main-looper work due within the next second before the entry is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        entry(main, "换电服务");
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(ChangePileActivity.class.getName(), again.getComponent().getClassName());
        // The first tip was dismissed by its OK, so null here means no new tip was raised.
        assertNull(tip());

        // the partner page's own links stay in it; another site opens in the app's browser, without the bridge
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Cleared so that a non-null location later can only come from this page.
        MemoryDataStore.getInstance().setDbLocation(null);
        ActivityController<ChangePileActivity> swap = Robolectric.buildActivity(ChangePileActivity.class, again).setup();
        com.tencent.smtt.sdk.WebView web = swap.get().findViewById(R.id.webview);
        // The Tencent WebView is checked through the Android WebView it wraps, whose shadow
        // records the last loaded URL.
        android.webkit.WebView shown = (android.webkit.WebView) web.getView();
        web.getWebViewClient().shouldOverrideUrlLoading(web, "https://xcx.aulton.com/aultonXcx/#/pages/order/list");
        assertEquals("https://xcx.aulton.com/aultonXcx/#/pages/order/list", shadowOf(shown).getLastLoadedUrl());
        // A URL on another site leaves the last loaded URL unchanged and starts WebViewActivity
        // with it instead.
        web.getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/pay");
        assertEquals("https://xcx.aulton.com/aultonXcx/#/pages/order/list", shadowOf(shown).getLastLoadedUrl());
        assertEquals("https://elsewhere.example/pay", browser(swap.get()).getStringExtra("browser_url"));
        assertFalse(web.getSettings().getAllowFileAccess());

        // the page locates every 10 s while open, and stops with it
        assertTrue(waitFor(() -> MemoryDataStore.getInstance().getDbLocation() != null));
        // Destroying the screen must stop the repeated fix: the location is cleared again and the
        // clock moved 11 s, past one 10 s period, so any further fix would show up.
        swap.pause().stop().destroy();
        MemoryDataStore.getInstance().setDbLocation(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(MemoryDataStore.getInstance().getDbLocation());
    }
}
