/*
 * Drives the share panel of a station screen. Tapping the tools icon shows a PopupWindow, and each
 * option either hands the share on, reports that WeChat is missing, or cancels. panel() is fetched
 * again after each reopen, so every assertion targets the popup shown last.
 */
package com.obdavel.xianyidian.common.widget;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.openStation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.module.pilemap.map.StationActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing a station: the share panel, a share handed to the (stand-in) share SDK, a missing app. */
@RunWith(RobolectricTestRunner.class)
public class PopupWindowManagerTest extends ScreenTest {

    @Before
    public void clicksOn() {
        // Resets the click debounce before the test so that the several quick taps below are not
        // swallowed.
        clearClickDebounce();
    }

    private static PopupWindow panel() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void stationSharePanelSharesOrAsksForTheApp() throws Exception {
        StationActivity a = openStation("1001");
        tap(a.findViewById(R.id.img_tools));
        PopupWindow panel = panel();
        assertTrue(panel.isShowing());
        // 微博不查安装：交给分享SDK（替身把分享报为取消）
        tap(panel.getContentView().findViewById(R.id.tv_sina));
        // Choosing an option closes the panel straight away.
        assertFalse(panel.isShowing());
        assertEquals("分享操作正在后台进行中...", ShadowToast.getTextOfLatestToast());

        // 没装微信：提示安装
        tap(a.findViewById(R.id.img_tools));
        tap(panel().getContentView().findViewById(R.id.tv_wx));
        // No WeChat app is installed in the test environment, so the WeChat option stops at this
        // toast.
        assertEquals("请安装微信后再使用微信分享", ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.img_tools));
        tap(panel().getContentView().findViewById(R.id.tv_cancle));
        // Cancel only closes the panel; no toast is asserted for it.
        assertFalse(panel().isShowing());
    }
}
