/*
 * Sends a typed complaint or suggestion and a settings feedback message, each as a freshly
 * logged-in user. Each test fills in the content and taps commit. The screen then sends the text
 * in the background and finishes itself with a thank-you toast. waitFor polls until the screen
 * finishes.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import static com.obdavel.xianyidian.ScreenSupport.click;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.opened;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 投诉建议 (a typed complaint or suggestion) and 意见反馈 (app feedback from the settings). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends ScreenTest {

    @Test
    public void aSuggestionIsSentWithItsChosenType() throws Exception {
        login("13900001481");
        Activity complaints = opened(Robolectric.buildActivity(ComplaintsActivity.class)).setup().get();
        // Opens the type chooser; the next click picks 建议 from it by its text.
        tap(complaints.findViewById(R.id.layout_select_type));
        click(complaints, "建议");
        assertEquals("建议", ((TextView) complaints.findViewById(R.id.tv_type)).getText().toString());
        tap(complaints.findViewById(R.id.btn_commit));
        // With no content, commit stays on the screen and the prompt toast names the chosen type.
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());

        ((EditText) ((ViewGroup) complaints.findViewById(R.id.edt_content)).getChildAt(0)).setText("希望增加夜间充电优惠");
        // The content field is a ViewGroup; the text was set on its first child, the EditText.
        tap(complaints.findViewById(R.id.btn_commit));
        // Sending is asynchronous, so this polls until the activity finishes itself and only then
        // reads the toast.
        assertTrue(waitFor(complaints::isFinishing));
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appFeedbackIsSent() throws Exception {
        login("13900001491");
        Activity feedback = opened(Robolectric.buildActivity(FeedbackActivity.class)).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("地图加载有点慢");
        tap(feedback.findViewById(R.id.feedback_commit_button));
        assertTrue(waitFor(feedback::isFinishing));
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
    }
}
