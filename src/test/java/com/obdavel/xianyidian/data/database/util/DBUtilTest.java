/*
 * Round-trips a station list through DBUtil's key-value cache. The list is first fetched from the
 * local API server with StationListLoader and a Probe, then saved, read back and compared field by
 * field. Saving again under the same key must replace the stored row, and a key never saved must
 * read as null.
 */
package com.obdavel.xianyidian.data.database.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obdavel.xianyidian.data.database.DBHelper;
import com.obdavel.xianyidian.data.database.model.DBCache;
import com.obdavel.xianyidian.data.network.Probe;
import com.obdavel.xianyidian.data.network.loader.StationListLoader;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.model.params.StationListModel;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DBUtilTest {
    /**
     * Key under which the full station list is cached; the test overwrites whatever is stored
     * there.
     */
    private static final String KEY = "K_CACHE_KEY_STATIONALL";

    @BeforeClass
    public static void startServer() {
        ApiServer.startLocal();
    }

    @Test
    public void stationListFromServerSurvivesCacheAndKeyKeepsOneRow() throws Exception {
        StationListLoader loader = new StationListLoader();
        loader.setRequestParams(0);
        Probe<StationListModel> p = new Probe<>();
        loader.load(p);
        StationListModel got = p.await().obj;
        // The error message serves as the assertion message, so a failed load shows the server's
        // reason.
        assertTrue(p.errMsg, p.ended);
        // More than one station makes the per-index comparison below also check that order
        // survives the cache.
        assertTrue(got.site_lists.size() > 1);

        DBUtil.saveCache(KEY, got);
        StationListModel back = (StationListModel) DBUtil.getCache(KEY);
        assertEquals(got.version, back.version);
        assertEquals(got.site_lists.size(), back.site_lists.size());
        for (int i = 0; i < got.site_lists.size(); i++) {
            StationDetailModel a = got.site_lists.get(i), b = back.site_lists.get(i);
            assertEquals(a.station_id, b.station_id);
            assertEquals(a.title, b.title);
            // Delta 0: the latitude must come back exactly as it was saved.
            assertEquals(a.geo.latitude, b.geo.latitude, 0);
        }

        // 同一key再存：替换原行
        StationListModel newer = new StationListModel();
        // One above the stored version, so the read-back can tell which save it is seeing.
        newer.version = got.version + 1;
        newer.site_lists = new ArrayList<>();
        DBUtil.saveCache(KEY, newer);
        back = (StationListModel) DBUtil.getCache(KEY);
        assertEquals(newer.version, back.version);
        assertTrue(back.site_lists.isEmpty());
        // Counts rows for the key directly through the DAO; exactly one row shows that the second
        // save replaced the first instead of adding to it.
        assertEquals(1, DBHelper.getHelper().getDao(DBCache.class).queryForEq("key", KEY).size());
        // A key that was never saved yields null, not an empty model.
        assertNull(DBUtil.getCache("K_CACHE_KEY_NONE"));
    }
}
