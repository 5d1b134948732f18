/*
 * Follows the first and later starts through the splash screen. SplashActivity shows the privacy
 * dialog. Agreeing opens WelcomeActivity, which leads to MainActivity; that screen shows the
 * server's data, which the splash's requests cached. waitFor and shows are also used by
 * MainActivityTest. waitFor interleaves real sleeps, so network threads can answer, with advances
 * of the main looper clock. shows searches a view tree for visible exact text. The guide_available
 * preference decides whether the guide appears, and the tests check that it is stored.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.obdavel.common.widget.banner.Banner;
import com.obdavel.xianyidian.AppLauncher;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.AppUtils;
import com.obdavel.xianyidian.data.database.util.DBUtil;
import com.obdavel.xianyidian.data.persistent.PreferencesUtil;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;

/** The start: privacy dialog, guide on a new version code, then home with the server's data. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void server() {
        // Starts the in-process API server once for the class.
        ApiServer.startLocal();
    }

    /** Lets loopj's threads answer while the main looper moves on, until the condition or ~10 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // There are at most 200 rounds of 50 ms, about 10 s. Each round sleeps in real time and
        // then advances the main looper by the same 50 ms.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Fails when the time runs out, so callers never need to check a result.
        assertTrue(done.getAsBoolean());
    }

    static boolean shows(View v, String text) {
        // A view that is not VISIBLE hides its whole subtree from the search, even when a child is
        // visible.
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Only an exact, whole-text match of a TextView counts.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static int storedGuide() {
        // Reads 0 when the preference was never written.
        return PreferencesUtil.get().getInt("guide_available", 0);
    }

    @Test
    public void firstStartAgreesThroughTheGuideToHomeWithServerData() throws Exception {
        // On a first start, the privacy dialog is the latest dialog as soon as setup ends.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.tv_agree).performClick();
        assertFalse(privacy.isShowing());
        // 2 s later the guide opens from the splash and the version code is stored
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), guide.getComponent().getClassName());
        // The default 0 stands for an intent that lacks the extra.
        assertEquals(WelcomeActivity.TYPE_FROM_SPLASH, guide.getIntExtra("welcome_type", 0));
        assertTrue(splash.isFinishing());
        // Agreeing stores the app's version code as guide_available. A later start with the same
        // code skips the guide.
        assertEquals(AppUtils.getAppVersionCode(splash), storedGuide());
        // home reads the banners only from the cache, which the splash's request fills when it answers
        waitFor(() -> DBUtil.getCache("K_CACHE_KEY_BANNER") != null);

        // The welcome screen is built with the splash's intent, so it sees the splash type.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get();
        welcome.findViewById(R.id.tv_guide_skip).performClick();
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The services are bound before the main screen is started.
        AppLauncher.bindServices(RuntimeEnvironment.getApplication());
        Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        View root = main.findViewById(R.id.main_container);
        // data.json platform: 36 car makers, 214 models, 58230 vehicles
        waitFor(() -> shows(root, "36") && shows(root, "214") && shows(root, "58230"));
        // the three type-4 banners the splash cached, one page each
        ViewPager pager = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getAdapter().getCount() == 3);
        // the news row below: industry news (type 2) first, from the splash's cache
        RecyclerView list = main.findViewById(R.id.recycler);
        // Scrolls to the last item so the news entries come into view.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> {
            // Robolectric runs no layout pass by itself. Each poll measures and lays out the list
            // at 480×800, so its items are bound and their texts can be found.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return shows(root, "大功率超充站在昆明投运");
        });
    }

    @Test
    public void secondStartWithTheStoredVersionGoesStraightHome() throws Exception {
        // Storing the current version code makes this a later start: no privacy dialog and no
        // guide.
        PreferencesUtil.get().put("guide_available", AppUtils.getAppVersionCode(RuntimeEnvironment.getApplication()));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No dialog has been shown in this test, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog());
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeClosesTheSplashWithoutGoingOn() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Taps the disagree button of the privacy dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_noAgree).performClick();
        assertTrue(splash.isFinishing());
        // Sleeps and idles 3 s, past the 2 s delay before the next screen. A delayed start would
        // have been recorded by then, so the null check is meaningful.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Disagreeing does not store guide_available, so it still reads 0.
        assertEquals(0, storedGuide());
    }
}
