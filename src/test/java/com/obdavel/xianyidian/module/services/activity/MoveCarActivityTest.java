/*
 * Binds a move-car phone on the bind screen, follows the intent it starts to the move-car screen,
 * and changes the phone there. The account's login phone differs from both bound phones, so the
 * numbers shown must come from the binding, not from the account.
 */
package com.obdavel.xianyidian.module.services.activity;

import static com.obdavel.xianyidian.module.pilemap.map.StationKit.text;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.opened;
import static com.obdavel.xianyidian.ScreenSupport.smsCode;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 一键挪车: binding a move-car phone, then changing it on the move-car screen. */
@RunWith(RobolectricTestRunner.class)
public class MoveCarActivityTest extends ScreenTest {

    /**
     * The phone goes in first so the code button requests a code for it. The code smsCode returns
     * is then typed in, and the form is submitted.
     */
    private static void phoneAndCode(Activity a, String phone) {
        ((EditText) a.findViewById(R.id.edt_phone_number)).setText(phone);
        ((EditText) a.findViewById(R.id.edt_code)).setText(smsCode(phone, () -> tap(a.findViewById(R.id.btn_obtain_code))));
        tap(a.findViewById(R.id.btn_submit));
    }

    @Test
    public void aBoundPhoneShowsAndCanBeChanged() throws Exception {
        login("13900001521");
        BindPhoneActivity bind = opened(Robolectric.buildActivity(BindPhoneActivity.class)).setup().get();
        phoneAndCode(bind, "13900001522");
        // Binding is asynchronous. The wait ends once the bind screen starts its next screen.
        assertTrue(waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null));
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(MoveCarActivity.class.getName(), next.getComponent().getClassName());

        // Opened with that intent, so the move-car screen gets whatever the bind screen passed
        // along.
        MoveCarActivity move = opened(Robolectric.buildActivity(MoveCarActivity.class, next)).setup().get();
        View info = move.findViewById(R.id.layout_phone_info);
        View change = move.findViewById(R.id.layout_change_phone);
        // 13900001522 is shown in groups of 3, 4 and 4 digits, joined by " - ".
        assertEquals("139 - 0000 - 1522", text(move, R.id.tv_phone_number));
        // The bound count arrives after the number is shown, so the test waits for it.
        assertTrue(waitFor(() -> text(move, R.id.tv_hint).equals("已绑定1个挪车手机号")));
        assertEquals(View.GONE, change.getVisibility());

        tap(move.findViewById(R.id.btn_change_phone_number));
        // The change button swaps the two panels at once, with no wait needed.
        assertEquals(View.GONE, info.getVisibility());
        assertEquals(View.VISIBLE, change.getVisibility());
        phoneAndCode(move, "13900001523");
        // Once the new phone is accepted the info panel comes back, the change panel hides, and
        // the number reads the new phone.
        assertTrue(waitFor(() -> info.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, change.getVisibility());
        assertEquals("139 - 0000 - 1523", text(move, R.id.tv_phone_number));
    }
}
