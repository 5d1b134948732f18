/*
 * Feeds XGMessageUtil.onReceiveMessage one JSON message per push type and checks what each
 * produces. Types 1 to 4 each post a notification under their own tag and id, and leadsTo()
 * unwraps a notification's content PendingIntent into the Intent it would start. In the last step
 * a screen is opened in front first. An activity push with an image then shows a dialog instead of
 * a notification, and tapping its image starts the activity page from that screen.
 */
package com.obdavel.xianyidian.common.utils;

import static com.obdavel.xianyidian.ScreenSupport.closeAll;
import static com.obdavel.xianyidian.ScreenSupport.opened;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.mine.activity.ActivitiesActivity;
import com.obdavel.xianyidian.module.services.activity.SetupOverActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.ChargeRecordActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Push: the push service hands the app one message of each type; each posts its notification (or dialog) leading to its screen. */
@RunWith(RobolectricTestRunner.class)
public class XGMessageUtilTest {

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void eachPushTypePostsWhatLeadsToItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Type 1 carries bill_info; the notification is looked up by tag "bill" and id TYPE_BILL,
        // so both must match what XGMessageUtil posts.
        XGMessageUtil.onReceiveMessage(app, "{\"type\":\"1\",\"bill_info\":{\"sid\":\"s1\",\"elect\":\"12.00\",\"money\":\"9.60\"}}");
        Notification bill = shadowOf(nm).getNotification("bill", XGMessageUtil.TYPE_BILL);
        assertEquals("您的充电已结束，请查看账单", shadowOf(bill).getContentText());
        // Tapping the bill notification opens the charge record list.
        assertEquals(ChargeRecordActivity.class.getName(), leadsTo(bill).getComponent().getClassName());

        // Type 2 without an image, and with nothing in front, becomes a notification titled with
        // the push title; its href travels to ActivitiesActivity as the "activities_url" extra.
        XGMessageUtil.onReceiveMessage(app, "{\"type\":\"2\",\"activity_info\":{\"title\":\"周末充电5折\",\"content\":\"周六日服务费5折\",\"href\":\"https://example.com/a\"}}");
        Notification offer = shadowOf(nm).getNotification("activities", XGMessageUtil.TYPE_ACTIVITY);
        assertEquals("周末充电5折", shadowOf(offer).getContentTitle());
        assertEquals(ActivitiesActivity.class.getName(), leadsTo(offer).getComponent().getClassName());
        assertEquals("https://example.com/a", leadsTo(offer).getStringExtra("activities_url"));

        // Type 3 opens its href with a plain ACTION_VIEW intent carrying the link as data, rather
        // than naming an app screen.
        XGMessageUtil.onReceiveMessage(app, "{\"type\":\"3\",\"version_info\":{\"title\":\"新版本4.1.2\",\"content\":\"优化充电流程\",\"href\":\"https://example.com/app.apk\"}}");
        Notification update = shadowOf(nm).getNotification("update", XGMessageUtil.TYPE_UPDATE);
        assertEquals("新版本4.1.2", shadowOf(update).getContentTitle());
        assertEquals(Intent.ACTION_VIEW, leadsTo(update).getAction());
        assertEquals("https://example.com/app.apk", leadsTo(update).getDataString());

        // Type 4 reads from activity_info, the same block type 2 uses, shows the content as the
        // notification text and leads to MainActivity.
        XGMessageUtil.onReceiveMessage(app, "{\"type\":\"4\",\"activity_info\":{\"title\":\"系统通知\",\"content\":\"今晚系统升级\"}}");
        Notification normal = shadowOf(nm).getNotification("normal", XGMessageUtil.TYPE_NORMAL);
        assertEquals("今晚系统升级", shadowOf(normal).getContentText());
        assertEquals(MainActivity.class.getName(), leadsTo(normal).getComponent().getClassName());

        // 有界面在前台时，活动推送以图片弹框展示，点图片打开活动页
        SetupOverActivity front = opened(Robolectric.buildActivity(SetupOverActivity.class)).setup().get();
        XGMessageUtil.onReceiveMessage(app, "{\"type\":\"2\",\"activity_info\":{\"img\":\"drawable://" + R.drawable.banner_placeholder
                + "\",\"href\":\"https://example.com/b\"}}");
        // The dialog appears asynchronously, so waitFor polls until the latest dialog exists and
        // is showing.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.dialog_activities_content_image));
        // The page is started from the foreground activity, so that activity's shadow holds the
        // started intent.
        Intent page = shadowOf(front).getNextStartedActivity();
        assertEquals(ActivitiesActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/b", page.getStringExtra("activities_url"));
    }

    /**
     * Fails at once on a null notification, then returns the Intent saved in its content
     * PendingIntent.
     */
    private static Intent leadsTo(Notification n) {
        assertNotNull(n);
        return shadowOf(n.contentIntent).getSavedIntent();
    }
}
