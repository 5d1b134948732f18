/*
 * Changes the default payment method and unbinds the Baidu-wallet card. Both tests read the result
 * back after logging in again, so the server, not only the screen, must keep the change. Each
 * detail screen is started from the intent the method list recorded.
 */
package com.obdavel.xianyidian.module.pay.activity;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.click;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.start;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 支付方式: choosing the default method, and unbinding the Baidu-wallet card. */
@RunWith(RobolectricTestRunner.class)
public class DefaultPaySetingActivityTest extends ScreenTest {

    @Before
    public void clicksOn() {
        // Runs before each test so that taps are not swallowed by the debounce.
        clearClickDebounce();
    }

    private static DefaultPaySetingActivity open() {
        // The method list is always started with an explicit intent, so a second call gives a new
        // instance that loads the state again.
        return start(DefaultPaySetingActivity.class, new Intent(RuntimeEnvironment.getApplication(), DefaultPaySetingActivity.class));
    }

    @Test
    public void unionPayBecomesTheDefault() throws Exception {
        login("13800000000");
        DefaultPaySetingActivity list = open();
        // Before the change, Alipay is the selected default.
        assertTrue(list.findViewById(R.id.alipay_select).isShown());
        tap(list.findViewById(R.id.unionpay_layout));
        DefaultPayUnionPaySettingActivity union = start(DefaultPayUnionPaySettingActivity.class, shadowOf(list).getNextStartedActivity());
        // The bound-as-default note is hidden until UnionPay is chosen.
        assertFalse(union.findViewById(R.id.default_pay_setting_unionpay_bindlayout).isShown());
        tap(union.findViewById(R.id.default_pay_setting_unionpay_checkbtn));
        // Setting the default goes to the server, so the test waits for the note to appear.
        assertTrue(waitFor(() -> union.findViewById(R.id.default_pay_setting_unionpay_bindlayout).isShown()));
        assertEquals("银联支付已设为默认支付方式", text(union, R.id.default_pay_setting_unionpay_bindlayout));
        assertEquals("设置银联为默认支付方式", ShadowToast.getTextOfLatestToast());
        // the server keeps it: a new login reads 4
        login("13800000000");
        // The new instance reads the default again after logging in.
        DefaultPaySetingActivity again = open();
        assertTrue(again.findViewById(R.id.unionpay_select).isShown());
        assertFalse(again.findViewById(R.id.alipay_select).isShown());
    }

    @Test
    public void theBaiduWalletCardIsUnbound() throws Exception {
        login("13900000001");
        DefaultPaySetingActivity list = open();
        // tv_state shows whether a card is bound to the Baidu wallet.
        assertEquals("已绑卡", text(list, R.id.tv_state));
        tap(list.findViewById(R.id.baidu_pay));
        DefaultPayBaiduSettingActivity baidu = start(DefaultPayBaiduSettingActivity.class, shadowOf(list).getNextStartedActivity());
        tap(baidu.findViewById(R.id.default_pay_setting_baidu_unbindbtn));
        // Unbinding asks for confirmation; the dialog button is clicked by its text.
        click(baidu, "解绑银行卡");
        assertTrue(waitFor(baidu::isFinishing));
        assertEquals("已解除绑定", ShadowToast.getTextOfLatestToast());
        // Logging in again reloads the account, so the list below reflects the server's record.
        login("13900000001");
        DefaultPaySetingActivity again = open();
        assertEquals("待绑卡", text(again, R.id.tv_state));
        // With no card bound, the Baidu entry is hidden.
        assertFalse(again.findViewById(R.id.baidu_pay).isShown());
    }
}
