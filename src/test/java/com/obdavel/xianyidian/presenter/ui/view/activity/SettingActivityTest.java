package com.obdavel.xianyidian.presenter.ui.view.activity;

import static com.obdavel.xianyidian.ScreenSupport.opened;
import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.click;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.textViews;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.module.pay.activity.AccountAndSecurityActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 设置 (a BaseActivity with @ContentView): its layout and title bar, the login gate, the logout action sheet. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends ScreenTest {

    @Before
    public void freshTaps() {
        clearClickDebounce();
    }

    private static String text(SettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutAccountEntryLeadsToLoginAndBackFinishes() throws Exception {
        UserCache.getInstance().clear();
        SettingActivity activity = opened(Robolectric.buildActivity(SettingActivity.class)).setup().get();
        // the @ContentView layout is inflated and bound, the title bar carries the screen's title
        assertEquals("设置", text(activity, R.id.tv_title_main));
        assertEquals("版本号：4.1.2", text(activity, R.id.tv_version));

        // 账号安全 needs a login: the login prompt comes instead, its button opens the login screen
        tap(activity.findViewById(R.id.tv_account));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, textViews(activity.getWindow().getDecorView(), "请您先进行登录").size());
        click(activity, "我知道了");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, textViews(activity.getWindow().getDecorView(), "请您先进行登录").size());

        // logged out there is nothing to log out of
        tap(activity.findViewById(R.id.tv_logout));
        assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
        assertNull(activity.findViewById(R.id.ll_alert_buttons));

        // the title bar's back closes the screen
        tap(activity.findViewById(R.id.tv_title_left));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedInLogoutSheetCancelKeepsLoginItemLogsOut() throws Exception {
        login("13900000402");
        SettingActivity activity = opened(Robolectric.buildActivity(SettingActivity.class)).setup().get();
        tap(activity.findViewById(R.id.tv_account));
        assertEquals(AccountAndSecurityActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // 取消 (-1) leaves the user logged in
        tap(activity.findViewById(R.id.tv_logout));
        click(activity, "取消");
        assertNull(activity.findViewById(R.id.ll_alert_buttons));
        assertTrue(UserCache.getInstance().isLogined());
        assertFalse(activity.isFinishing());

        // 退出登录 (0) logs out on the server, then locally, and closes the screen
        tap(activity.findViewById(R.id.tv_logout));
        click(activity, "退出登录");
        assertTrue(waitFor(activity::isFinishing));
        assertFalse(UserCache.getInstance().isLogined());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
    }
}
