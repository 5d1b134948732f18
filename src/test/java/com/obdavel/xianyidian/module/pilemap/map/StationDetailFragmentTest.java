/*
 * Each test opens a station page through openStation and checks the detail tab against the local
 * server. The tests cover the shown fields, favouriting while logged in and logged out, a stale
 * page whose flag must not flip when the server refuses, the price for the current time slot,
 * ground tags and payment, route planning through the navigation screens, an installed map app,
 * and the map page. Screens reached by a tap are found through the next started intent and often
 * started with start to follow the flow. Favourites of station 1006 persist on the server between
 * page opens, and each test that favourites it unfavourites it again.
 */
package com.obdavel.xianyidian.module.pilemap.map;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.settle;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.baidu.location.BDLocation;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.model.params.ElecPrices;
import com.obdavel.xianyidian.model.params.StationDetailModel.ElecTimePrice;
import com.obdavel.xianyidian.module.pilemap.activity.OpenMapActivity;
import com.obdavel.xianyidian.module.pilemap.navigation.BNGuideActivity;
import com.obdavel.xianyidian.module.pilemap.navigation.BNInitActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.LoginActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 详情 tab of a station: what the server sends, the favourite, the price, navigation and the map. */
@RunWith(RobolectricTestRunner.class)
public class StationDetailFragmentTest extends ScreenTest {

    @Before
    public void clicksOn() {
        clearClickDebounce();
    }

    @Test
    public void detailTabShowsTheStationFromTheServer() throws Exception {
        StationActivity a = openStation("1001");
        assertEquals("翠湖公园充电站", text(a, R.id.tv_pile_name));
        assertEquals("五华区翠湖南路12号地面停车场", text(a, R.id.tv_seat));
        assertEquals("云南电网", text(a, R.id.tv_operator));
        // Only the format is checked here, since the price depends on the time of day; the exact
        // value is checked in priceShownIsTheOneOfTheCurrentPeriod.
        assertTrue(text(a, R.id.tv_electrovalence_val).matches("\\d+\\.\\d\\d元/度"));
        assertEquals("免费停车", text(a, R.id.tv_park_price));
        assertEquals("95598", text(a, R.id.tv_call_phone));
    }

    @Test
    public void favouriteTogglesOnTheServerWhenLoggedIn() throws Exception {
        login("13800000000");
        StationActivity a = openStation("1006");
        assertEquals("收藏", text(a, R.id.tv_favorited));
        tap(a.findViewById(R.id.tv_favorited));
        assertTrue(waitFor(() -> "已收藏".equals(text(a, R.id.tv_favorited))));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A newly opened page loads the flag from the server, which proves the change was saved
        // there and not only on the first page.
        assertEquals("已收藏", text(openStation("1006"), R.id.tv_favorited));

        tap(a.findViewById(R.id.tv_favorited));
        assertTrue(waitFor(() -> "收藏".equals(text(a, R.id.tv_favorited))));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏", text(openStation("1006"), R.id.tv_favorited));
    }

    @Test
    public void favouriteLoggedOutLeadsToLogin() throws Exception {
        StationActivity a = openStation("1006");
        tap(a.findViewById(R.id.tv_favorited));
        // Logged out, the tap shows a login prompt instead of toggling the favourite.
        assertNotNull(shown(a, "请您先进行登录"));
        tap(shown(a, "我知道了"));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        settle();
        // After the prompt the flag must still read 收藏.
        assertEquals("收藏", text(a, R.id.tv_favorited));
    }

    @Test
    public void favouriteFlagChangesOnlyWhenTheServerAgrees() throws Exception {
        login("13800000000");
        // Both pages load while 1006 is unfavourited; once other favourites it, stale still shows
        // 收藏.
        StationActivity stale = openStation("1006");
        StationActivity other = openStation("1006");
        tap(other.findViewById(R.id.tv_favorited));
        assertTrue(waitFor(() -> "已收藏".equals(text(other, R.id.tv_favorited))));
        // 页面还以为没收藏：服务器回“已收藏过该站点”，标记不变
        tap(stale.findViewById(R.id.tv_favorited));
        // The text should not change, so there is nothing to wait for; settling twice gives the
        // request and its reply time to be handled before the unchanged flag is checked.
        settle();
        settle();
        assertEquals("收藏", text(stale, R.id.tv_favorited));
        // Unfavouriting here leaves the server as the other tests expect it.
        tap(other.findViewById(R.id.tv_favorited));
        assertTrue(waitFor(() -> "收藏".equals(text(other, R.id.tv_favorited))));
    }

