/*
 * Covers the account-and-security screen. One test logs in with a third-party openid and then
 * checks which binding rows count as bound. The other deletes an account with no balance, going
 * through the deletion panel and the SMS confirmation. Both tests start the screens from recorded
 * intents, and the second one checks at the end that the user has been logged out.
 */
package com.obdavel.xianyidian.module.pay.activity;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.click;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.smsCode;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.start;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.Applycode;
import com.obdavel.xianyidian.data.network.loader.UserLogin;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 账户与安全: the third-party binding rows, and deleting the account with an empty wallet. */
@RunWith(RobolectricTestRunner.class)
public class AccountAndSecurityActivityTest extends ScreenTest {

    @Before
    public void clicksOn() {
        // Runs before each test so that repeated taps on the same view are not debounced.
        clearClickDebounce();
    }

    @Test
    public void bindRowsShowTheBoundPlatformAndAuthorizeTheOthers() throws Exception {
        // this phone was first signed in through WeChat (a login carrying the openid, type 1)
        String phone = "13900001106";
        // The login takes the phone number, an SMS code fetched by smsCode while the Applycode
        // request reloads, the openid "wx_1106" and type 1; the last argument is null.
        UserLogin.get(RuntimeEnvironment.getApplication(), phone, smsCode(phone, () -> new Applycode(phone).reload()), "wx_1106", 1, null);
        // The login finishes asynchronously, so the test polls the user cache before opening the
        // screen.
        assertTrue(waitFor(() -> UserCache.getInstance().isLogined()));
        AccountAndSecurityActivity a = start(AccountAndSecurityActivity.class, null);
        // The phone number is masked to its first three and last four digits.
        assertEquals("139****1106", text(a, R.id.bind_phone_tv));
        assertEquals("已绑定", text(a, R.id.bind_wx_state));
        // An unbound platform shows empty text, not a label.
        assertEquals("", text(a, R.id.bind_qq_state));
        tap(a.findViewById(R.id.bind_wx_rl));
        // Tapping an already bound platform only shows a toast and starts nothing.
        assertEquals("您已绑定微信账号，无需再次绑定！", ShadowToast.getTextOfLatestToast());
        // no QQ on this device: the authorization ends cancelled
        tap(a.findViewById(R.id.bind_qq_rl));
        assertEquals("授权已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyWalletLeadsToDeletionConfirmedByTheSmsCode() throws Exception {
        String phone = "13901080108";
        login(phone);
        AccountAndSecurityActivity a = start(AccountAndSecurityActivity.class, null);
        // The entry is found by its label text and clicked.
        click(a, "注销账户");
        // Peeking waits for the launch without taking the intent off the queue.
        assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent next = shadowOf(a).getNextStartedActivity();
        // The default of true means this check passes only if the extra is present and false.
        assertFalse(next.getBooleanExtra(AccountCancelActivity.EXTRA_IS_REFUND, true));

        // no balance: the deletion panel, not the refund one
        AccountCancelActivity cancel = start(AccountCancelActivity.class, next);
        assertEquals(View.VISIBLE, cancel.findViewById(R.id.ll_account_cancel).getVisibility());
        assertEquals(View.GONE, cancel.findViewById(R.id.ll_refund).getVisibility());
        assertEquals(View.GONE, cancel.findViewById(R.id.ll_enterprise).getVisibility());
        // The next activity is started from the deletion button.
        tap(cancel.findViewById(R.id.btn_account_cancel));

        AccountCancelGetCodeActivity code = start(AccountCancelGetCodeActivity.class, shadowOf(cancel).getNextStartedActivity());
        assertEquals("139****0108", text(code, R.id.edt_phone_number));
        View confirm = code.findViewById(R.id.btn_cancel);
        // The confirm button stays disabled until a code has been entered.
        assertFalse(confirm.isEnabled());
        // smsCode runs the tap that requests a code and returns the code sent to this phone.
        String sms = smsCode(phone, () -> tap(code.findViewById(R.id.btn_obtain_code)));
        ((EditText) code.findViewById(R.id.edt_code)).setText(sms);
        // Entering the code enables the confirm button.
        assertTrue(confirm.isEnabled());
        tap(confirm);
        assertTrue(waitFor(code::isFinishing));
        // After deletion the app opens the completion screen, and only its class name is compared.
        assertEquals(AccountCancelCompleteActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        // Deletion clears the cached login.
        assertFalse(UserCache.getInstance().isLogined());
    }
}
