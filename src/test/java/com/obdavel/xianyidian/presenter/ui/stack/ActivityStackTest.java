/*
 * Exercises the app's screen stacks under Robolectric against a local server. Cancelling the
 * account closes the security screens beneath the code screen, and exitApp finishes every open
 * screen. After a restart while a MainActivity task is running, only the first screen opened is
 * dropped, and MainActivity leaves only on a quick second back. Each test logs in as needed, and
 * the user cache is cleared afterwards.
 */
package com.obdavel.xianyidian.presenter.ui.stack;

import static com.obdavel.common.lib.log.InputRulesTest.click;
import static com.obdavel.common.lib.log.InputRulesTest.login;
import static com.obdavel.xianyidian.ScreenSupport.smsCode;
import static com.obdavel.common.lib.log.InputRulesTest.type;
import static com.obdavel.common.lib.log.InputRulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.obdavel.xianyidian.AppLauncher;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityController;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.module.pay.activity.AccountAndSecurityActivity;
import com.obdavel.xianyidian.module.pay.activity.AccountCancelActivity;
import com.obdavel.xianyidian.module.pay.activity.AccountCancelCompleteActivity;
import com.obdavel.xianyidian.module.pay.activity.AccountCancelGetCodeActivity;
import com.obdavel.xianyidian.module.pay.activity.MyWalletActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.MainActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.TroubleReportActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The open-screen stacks: ActivityStack (closing screens by class, the running-task check at start)
 * and ActivityController (closing every screen), with MainActivity's double back to leave.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @BeforeClass
    public static void startServer() {
        server.ApiServer.startLocal();
    }

    @After
    public void logout() {
        // Clearing the cache after each test keeps one test's login from carrying into the next.
        UserCache.getInstance().clear();
    }

    @Test
    public void cancellingTheAccountClosesTheSecurityScreens() {
        login("13700000003");
        AccountAndSecurityActivity security = Robolectric.buildActivity(AccountAndSecurityActivity.class).setup().get();
        AccountCancelActivity cancel = Robolectric.buildActivity(AccountCancelActivity.class).setup().get();
        // Opened in the order a user reaches them, so the first two lie beneath the code screen.
        AccountCancelGetCodeActivity a = Robolectric.buildActivity(AccountCancelGetCodeActivity.class).setup().get();

        // smsCode taps the code button and returns the code issued for this phone, which is typed
        // into the code field before cancelling.
        type(a, R.id.edt_code, smsCode("13700000003", () -> click(a, R.id.btn_obtain_code)));
        click(a, R.id.btn_cancel);
        // The result of this wait is not asserted. The assertions below fail if the screen never
        // finished.
        waitFor(a::isFinishing);
        // Cancelling closes the two screens beneath it as well as itself, and starts the
        // completion screen.
        assertTrue(security.isFinishing());
        assertTrue(cancel.isFinishing());
        assertEquals(AccountCancelCompleteActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyAQuickSecondBackLeavesMain() throws Exception {
        login("13800000000");
        // Bound before MainActivity is built, so the screen starts with them in place.
        AppLauncher.bindServices(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        back(main);
        // A back 600 ms after the first one is too late, so it counts as a new first press and
        // main stays open.
        SystemClock.sleep(600);
        back(main);
        assertFalse(main.isFinishing());

        SystemClock.sleep(100);
        // This back comes 100 ms after the previous one, inside the window, so main finishes. The
        // window therefore accepts 100 ms but not 600 ms.
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitAppFinishesEveryOpenScreen() {
        login("13800000000");
        MyWalletActivity first = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Two instances of the same class both finish, so exitApp closes each open screen and not
        // just one per class.
        MyWalletActivity second = Robolectric.buildActivity(MyWalletActivity.class).setup().get();

        ActivityController.exitApp();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void aRunningMainTaskDropsTheFirstScreenOnly() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, MainActivity.class);
        // The activity manager now reports a running task based on MainActivity, which is what the
        // check at start reads.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        app.onCreate(); // the process starts again while the task runs

        TroubleReportActivity dropped = Robolectric.buildActivity(TroubleReportActivity.class).setup().get();
        // The first screen after the restart finishes at once and never sets its layout, so its
        // view lookup returns null.
        assertTrue(dropped.isFinishing());
        assertNull(dropped.findViewById(R.id.layout_trouble_pile));

        TroubleReportActivity next = Robolectric.buildActivity(TroubleReportActivity.class).setup().get();
        // A second screen of the same class runs normally, so the drop applies once.
        assertFalse(next.isFinishing());
        assertNotNull(next.findViewById(R.id.layout_trouble_pile)); // its @ContentView layout
    }

    private static void back(MainActivity main) {
        // A full press, down then up, as the key handling expects.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling the main looper runs any work the press posted before the test checks
        // isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
