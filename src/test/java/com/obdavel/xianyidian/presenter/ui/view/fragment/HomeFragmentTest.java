/*
 * Checks Home as reached through the splash on a later start: home() runs SplashActivity, takes
 * the intent it starts and builds MainActivity from it. One test scrolls Home to its last row,
 * pushes the news strip to its end and drags it left to reach PolicyActivity; the other logs in,
 * checks Mine, then taps the third banner page and checks the coupon URL. drag() and shown() are
 * the touch and page-finding helpers these tests share.
 */
package com.obdavel.xianyidian.presenter.ui.view.fragment;

import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.opened;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.textViews;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import com.obdavel.common.widget.banner.Banner;
import com.obdavel.xianyidian.AppLauncher;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.common.utils.AppUtils;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.persistent.PreferencesUtil;
import com.obdavel.xianyidian.presenter.ui.view.activity.MainActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.PolicyActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.SplashActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.VouchersBrowserActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home after a start: the news row dragged to the full news list, the voucher banner (and the vouchers entry of Mine). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ScreenTest {

    /** A later start: the splash caches banners and news (and the user's data when logged in), then opens Home. */
    private static MainActivity home() throws Exception {
        // Written before the splash is built, so the value is already stored from the splash's
        // first lifecycle call.
        PreferencesUtil.get().put("guide_available", AppUtils.getAppVersionCode(RuntimeEnvironment.getApplication()));
        AppLauncher.bindServices(RuntimeEnvironment.getApplication());
        Activity splash = opened(Robolectric.buildActivity(SplashActivity.class)).setup().get();
        // peek leaves the intent queued, so getNextStartedActivity on the next line still returns
        // it.
        assertTrue(waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        return opened(Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())).setup().get();
    }

    /**
     * Sends one finger drag: DOWN at three quarters of the width and half the height, ten MOVEs 10
     * ms apart, each dx/10 further, then UP at x + dx after 110 ms. For a 400 px wide view and dx
     * -300 the finger goes from x 300 through 270, 240 and so on to 0.
     */
    private static void drag(View view, float dx) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() * 0.75f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void draggingTheNewsRowOpensTheFullNewsList() throws Exception {
        MainActivity main = home();
        RecyclerView home = main.findViewById(R.id.recycler);
        // the news row is the last of Home
        assertTrue(waitFor(() -> {
            // Scrolling is redone on every check, since the row can only be found once the
            // recycler has bound the last position.
            home.scrollToPosition(home.getAdapter().getItemCount() - 1);
            return main.findViewById(R.id.drag_container) != null;
        }));
        View row = main.findViewById(R.id.drag_container);
        RecyclerView news = row.findViewById(R.id.view_news_recycler);
        assertTrue(waitFor(() -> news.getAdapter().getItemCount() > 0));
        news.scrollToPosition(news.getAdapter().getItemCount() - 1);
        // The strip must be at its right end, so the leftward drag cannot be taken up by scrolling
        // the news items.
        assertTrue(waitFor(() -> !news.canScrollHorizontally(1)));

        // A negative dx drags right to left.
        drag(row, -300);
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), list.getComponent().getClassName());
        Activity policy = opened(Robolectric.buildActivity(PolicyActivity.class, list)).setup().get();
        // industry news first (server type 2), then policy (type 1)
        assertTrue(waitFor(() -> !textViews(policy.getWindow().getDecorView(), "大功率超充站在昆明投运").isEmpty()));
    }

    @Test
    public void theVoucherBannerOpensTheUsersCouponPage() throws Exception {
        login("13800000000");
        MainActivity main = home();
        // the server's user data shows vouchers (coupon_show 1) instead of points on Mine
        tap(main.findViewById(R.id.tab_mine));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_vouchers).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_my_integral).getVisibility());
        tap(main.findViewById(R.id.tab_home));

        // the third type-4 banner is the voucher one
        ViewPager pager = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(waitFor(() -> pager.getAdapter().getCount() == 3));
        // Jumping without smooth scrolling puts page 2 in place at once, so shown() can find it by
        // its left edge.
        pager.setCurrentItem(2, false);
        assertTrue(waitFor(() -> shown(pager) != null));
        tap(shown(pager));
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent coupons = shadowOf(main).getNextStartedActivity();
        assertEquals(VouchersBrowserActivity.class.getName(), coupons.getComponent().getClassName());
        String url = coupons.getStringExtra("browser_url");
        // The URL is the failure message; the id must sit mid-query, after '?' and before '&', and
        // the token must be the one in UserCache after login.
        assertTrue(url, url.contains("?uid=1&") && url.contains("&token=" + UserCache.getInstance().getUser().authinfo.token));
    }

    /** The banner page in view. */
    private static View shown(ViewPager pager) {
        // Picks the laid-out child whose left edge equals the pager's scroll offset, i.e. the
        // current page; ViewPager also keeps neighbouring pages as children, so both width and
        // position are checked. Null until a page matches, so callers wait on it before tapping.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        return null;
    }
}
