/*
 * Collects a station from its page, then checks the favourites list. The new station comes first,
 * ahead of those the account had before. Tapping the first row opens that station by STATION_ID.
 * Deleting it through the row's icon and the 删除 confirmation removes it from the open list and
 * from a newly started list. titles reads station titles straight from the adapter.
 */
package com.obdavel.xianyidian.module.mine.activity;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.login;
import static com.obdavel.xianyidian.ScreenSupport.settle;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.model.params.CollectList.CollectStationInfo;
import com.obdavel.xianyidian.module.pilemap.map.StationActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的收藏: the stations collected from a station page, opening one, removing one. */
@RunWith(RobolectricTestRunner.class)
public class MyFavorActivityTest extends ScreenTest {

    @Before
    public void clicksOn() {
        clearClickDebounce();
    }

    @Test
    public void listsTheStationsCollectedAndRemovesOne() throws Exception {
        login("13800000000");
        StationActivity station = openStation("1006");
        tap(station.findViewById(R.id.tv_favorited));
        // The label switches to 已收藏 only after the collect request succeeds, so it is polled.
        assertTrue(waitFor(() -> "已收藏".equals(text(station, R.id.tv_favorited))));

        MyFavorActivity favor = start(MyFavorActivity.class, null);
        ListView list = favor.findViewById(R.id.listview);
        // Waits for the new station to appear, then checks the whole order exactly.
        assertTrue(waitFor(() -> titles(list).contains("北京路充电站")));
        // 新收藏的在前，之后是用户原有的收藏
        assertEquals(Arrays.asList("北京路充电站", "翠湖公园充电站", "世纪城充电站"), titles(list));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent open = shadowOf(favor).getNextStartedActivity();
        assertEquals(StationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1006", open.getStringExtra(StationActivity.STATION_ID));

        // The delete icon is tapped on a fresh row view for position 0, and the shown 删除 text
        // confirms it.
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.img_delete));
        tap(shown(favor, "删除"));
        assertTrue(waitFor(() -> !titles(list).contains("北京路充电站")));
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        // A new screen instance reloads the favourites, so the deletion must hold beyond the list
        // already open.
        ListView again = start(MyFavorActivity.class, null).findViewById(R.id.listview);
        assertTrue(waitFor(() -> !titles(again).isEmpty()));
        assertEquals(Arrays.asList("翠湖公园充电站", "世纪城充电站"), titles(again));
    }

    private static List<String> titles(ListView list) {
        List<String> l = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter yields an empty list, which keeps waitFor polling. Items other than
        // CollectStationInfo are skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof CollectStationInfo) {
                l.add(((CollectStationInfo) adapter.getItem(i)).title);
            }
        }
        return l;
    }
}
