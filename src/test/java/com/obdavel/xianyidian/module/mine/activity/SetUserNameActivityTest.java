/*
 * Checks that a nickname entered on the name screen is saved and then shown on the profile screen
 * that opened it. The test logs in, reads the default name on the profile, taps it, and starts the
 * name screen from the intent the profile recorded. It then submits a 22-character name and waits
 * for the screen to finish. Both checks read the same profile instance, so that instance must
 * update its label itself.
 */
package com.obdavel.xianyidian.module.mine.activity;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.start;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的资料 > 昵称: a nickname the app's rule accepts (up to 24 letters) is saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class SetUserNameActivityTest extends ScreenTest {

    @Before
    public void clicksOn() {
        // Runs before each test so that taps on the same view are not dropped by the app's click
        // debounce.
        clearClickDebounce();
    }

    @Test
    public void aLongNicknameIsSavedAndShownOnTheProfile() throws Exception {
        login("13900001105");
        // A null intent starts the profile without extras; the name shown depends only on the
        // logged-in phone number.
        MyProfileActivity profile = start(MyProfileActivity.class, null);
        assertEquals("易电用户1105", text(profile, R.id.tv_name));
        tap(profile.findViewById(R.id.tv_name));
        // Robolectric records the intent the profile sent instead of launching it, so the name
        // screen is started here from that intent.
        SetUserNameActivity name = start(SetUserNameActivity.class, shadowOf(profile).getNextStartedActivity());
        ((EditText) name.findViewById(R.id.et_name)).setText("Kunming_EV_Driver_2025");
        tap(name.findViewById(R.id.btn_submit));
        // Submitting is asynchronous, so the test polls until the screen finishes rather than
        // checking at once.
        assertTrue(waitFor(name::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The profile is never restarted here, so this passes only if the profile refreshes
        // tv_name after the name screen closes.
        assertEquals("Kunming_EV_Driver_2025", text(profile, R.id.tv_name));
    }
}
