/*
 * Checks how the two charge-record screens render a bill's server timestamp and charge duration.
 * Each test runs with the default time zone pinned to Asia/Shanghai, and the previous zone is
 * restored afterwards, so the expected clock strings hold on any machine. One BillInfo goes first
 * to RecordPayDetailActivity and then, with a shorter duration, to RecordDetailActivity. value()
 * finds a labelled row in each screen's list.
 */
package com.obdavel.xianyidian.common.utils;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.RecordListModel;
import com.obdavel.xianyidian.module.mine.activity.RecordDetailActivity;
import com.obdavel.xianyidian.module.mine.activity.RecordPayDetailActivity;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Bill times as the charge-record screens show them (server times are seconds).
 */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    /**
     * The default zone in force before the test; restore() puts it back so later tests in the same
     * JVM are not left on China time.
     */
    private TimeZone zone;

    @BeforeClass
    public static void startServer() {
        server.ApiServer.startLocal(); // before the app reads its server address
    }

    @Before
    public void chinaTime() {
        zone = TimeZone.getDefault();
        // bill.date counts seconds since the epoch, so the rendered hour depends on the default
        // zone; fixing the zone keeps the expectations stable.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void recordScreensShowTheBillTimes() {
        RecordListModel.BillInfo bill = new RecordListModel.BillInfo();
        bill.title = "滇池路充电站";
        bill.money = "12.50";
        bill.electory = "20";
        bill.date = 1552019400; // 2019-03-08 12:30 in China
        // 3725 seconds is 3600 + 120 + 5, hence the expected 1小时2分钟5秒.
        bill.cost_time = 3725;
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), RecordPayDetailActivity.class).putExtra("BillInfo", bill);
        RecordPayDetailActivity a = Robolectric.buildActivity(RecordPayDetailActivity.class, pay).setup().get();
        assertEquals("2019年03月08日 12:30", ((TextView) a.findViewById(R.id.pay_detail_create_time)).getText().toString());
        assertEquals("1小时2分钟5秒", value(a.findViewById(R.id.pay_detail_cost_information), "充电耗时", R.id.item_name, R.id.item_value));

        // 125 seconds is 2 minutes and 5 seconds with no whole hour, and the expected text below
        // has no hour part.
        bill.cost_time = 125;
        // The detail screen reads the same bill under the extra key "record" rather than
        // "BillInfo".
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("record", bill);
        RecordDetailActivity d = Robolectric.buildActivity(RecordDetailActivity.class, detail).setup().get();
        ListView rows = d.findViewById(R.id.detail_list_view);
        assertEquals("2分钟5秒", value(rows, "充电耗时", R.id.key_text_view, R.id.value_text_view));
        // Same instant as the pay screen's header, but this list writes it with dashes instead of
        // the 年月日 form.
        assertEquals("2019-03-08 12:30", value(rows, "时间", R.id.key_text_view, R.id.value_text_view));
    }

    /** The shown value of the list row whose key reads {@code key}. */
    static String value(ListView list, String key, int keyId, int valueId) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Building each row with getView(i, null, list) yields views bound by the adapter even
            // when the ListView has not laid them out; rows lacking a keyId view are skipped, the
            // first match wins, and no match fails with an AssertionError naming the key.
            View row = adapter.getView(i, null, list);
            TextView k = row.findViewById(keyId);
            if (k != null && key.equals(k.getText().toString())) {
                return ((TextView) row.findViewById(valueId)).getText().toString();
            }
        }
        throw new AssertionError("no row " + key);
    }
}
