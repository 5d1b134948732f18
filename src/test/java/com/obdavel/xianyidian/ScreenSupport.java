package com.obdavel.xianyidian;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.Applycode;
import com.obdavel.xianyidian.data.network.loader.UserLogin;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the screen tests: waiting for network work, logging in as a user would, finding views. */
public final class ScreenSupport {

    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    private ScreenSupport() {
    }

    /** Keeps the screen to destroy it in {@link #closeAll()}. */
    public static <A extends Activity> ActivityController<A> opened(ActivityController<A> controller) {
        OPENED.add(controller);
        return controller;
    }

    /**
     * Destroys the screens opened, as leaving them does: their broadcast receivers live in a process-wide
     * LocalBroadcastManager and would otherwise answer later tests' broadcasts. Drops the login too.
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                controller.destroy();
            }
        }
        OPENED.clear();
        UserCache.getInstance().clear();
    }

    /** Runs the main looper while real threads (network) work, until the condition holds or ~10 s pass. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    /** Lets posted work and answers that are already on their way arrive. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Logs in through the app's own loaders: asks the stand-in server for an SMS code, reads the code
     * the server prints (as the user reads the SMS), and signs in with it, so UserCache holds the login.
     */
    public static void login(String phone) throws InterruptedException {
        UserCache.getInstance().clear();
        UserLogin.get(RuntimeEnvironment.getApplication(), phone, smsCode(phone, () -> new Applycode(phone).reload()), "", 0, null);
        assertTrue("login failed for " + phone, waitFor(() -> UserCache.getInstance().isLogined()));
    }

    /** Runs send and returns the SMS code the stand-in server then prints for the phone. */
    public static String smsCode(String phone, Runnable send) {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        Matcher m = Pattern.compile("验证码 (\\d{6}) 已发送到 " + phone).matcher("");
        try {
            send.run();
            assertTrue("no SMS code for " + phone, waitFor(() -> m.reset(new String(log.toByteArray(), StandardCharsets.UTF_8)).find()));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            System.setOut(out);
        }
        return m.group(1);
    }

    /** The shown TextViews under v with the given text. */
    public static List<TextView> textViews(View v, String text) {
        List<TextView> found = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            found.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                found.addAll(textViews(((ViewGroup) v).getChildAt(i), text));
            }
        }
        return found;
    }

    /** Clicks the one shown view of the screen with this text. */
    public static void click(Activity activity, String text) {
        List<TextView> views = textViews(activity.getWindow().getDecorView(), text);
        assertTrue("expected one view \"" + text + "\", found " + views.size(), views.size() == 1);
        tap(views.get(0));
    }

    /** Clicks a view as a user's tap does: the tap, then the frame after it (ButterKnife re-enables clicks there). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife's click debounce is a static flag re-enabled by a task on the main looper; a test that
     * ended right after a click leaves it off for the next test, whose looper never runs that task.
     */
    public static void clearClickDebounce() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
