/*
 * Robolectric tests that drive real screens by typing into fields, clicking and running the main
 * looper, then check toasts, texts and started activities. A local API server is started once for
 * the class and the user cache is cleared after each test. login signs a phone in through the
 * app's loaders with the code returned by smsCode, and waitFor polls while advancing the looper
 * until asynchronous results arrive.
 */
package com.obdavel.common.lib.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.obdavel.xianyidian.ScreenSupport.smsCode;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.mine.activity.AddCustomCarActivity;
import com.obdavel.xianyidian.module.services.activity.MoveCarActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.LoginActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.TroublePileActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.TroubleReportActivity;

import com.obdavel.xianyidian.data.network.loader.Applycode;
import com.obdavel.xianyidian.data.network.loader.UserLogin;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The maker's input rules as the screens use them: phone numbers, plates, the fast-click guard and
 * the WeChat install check.
 */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    /**
     * The toast every phone-number check in these tests expects when a number is refused.
     */
    private static final String BAD_PHONE_HINT = "请输入正确的手机号码";

    @BeforeClass
    public static void startServer() {
        // Started once before any test; the tests that sign in or submit wait on its replies
        // through waitFor.
        server.ApiServer.startLocal();
    }

    @After
    public void logout() {
        // Clearing the cached user makes each test start logged out.
        UserCache.getInstance().clear();
    }

    @Test
    public void loginChecksThePhoneAndWeChat() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView code = a.findViewById(R.id.btn_obtain_code);

        // A seven-digit number is refused before any request is made, and the login button refuses
        // it again even with a code typed and the agreement box checked.
        type(a, R.id.edt_phone_number, "1380000");
        click(a, R.id.btn_obtain_code);
        assertEquals(BAD_PHONE_HINT, ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", code.getText().toString()); // no countdown, no request

        type(a, R.id.edt_code, "123456");
        ((android.widget.CheckBox) a.findViewById(R.id.cb_checkbox)).setChecked(true);
        ShadowToast.reset();
        click(a, R.id.btn_login_phone);
        assertEquals(BAD_PHONE_HINT, ShadowToast.getTextOfLatestToast());

        // The third-party app is not installed in the test environment, so its login button only
        // shows the install hint.
        click(a, R.id.img_login_wechat);
        assertEquals("请安装微信后再使用微信登录", ShadowToast.getTextOfLatestToast());

        type(a, R.id.edt_phone_number, "13800000000");
        click(a, R.id.btn_obtain_code);
        // An eleven-digit number starts the countdown at once, while the sent toast only appears
        // after the server replies, hence waitFor.
        assertTrue(code.getText().toString().endsWith("秒后重新获取"));
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void moveCarShowsAndChecksThePhone() {
        User user = login();
        // Changing the cached user before the screen is built is what the screen shows, grouped
        // 3-4-4 with spaced dashes.
        user.movecar_phone = "13912345678";
        MoveCarActivity a = Robolectric.buildActivity(MoveCarActivity.class).setup().get();
        assertEquals("139 - 1234 - 5678", text(a, R.id.tv_phone_number));

        click(a, R.id.btn_change_phone_number);
        // Ten digits starting with 2 are refused on submit, and the change-phone form staying
        // visible shows the screen did not move on.
        type(a, R.id.edt_phone_number, "2391234567");
        type(a, R.id.edt_code, "1234");
        click(a, R.id.btn_submit);
        assertEquals(BAD_PHONE_HINT, ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", text(a, R.id.btn_obtain_code)); // the bind request never started
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_change_phone).getVisibility());
    }

    @Test
    public void addCarChecksThePlate() {
        login("13700000004"); // a new user: the added car changes no one else's data
        AddCustomCarActivity a = Robolectric.buildActivity(AddCustomCarActivity.class).setup().get();
        type(a, R.id.edt_car_brand, "比亚迪");
        type(a, R.id.edt_car_model, "秦");
        click(a, R.id.btn_next_step);
        click(a, R.id.tv_area_code); // the plate keyboard: pick 云
        // The key at adapter position 6 is clicked, and idling the looper lets the keyboard
        // dialog's callback update the area field.
        RecyclerView keys = ShadowDialog.getLatestDialog().findViewById(R.id.rvKeyboard);
        keys.findViewHolderForAdapterPosition(6).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("云", text(a, R.id.tv_area_code));

        // This number is refused and the screen stays open; the next one is accepted, and the
        // screen finishes only after the server reply.
        type(a, R.id.edt_car_number, "a 12 34");
        click(a, R.id.btn_submit);
        assertEquals("您输入的车牌号不合法！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        type(a, R.id.edt_car_number, "a 8c 8d8");
        click(a, R.id.btn_submit);
        waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondTapInsideTheWindowIsDropped() {
        login();
        TroubleReportActivity a = Robolectric.buildActivity(TroubleReportActivity.class).setup().get();
        click(a, R.id.layout_trouble_pile);
        Intent first = shadowOf(a).getNextStartedActivity();
        assertNotNull(first);
        assertEquals(TroublePileActivity.class.getName(), first.getComponent().getClassName());

        // SystemClock.sleep advances Robolectric's clock: a tap 200 ms after the first starts
        // nothing, and a tap 600 ms after the first starts the activity again, so the guard's
        // window ends somewhere between those two.
        SystemClock.sleep(200);
        click(a, R.id.layout_trouble_pile);
        assertNull(shadowOf(a).getNextStartedActivity());

        SystemClock.sleep(400);
        click(a, R.id.layout_trouble_pile);
        assertNotNull(shadowOf(a).getNextStartedActivity());
    }

    /** Signs 13800000000 in through the app's loaders. */
    static User login() {
        return login("13800000000");
    }

    /** Signs the phone in (registering it if new) with the SMS code the server issues it. */
    public static User login(String phone) {
        // The code request is run through smsCode, and its result is used as the login code.
        String code = smsCode(phone, () -> new Applycode(phone).reload());
        // The empty string, 0 and null are passed as they stand; sign-in finishes asynchronously,
        // so the cache is polled until it reports a user.
        UserLogin.get(RuntimeEnvironment.getApplication(), phone, code, "", 0, null);
        waitFor(() -> UserCache.getInstance().isLogined());
        return UserCache.getInstance().getUser();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the test checks any
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier done) {
        // Up to 200 rounds, each sleeping 50 ms of real time so background work can finish and
        // then advancing the looper by 50 ms, for about 10 s of real time in the worst case before
        // the final assertion fails with "timed out".
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure instead of being ignored.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
