/*
 * Drives the trouble-report flow end to end: report() opens the fault-kind chooser, taps a kind
 * and builds the launched screen from that same intent, and each test then fills the form and
 * submits. Success is judged by the screen finishing and by the exact text of the latest toast, so
 * each test first logs in with its own phone number.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.opened;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 故障上报: a pile fault (types from the list, description, pile code) and another problem with only its title. */
@RunWith(RobolectricTestRunner.class)
public class TroubleReportActivityTest extends ScreenTest {

    /** The report screen the fault-kind screen opens for the tapped kind. */
    private static Activity report(int kind, Class<? extends Activity> cls) {
        TroubleReportActivity choose = opened(Robolectric.buildActivity(TroubleReportActivity.class)).setup().get();
        tap(choose.findViewById(kind));
        // getNextStartedActivity takes the intent off the shadow's queue, so it can be read only
        // once; its target class is checked before the screen is built with it, which keeps any
        // extras the chooser set.
        Intent intent = shadowOf(choose).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return opened(Robolectric.buildActivity(cls, intent)).setup().get();
    }

    /** The text box inside a CountEditText. */
    private static EditText box(Activity a, int id) {
        // The text box must be the CountEditText's first child; a layout that puts anything else
        // first fails this cast.
        return (EditText) ((ViewGroup) a.findViewById(id)).getChildAt(0);
    }

    @Test
    public void aPileFaultSendsTheChosenTypes() throws Exception {
        login("13900001461");
        Activity pile = report(R.id.tv_trouble_pile, TroublePileActivity.class);
        TextView type = pile.findViewById(R.id.tv_trouble_type);
        ListView list = pile.findViewById(R.id.lv_type_select);
        // Before any tap the type list is hidden and no type is chosen.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("", type.getText().toString());

        tap(type);
        // More than two rows must exist, because the third row is tapped next.
        assertTrue(waitFor(() -> list.getChildCount() > 2));
        tap(list.getChildAt(0));
        tap(list.getChildAt(2));
        // Back closes the open type list instead of leaving the screen: the list is hidden again
        // and the field holds the first and third types joined by '；'.
        pile.onBackPressed();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("无法启动充电；扫码无反应", type.getText().toString());

        box(pile, R.id.edt_content).setText("扫码后屏幕没有变化");
        ((EditText) pile.findViewById(R.id.tv_pile_code)).setText("100201");
        tap(pile.findViewById(R.id.btn_submit));
        assertTrue(waitFor(pile::isFinishing));
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherProblemNeedsNoDescription() throws Exception {
        login("13900001471");
        Activity other = report(R.id.tv_trouble_other, TroubleOtherActivity.class);
        tap(other.findViewById(R.id.btn_submit));
        // Submitting with an empty title only raises this toast, and the screen stays open for the
        // retry below.
        assertEquals("请先输入标题", ShadowToast.getTextOfLatestToast());

        ((EditText) other.findViewById(R.id.edt_trouble_type)).setText("停车场收费");
        tap(other.findViewById(R.id.btn_submit));
        assertTrue(waitFor(other::isFinishing));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