    @Test
    public void priceShownIsTheOneOfTheCurrentPeriod() throws Exception {
        StationActivity a = openStation("1001");
        String shown = text(a, R.id.tv_electrovalence_val);
        tap(a.findViewById(R.id.tv_electrovalence_detail));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ElecPriceDetailActivity.class.getName(), detail.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ElecPrices> prices = (List<ElecPrices>) detail.getSerializableExtra("list");
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        // The slots are compared against the wall-clock time in Asia/Shanghai, so the test does
        // not depend on the machine's time zone.
        hm.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String now = hm.format(new Date());
        String current = null;
        // Only the first ElecPrices entry's slots are scanned; if more than one matches, the last
        // match wins.
        for (ElecTimePrice p : prices.get(0).items) {
            String[] se = p.parttime.split("-");
            // The comparison is on strings, which works for zero-padded HH:mm. For example, at
            // 09:30 the slot 08:00-12:00 matches, because "09:30" >= "08:00" and "09:30" <
            // "12:00". The start of a slot is included and its end is not.
            if (now.compareTo(se[0]) >= 0 && now.compareTo(se[1]) < 0) {
                current = p.elect_money;
            }
        }
        assertEquals(current + "元/度", shown);

        Activity page = start(ElecPriceDetailActivity.class, detail);
        assertEquals("时段", text(page, R.id.tv_time_interval));
        // The detail page lists one row per ElecPrices entry.
        assertEquals(prices.size(), ((android.widget.ListView) page.findViewById(R.id.lv_time_prices)).getAdapter().getCount());
    }

    @Test
    public void detailFollowsTheStationsGroundAndPayment() throws Exception {
        StationActivity both = openStation("1004");
        // Station 1004 is both above ground and underground and gets its payment text from the
        // server; station 1005 is above ground only.
        assertEquals(java.util.Arrays.asList("地上", "地下"), tags(both));
        assertEquals("APP扫码支付", text(both, R.id.tv_payment_val));
        // 不联网的站：只显示站点自己的支付方式
        StationActivity offline = openStation("1005");
        assertEquals(java.util.Arrays.asList("地上"), tags(offline));
        assertEquals("公交充电卡；现金", text(offline, R.id.tv_payment_val));
    }

    /**
     * Looks for the tag flow inside the scroll view. collect then walks it depth first and
     * gathers, in layout order, the text of every view whose id is tv_tag; the children of a tag
     * view are not searched.
     */
    private static List<String> tags(Activity a) {
        ViewGroup flow = a.findViewById(R.id.scrollview).findViewById(R.id.layout_tagflow);
        List<String> l = new ArrayList<>();
        collect(flow, l);
        return l;
    }

    private static void collect(View v, List<String> out) {
        if (v.getId() == R.id.tv_tag) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void navigationPlansARouteAndOpensTheGuide() throws Exception {
        // Phone-state and location permissions are granted so the navigation flow can go ahead
        // without permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StationActivity a = openStation("1001");
        tap(a.findViewById(R.id.tv_navigation));
        tap(shown(a, "默认导航"));
        Intent plan = shadowOf(a).getNextStartedActivity();
        assertEquals(BNInitActivity.class.getName(), plan.getComponent().getClassName());
        BDLocation end = plan.getParcelableExtra("eLocation");
        // The end point is checked to within 0.01 degrees of station 1001's coordinates.
        assertEquals(25.0489, end.getLatitude(), 0.01);
        assertEquals(102.7045, end.getLongitude(), 0.01);

        Activity init = start(BNInitActivity.class, plan);
        // BNInitActivity finishes itself once its planning is done; after that, its next started
        // intent should open the guide.
        assertTrue(waitFor(init::isFinishing));
        Intent guide = shadowOf(init).getNextStartedActivity();
        assertEquals(BNGuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity g = start(BNGuideActivity.class, guide);
        assertEquals("正在导航，起点：起始位置", text(g, R.id.tv_guide_info));
    }

    @Test
    public void anInstalledMapAppIsOfferedAndOpensOnTheStation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering a package of this name with the shadow package manager is what makes the
        // extra map app appear among the navigation choices.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        StationActivity a = openStation("1001");
        tap(a.findViewById(R.id.tv_navigation));
        tap(shown(a, "高德地图"));
        Intent navi = shadowOf(a).getNextStartedActivity();
        // The data string is also the failure message, so a wrong URI shows up in the test report.
        assertTrue(navi.getDataString(), navi.getDataString().startsWith("androidamap://navi?"));
    }

    @Test
    public void openMapShowsTheStationAndOffersNavigation() throws Exception {
        StationActivity a = openStation("1001");
        tap(a.findViewById(R.id.ll_open_map));
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(OpenMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("翠湖公园充电站", map.getStringExtra("title"));
        Activity m = start(OpenMapActivity.class, map);
        com.baidu.mapapi.map.MapView mv = m.findViewById(R.id.bmapview);
        // The map must be centred on the station's latitude to within 1e-6.
        assertEquals(25.0489, mv.getMap().getMapStatus().target.latitude, 1e-6);
        tap(m.findViewById(R.id.rl_navigation));
        // The map page's navigation button offers the same choices as the station page.
        assertNotNull(shown(m, "默认导航"));
    }
}
