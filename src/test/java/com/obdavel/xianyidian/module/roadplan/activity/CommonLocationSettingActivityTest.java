/*
 * Drives the common-address screen through Robolectric. The home address is set by handing a
 * picked place back as the result of the choice screen that the screen starts, and the delete
 * alert is then answered once with 取消 and once with 确定. The last check opens a second instance of
 * the screen, so it passes only if the deletion reached the storage the screen reads at setup, not
 * just the label.
 */
package com.obdavel.xianyidian.module.roadplan.activity;

import static com.obdavel.xianyidian.ScreenSupport.opened;
import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.click;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.textViews;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.model.params.RoadPlanLocationEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 常用地址: the delete alert's cancel (-1) keeps the address, its confirm (0) deletes it for good. */
@RunWith(RobolectricTestRunner.class)
public class CommonLocationSettingActivityTest extends ScreenTest {

    @Test
    public void deleteAlertCancelKeepsAddressConfirmDeletesIt() throws Exception {
        // Cleared before any tap, so a click debounce left over from an earlier test cannot
        // swallow the quick taps below.
        clearClickDebounce();
        login("13900000403");
        CommonLocationSettingActivity activity = opened(Robolectric.buildActivity(CommonLocationSettingActivity.class)).setup().get();
        TextView home = activity.findViewById(R.id.home_location);

        // the home address is picked on the choice screen and saved
        tap(home);
        // The tap only records the start. getNextStartedActivity takes that intent, which is
        // handed back with the result so the screen can match it to its own request.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoiceLocationActivity.class.getName(), pick.getComponent().getClassName());
        RoadPlanLocationEntity entity = new RoadPlanLocationEntity();
        entity.address = "翠湖南路12号";
        entity.latitude = 25.0489;
        entity.longitude = 102.7045;
        // The entity travels under the "RoadPlanLocationEntity" key, the one the screen reads from
        // the result. The toast wait below makes sure the save has finished before the label is
        // checked.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("RoadPlanLocationEntity", entity));
        assertTrue(waitFor(() -> "成功设置地址".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("翠湖南路12号", home.getText().toString());

        // 取消 (-1) only closes the alert
        tap(activity.findViewById(R.id.home_delete));
        // textViews counts the views showing the alert's question, so 1 means the alert is open
        // and 0 after 取消 means it has closed.
        assertEquals(1, textViews(activity.getWindow().getDecorView(), "确定要删除该地址吗？").size());
        click(activity, "取消");
        assertEquals(0, textViews(activity.getWindow().getDecorView(), "确定要删除该地址吗？").size());
        assertEquals("翠湖南路12号", home.getText().toString());

        // 确定 (0) deletes the address, which stays deleted when the screen opens again
        tap(activity.findViewById(R.id.home_delete));
        click(activity, "确定");
        assertEquals("", home.getText().toString());
        // A fresh instance loads what was stored, so an empty label here shows that the delete
        // persisted.
        CommonLocationSettingActivity again = opened(Robolectric.buildActivity(CommonLocationSettingActivity.class)).setup().get();
        assertEquals("", ((TextView) again.findViewById(R.id.home_location)).getText().toString());
    }
}
