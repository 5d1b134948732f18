/*
 * Exercises two behaviours shared by the HTTP loaders against the local API server: paging and
 * expired-token handling. The paging test loads through policyPage(), which calls setRequestParams
 * with the page number and the fixed values 2 and 1 and waits on a Probe. It compares the page
 * flag the listener receives with the pageflag param actually sent. The token test installs a user
 * with a stale token and counts onTokenExpired broadcasts, checking which paths broadcast, which
 * fail with code 100, and that checktoken both broadcasts and ends.
 */
package com.obdavel.xianyidian.data.network.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.Probe;
import com.obdavel.xianyidian.data.network.loader.CheckTokenLoader;
import com.obdavel.xianyidian.data.network.loader.PileIsChargingLoader;
import com.obdavel.xianyidian.data.network.loader.PolicyLegislationListLoader;
import com.obdavel.xianyidian.data.network.loader.Updateuserinfo;
import com.obdavel.xianyidian.data.network.loader.UserLogout;
import com.obdavel.xianyidian.data.network.loader.WalletLoader;
import com.obdavel.xianyidian.model.params.PolicyLegislationListModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.presenter.app.YdApplication;
import com.obdavel.xianyidian.sdk.braodcast.BroadcastHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BaseProtocolTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.startLocal();
    }

    private static Probe<PolicyLegislationListModel> policyPage(PolicyLegislationListLoader loader, int page) {
        Probe<PolicyLegislationListModel> p = new Probe<>();
        loader.setRequestParams(page, 2, 1);
        loader.load(p);
        return p.await();
    }

    @Test
    public void pagedLoaderDeliversServerPagesWithPageFlags() {
        PolicyLegislationListLoader loader = new PolicyLegislationListLoader();
        Probe<PolicyLegislationListModel> first = policyPage(loader, 1);
        assertTrue(first.ended);
        assertEquals(BaseProtocol.PAGE_FLAG_FIRST, first.flag);
        // The first page holds two items and the second page only one.
        assertEquals(2, first.obj.lists.size());
        // The listener receives PAGE_FLAG_FIRST while the request itself carried pageflag "0";
        // paramOf reads the value that was sent.
        assertEquals("0", paramOf(loader, "pageflag"));

        // A fresh loader fetches page 2, leaving the first loader's params on page 1 for the
        // getNext() step below.
        Probe<PolicyLegislationListModel> second = policyPage(new PolicyLegislationListLoader(), 2);
        assertEquals(1, second.obj.lists.size());
        // Page 2's item repeats neither title from page 1.
        assertNotEquals(first.obj.lists.get(0).title, second.obj.lists.get(0).title);
        assertNotEquals(first.obj.lists.get(1).title, second.obj.lists.get(0).title);

        // 翻页：pageflag为2；页里没有可作游标的条目，不发time/id
        Probe<PolicyLegislationListModel> next = new Probe<>();
        // getNext() takes no listener, so the new Probe is installed on the loader first.
        loader.setLoadListener(next);
        loader.getNext();
        next.await();
        assertEquals(BaseProtocol.PAGE_FLAG_DOWN, next.flag);
        assertEquals("2", paramOf(loader, "pageflag"));
        assertFalse(loader.getParams().has("time") || loader.getParams().has("id"));
    }

    /** The value of a param as RequestParams renders it ("k=v&..."). */
    private static String paramOf(HttpLoader<?> loader, String key) {
        // Splits the rendered params on "&" and matches the "key=" prefix, returning the raw text
        // after it; for "pageflag=2&page=1" and key pageflag this gives "2". Returns null when the
        // key is absent.
        for (String kv : loader.getParams().toString().split("&")) {
            if (kv.startsWith(key + "=")) return kv.substring(key.length() + 1);
        }
        return null;
    }

    /**
     * Raw types let a single loop drive loaders of different result types with untyped Probes.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void expiredTokenBroadcastsExceptOnFilteredPaths() {
        UserCache.getInstance().clear();
        User stale = new User();
        stale.user_id = "1";
        stale.authinfo = new User.Authinfo();
        stale.authinfo.token = "stale";
        UserCache.getInstance().setUser(stale);
        // One-element array so the anonymous listener can increment the count.
        final int[] expired = {0};
        BroadcastHelper helper = new BroadcastHelper(YdApplication.getAppContext());
        helper.addListener(new BroadcastHelper.BroadcastListener() {
            public void onLogin() {}
            public void onLogout() {}
            public void onTokenExpired() {
                expired[0]++;
            }
        });
        try {
            Probe wallet = new Probe();
            // With a stale token the wallet request broadcasts once and delivers nothing to its
            // listener: it neither ends nor fails.
            new WalletLoader().load(wallet);
            Probe.await(() -> expired[0] > 0);
            assertEquals(1, expired[0]);
            assertFalse(wallet.ended || wallet.failed);

            // Each of these three paths reports error code 100 to its listener and adds no
            // broadcast, as the unchanged count after the loop shows.
            for (HttpLoader l : new HttpLoader[] {new PileIsChargingLoader(), new Updateuserinfo(), new UserLogout()}) {
                Probe p = new Probe();
                l.load(p);
                p.await();
                assertEquals(l.getApiUrl(), 100, p.errCode);
            }
            assertEquals(1, expired[0]);

            // checktoken：发广播，并照常结束
            Probe check = new Probe();
            new CheckTokenLoader().load(check);
            check.await();
            // The broadcast can arrive after the listener has ended, so it is awaited separately.
            Probe.await(() -> expired[0] > 1);
            assertTrue(check.ended);
            assertEquals(2, expired[0]);
        } finally {
            // Unregisters the listener and clears the stale user even when an assertion fails, so
            // later tests start logged out.
            helper.release();
            UserCache.getInstance().clear();
        }
    }
}
