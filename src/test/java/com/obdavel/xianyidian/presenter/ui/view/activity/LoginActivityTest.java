/*
 * Drives the login screen from a logged-out state. One test asks for a code for an unregistered
 * phone. It confirms the sign-up prompt, enters the code the server issued and must tick the
 * agreement before login succeeds. The other test taps the three third-party login buttons, which
 * only toast because their apps are not installed.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.click;
import static com.obdavel.xianyidian.ScreenSupport.opened;
import static com.obdavel.xianyidian.ScreenSupport.smsCode;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.textViews;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.data.cache.UserCache;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 登录: a new phone signs in with the SMS code the server issues; the third-party buttons need their apps. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ScreenTest {

    /**
     * Runs before each test, so every test starts logged out and without click debounce left over
     * from an earlier tap.
     */
    @Before
    public void loggedOut() {
        clearClickDebounce();
        UserCache.getInstance().clear();
    }

    /**
     * opened wraps the controller; setup then runs the activity through create, start and resume.
     */
    private static LoginActivity start() {
        return opened(Robolectric.buildActivity(LoginActivity.class)).setup().get();
    }

    @Test
    public void newPhoneConfirmsSignUpAndLogsInWithTheIssuedCode() throws Exception {
        LoginActivity login = start();
        ((EditText) login.findViewById(R.id.edt_phone_number)).setText("13900001103");
        tap(login.findViewById(R.id.btn_obtain_code));
        // the server does not know the phone yet: it asks before sending the code
        assertTrue(waitFor(() -> !textViews(login.getWindow().getDecorView(), "该手机号尚未注册，验证后将自动注册").isEmpty()));
        // The action passed in (confirming the sign-up prompt) is what makes the server send the
        // code; the returned code is typed in below.
        String code = smsCode("13900001103", () -> click(login, "确定"));
        assertTrue(waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) login.findViewById(R.id.edt_code)).setText(code);
        tap(login.findViewById(R.id.btn_login_phone));
        // Tapping login with a correct code but the agreement unchecked only shows this toast, and
        // the screen stays open.
        assertEquals("请先勾选\" 阅读并接受《用户协议》、《隐私政策》\" ", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cb_checkbox)).setChecked(true);
        tap(login.findViewById(R.id.btn_login_phone));
        // Login is asynchronous; the screen finishes itself once it succeeds.
        assertTrue(waitFor(login::isFinishing));
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        // The cached user carries the phone that was typed in.
        assertEquals("13900001103", UserCache.getInstance().getUser().phone);
    }

    @Test
    public void thirdPartyButtonsAskForTheirApps() throws Exception {
        LoginActivity login = start();
        // Robolectric's package manager has no other apps installed, so each button only shows its
        // install toast.
        click(login, "微信");
        assertEquals("请安装微信后再使用微信登录", ShadowToast.getTextOfLatestToast());
        click(login, "QQ");
        assertEquals("请安装QQ后再使用QQ登录", ShadowToast.getTextOfLatestToast());
        click(login, "微博");
        assertEquals("请安装微博后再使用微博登录", ShadowToast.getTextOfLatestToast());
        // None of the three taps logs anyone in.
        assertFalse(UserCache.getInstance().isLogined());
    }
}
