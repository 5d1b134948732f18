/*
 * Adds a car through AddCarLoader for a fresh account, then drives MyCarActivity's lifecycle one
 * step at a time. Right after create, the load view replaces the content; after resume, the list
 * comes back with one car. It then works the car's action sheet: cancel, then edit, which starts
 * AddCarActivity with TYPE_EDIT and the car's id. Remove asks for confirmation, which is first
 * cancelled and then accepted, leaving the no-data layout and no cached cars. Last, the title
 * bar's back button finishes the screen.
 */
package com.obdavel.xianyidian.module.mine.activity;

import static com.obdavel.xianyidian.ScreenSupport.opened;
import static com.obdavel.xianyidian.ScreenSupport.click;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.settle;
import static com.obdavel.xianyidian.ScreenSupport.textViews;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.AddCarLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseData;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 我的车型: the load view states, the car action sheet and its confirm alert, the title bar's back. */
@RunWith(RobolectricTestRunner.class)
public class MyCarActivityTest extends ScreenTest {

    /** The texts of the buttons of the alert / action sheet shown over the screen, in their order. */
    private static String buttons(MyCarActivity activity) {
        // The alert and the action sheet both put their buttons in this row. When no row exists,
        // the result is "", which the test reads as closed.
        ViewGroup row = (ViewGroup) activity.findViewById(R.id.ll_alert_buttons);
        if (row == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            // The texts are joined in order with commas, for example "编辑,移除,取消" for the action
            // sheet.
            sb.append(i == 0 ? "" : ",").append(((TextView) row.getChildAt(i)).getText());
        }
        return sb.toString();
    }

    private static void tapCar(MyCarActivity activity) {
        ListView list = activity.findViewById(R.id.listview);
        // Clicks the first laid-out child, so the list must already be visible and hold the car.
        list.performItemClick(list.getChildAt(0), 0, 0);
    }

    @Test
    public void loadsCarsThenActsOnTheChosenActionSheetItem() throws Exception {
        login("13900000401");
        AtomicBoolean added = new AtomicBoolean();
        // The car is added before the screen opens, so its first load returns exactly one car.
        AddCarLoader add = new AddCarLoader("1", "101");
        add.addCarNumberParams("云A4T401", "");
        add.load(new LoaderListener<BaseData>() {
            @Override
            public void onLoadEnd(int pageflag, BaseData model) {
                added.set(true);
            }

            // Errors leave the flag unset, so the wait below fails instead of the test going on.
            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
            }
        });
        assertTrue(waitFor(added::get));

        // Only create runs here, so the loading state can be checked before start and resume bring
        // in the content.
        ActivityController<MyCarActivity> controller = opened(Robolectric.buildActivity(MyCarActivity.class)).create();
        MyCarActivity activity = controller.get();
        View container = activity.container;
        // loading: the load view stands where the content was
        assertNull(container.getParent());
        assertEquals("加载中", ((TextView) activity.findViewById(R.id.tv_load_msg)).getText().toString());
        // The rest of the lifecycle runs here and lets the load finish.
        controller.start().postCreate(null).resume().visible();
        // content: the list is back in place with the user's car
        assertTrue(waitFor(() -> container.getParent() != null));
        // Once the content is back, the load view is removed from the layout entirely.
        assertNull(activity.findViewById(R.id.tv_load_msg));
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_has_data).getVisibility());
        assertEquals("我的车型", ((TextView) activity.findViewById(R.id.tv_title_main)).getText().toString());

        // the sheet lists 编辑 (0), 移除 (1), then 取消 (-1); cancel does nothing
        tapCar(activity);
        assertEquals("编辑,移除,取消", buttons(activity));
        click(activity, "取消");
        // Cancel closes the sheet without starting any screen.
        assertEquals("", buttons(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 编辑 opens the edit screen for this car
        tapCar(activity);
        click(activity, "编辑");
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCarActivity.class.getName(), edit.getComponent().getClassName());
        // The "type" extra defaults to 0 when absent, so it must have been set to TYPE_EDIT for
        // this check to pass.
        assertEquals(MyCarActivity.TYPE_EDIT, edit.getIntExtra("type", 0));
        assertEquals("1", edit.getStringExtra("editId"));

        // 移除 asks again: 取消 (-1) keeps the car, 移除 (0) removes it on the server
        tapCar(activity);
        click(activity, "移除");
        // The confirmation alert lists 取消 before 移除, the reverse of the action sheet's order.
        assertEquals("取消,移除", buttons(activity));
        assertEquals(1, textViews(activity.getWindow().getDecorView(), "请确认是否移除此车辆?").size());
        click(activity, "取消");
        // settle is called before checking that the cancelled alert has closed and the car is
        // still there.
        settle();
        assertEquals("", buttons(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_has_data).getVisibility());
        tapCar(activity);
        click(activity, "移除");
        // This second 移除 is the confirmation alert's button, which removes the car on the server.
        click(activity, "移除");
        // The no-data layout is polled because it appears only after the removal request returns.
        assertTrue(waitFor(() -> activity.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE));
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserCache.getInstance().getUser().mycar.isEmpty());

        // the title bar's back closes the screen
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tv_title_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
