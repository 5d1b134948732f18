/*
 * Walks through SMS login against the local API server. Without a login the user-info request
 * fails, a wrong code is refused, and the right code logs in, stores the cookie and lets the
 * user-info request succeed. applyCode() gets the code by capturing standard output while the
 * server prints it. A BroadcastHelper listener counts login broadcasts and is released in finally,
 * together with clearing the user cache.
 */
package com.obdavel.xianyidian.data.network.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.Probe;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.presenter.app.YdApplication;
import com.obdavel.xianyidian.sdk.braodcast.BroadcastHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {
    private static final String PHONE = "13800000000";

    @BeforeClass
    public static void startServer() {
        ApiServer.startLocal();
    }

    /** Asks for an SMS code and reads the one the server prints. */
    private static String applyCode(String phone) {
        // The server prints the code to this process's System.out, so output is swapped for a
        // buffer during the request and restored in finally even if loading throws.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
        Probe<BaseData> p = new Probe<>();
        try {
            new Applycode(phone).load(p);
            p.await();
        } finally {
            System.setOut(out);
        }
        String log = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        // Echoes the captured text to the real output so it still appears in the test log.
        out.print(log);
        assertTrue(p.ended);
        // The pattern requires exactly six digits followed by the phone number; on failure the
        // whole log is the message.
        Matcher m = Pattern.compile("验证码 (\\d{6}) 已发送到 " + phone).matcher(log);
        assertTrue(log, m.find());
        return m.group(1);
    }

    @Test
    public void smsLoginStoresCookieThatLoginOnlyRequestsCarry() {
        Context app = YdApplication.getAppContext();
        UserCache.getInstance().clear();
        Probe<User> before = new Probe<>();
        new GetUserInfoLoader().load(before);
        // Before any login the user-info request fails with error code 101.
        assertEquals(101, before.await().errCode);

        String code = applyCode(PHONE);
        Probe<User> wrong = new Probe<>();
        // Adds one to the real code and wraps within six digits, so the guess always differs:
        // "123456" becomes "123457", and "999999" gives 1000000 % 1000000 = 0, formatted as
        // "000000".
        UserLogin.get(app, PHONE, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000), "", 0, wrong);
        wrong.await();
        assertTrue(wrong.failed);
        assertEquals(102, wrong.errCode);
        assertEquals("验证码错误", wrong.errMsg);
        // A refused code must leave the cache logged out.
        assertFalse(UserCache.getInstance().isLogined());

        final int[] logins = {0};
        BroadcastHelper helper = new BroadcastHelper(app);
        helper.addListener(new BroadcastHelper.BroadcastListener() {
            public void onLogin() {
                logins[0]++;
            }
            public void onLogout() {}
            public void onTokenExpired() {}
        });
        try {
            Probe<User> ok = new Probe<>();
            UserLogin.get(app, PHONE, code, "", 0, ok);
            ok.await();
            // The login broadcast can land after onLoadEnd, so it is awaited on its own.
            Probe.await(() -> logins[0] > 0);
            assertTrue(ok.ended);
            assertEquals(PHONE, ok.obj.phone);
            assertTrue(UserCache.getInstance().isLogined());
            // The cookie on the returned user is the one the cache now holds.
            assertEquals(ok.obj.getCookie(), UserCache.getInstance().getCookie());
            assertEquals(1, logins[0]);

            Probe<User> after = new Probe<>();
            new GetUserInfoLoader().load(after);
            after.await();
            assertTrue(after.errMsg, after.ended);
            // The same request that failed before login now returns the logged-in user.
            assertEquals(ok.obj.user_id, after.obj.user_id);
        } finally {
            helper.release();
            UserCache.getInstance().clear();
        }
    }
}
