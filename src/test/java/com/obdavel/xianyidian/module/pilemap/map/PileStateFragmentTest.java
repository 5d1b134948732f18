/*
 * Exercises the status tab in two tests. The first opens station 1001, checks that the pager moved
 * to page 1, and reads the states of four piles found by pile number. The second builds its scene
 * through the loaders directly: it logs in, gets an SMS code for a second number, binds that
 * number, then starts charging on pile 100301. The user cache is cleared before the station is
 * opened. The test then expects a call button only on the charging pile, and after confirming the
 * dialog an ACTION_CALL intent to the bound number.
 */
package com.obdavel.xianyidian.module.pilemap.map;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.BindPhoneLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.PileStartLoader;
import com.obdavel.xianyidian.model.params.StationDetailModel.PileInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 电桩状态 tab: the piles with their live states, and the move-car number of a charging driver. */
@RunWith(RobolectricTestRunner.class)
public class PileStateFragmentTest extends ScreenTest {

    @Before
    public void clicksOn() {
        clearClickDebounce();
    }

    @Test
    public void statusTabListsThePilesWithTheirLiveStates() throws Exception {
        StationActivity a = openStation("1001");
        tap(a.findViewById(R.id.tv_status));
        // The status tab is pager page 1.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.pager_details)).getCurrentItem());
        ListView piles = a.findViewById(R.id.listview);
        // Piles load asynchronously; the wait ends once all four rows are in the adapter.
        assertTrue(waitFor(() -> piles.getAdapter().getCount() == 4));
        assertEquals("空闲", stateOf(piles, "1号桩"));
        assertEquals("充电中 55%", stateOf(piles, "2号桩"));
        assertEquals("故障", stateOf(piles, "4号桩"));
    }

    /**
     * Scans in adapter order and returns the status text of the first pile whose pile_no matches,
     * read from a freshly built row; it returns null when no pile matches. Every item is cast to
     * PileInfo, so the adapter must hold only pile items.
     */
    private static String stateOf(ListView list, String pileNo) {
        ListAdapter piles = list.getAdapter();
        for (int i = 0; i < piles.getCount(); i++) {
            if (pileNo.equals(((PileInfo) piles.getItem(i)).pile_no)) {
                return text(piles.getView(i, null, list), R.id.tv_pile_status);
            }
        }
        return null;
    }

    @Test
    public void moveCarNumberOfAChargingDriverIsCalled() throws Exception {
        // a driver who bound a move-car number starts charging on 1003's 1号桩
        login("13800000000");
        String code = smsCode("13900001234");
        // A one-element array serves as a counter that the anonymous listener can change. Each
        // successful load adds one, so waiting for 1 and then 2 makes the bind finish before
        // charging starts.
        int[] answers = {0};
        BindPhoneLoader bind = new BindPhoneLoader("13900001234", code);
        bind.setLoadListener(counting(answers));
        bind.reload();
        assertTrue(waitFor(() -> answers[0] == 1));
        PileStartLoader start = new PileStartLoader("100301");
        start.setRequestParams(0, null);
        start.setLoadListener(counting(answers));
        start.reload();
        assertTrue(waitFor(() -> answers[0] == 2));
        // Clearing the user cache here keeps the setup steps apart from the station view that
        // follows.
        UserCache.getInstance().clear();

        // The permission is granted up front so the call path is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        StationActivity a = openStation("1003");
        tap(a.findViewById(R.id.tv_status));
        ListView list = a.findViewById(R.id.listview);
        // Station 1003 lists three piles; row 0 is the one charging after the setup above.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 3));
        View charging = list.getAdapter().getView(0, null, list);
        assertEquals("充电中", text(charging, R.id.tv_pile_status));
        assertEquals(View.VISIBLE, charging.findViewById(R.id.tv_call).getVisibility());
        // 空闲的桩没有挪车电话
        assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.tv_call).getVisibility());

        tap(charging.findViewById(R.id.tv_call));
        assertNotNull(shown(a, "请确认拨打挪车电话进行沟通"));
        // The call intent is only expected after 确定 is tapped in the confirmation dialog.
        tap(shown(a, "确定"));
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900001234", call.getDataString());
    }

    /**
     * Counts each onLoadEnd. An error is never counted, so the matching waitFor cannot pass;
     * instead it throws an AssertionError carrying the server's message.
     */
    private static <T> LoaderListener<T> counting(int[] answers) {
        return new LoaderListener<T>() {
            @Override
            public void onLoadEnd(int pageflag, T obj) {
                answers[0]++;
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                throw new AssertionError(errMsg);
            }
        };
    }
}
