/*
 * Walks the pile-building wish flow against the app's server. It reads the wish map's applicant
 * count, picks a new spot on the map, sends the applicant's contact, sends a second contact for
 * the same spot, then reads the count again. Each next screen is opened from the intent the
 * previous one started, and the final count checks that both contacts were stored.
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
import android.widget.EditText;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 建桩申请: the wish map's count, a new spot picked on the map, the contact, then a second contact for that spot. */
@RunWith(RobolectricTestRunner.class)
public class HopeActivityTest extends ScreenTest {

    /** The screen the activity started, opened with its intent. */
    private static <A extends Activity> A next(Activity from, Class<A> cls) {
        // getNextStartedActivity consumes the intent, and the class is checked first. The screen
        // is opened through ScreenSupport.opened, so it is closed with the others after the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return opened(Robolectric.buildActivity(cls, intent)).setup().get();
    }

    /**
     * Name and phone go in first so the code tap sends this phone. smsCode runs that tap as its
     * request and returns the code issued for the phone, which is then typed in.
     */
    private static void contact(Activity a, String name, String phone) {
        ((EditText) a.findViewById(R.id.real_name_edittext)).setText(name);
        ((EditText) a.findViewById(R.id.tel_number_edittext)).setText(phone);
        ((EditText) a.findViewById(R.id.code_edit)).setText(smsCode(phone, () -> tap(a.findViewById(R.id.code_button))));
    }

    @Test
    public void aNewSpotCountsItsApplicantsAndJoinsTheWishMap() throws Exception {
        login("13900001501");
        HopeActivity hope = opened(Robolectric.buildActivity(HopeActivity.class)).setup().get();
        // data.json: three wished spots with 6, 3 and 4 applicants
        assertTrue(waitFor(() -> text(hope, R.id.tv_title_main).equals("已有13人需要建桩")));

        tap(hope.findViewById(R.id.btn_start_hope));
        ChoosePointActivity choose = next(hope, ChoosePointActivity.class);
        // A non-empty address means the map has resolved the chosen point before it is confirmed.
        assertTrue(waitFor(() -> !text(choose, R.id.detail_address_textview).isEmpty()));
        tap(choose.findViewById(R.id.confirm_button));

        HopeWriteContactInfoActivity contact = next(choose, HopeWriteContactInfoActivity.class);
        contact(contact, "张三", "13900001501");
        tap(contact.findViewById(R.id.tv_title_right));
        // Submitting is asynchronous, so the test waits until a screen has been started before
        // reading it.
        assertTrue(waitFor(() -> shadowOf(contact).peekNextStartedActivity() != null));
        HopeCompleteActivity complete = next(contact, HopeCompleteActivity.class);
        // The spot is new, so this contact is its first applicant.
        assertEquals("您是第 1 个", text(complete, R.id.tv_num));

        // a neighbour leaves a contact for the same spot
        tap(complete.findViewById(R.id.iv_next_step));
        HopeCommunicationActivity communication = next(complete, HopeCommunicationActivity.class);
        contact(communication, "李四", "13900001502");
        tap(communication.findViewById(R.id.next_page_button));
        assertTrue(waitFor(() -> shadowOf(communication).peekNextStartedActivity() != null));
        // The second contact also leads to the complete screen.
        assertEquals(HopeCompleteActivity.class.getName(), shadowOf(communication).getNextStartedActivity().getComponent().getClassName());

        HopeActivity again = opened(Robolectric.buildActivity(HopeActivity.class)).setup().get();
        // 13 + 2 = 15: the new spot now counts both of its contacts.
        assertTrue(waitFor(() -> text(again, R.id.tv_title_main).equals("已有15人需要建桩")));
    }
}
