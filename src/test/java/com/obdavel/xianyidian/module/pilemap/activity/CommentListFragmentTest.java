/*
 * Opens station 1001 through the shared station helper, switches to the comments tab, and waits
 * until a known comment appears. It then settles so that later page loads can finish, and checks
 * that the list holds exactly two comments with no repeats. Finally it posts a CommentsEvent on
 * the default EventBus, as happens after a comment is published, and expects the same list again.
 * That shows a refresh reloads from the first page instead of appending to the old rows.
 */
package com.obdavel.xianyidian.module.pilemap.activity;

import static com.obdavel.xianyidian.ScreenSupport.clearClickDebounce;
import static com.obdavel.xianyidian.ScreenSupport.settle;
import static com.obdavel.xianyidian.ScreenSupport.tap;
import static com.obdavel.xianyidian.ScreenSupport.waitFor;
import static com.obdavel.xianyidian.module.pilemap.map.StationKit.openStation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.ScreenTest;
import com.obdavel.xianyidian.model.event.CommentsEvent;
import com.obdavel.xianyidian.model.params.CommentListModel.CommentInfo;
import com.obdavel.xianyidian.module.pilemap.map.StationActivity;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 评论 tab: the station's comments, page by page until a page comes back empty. */
@RunWith(RobolectricTestRunner.class)
public class CommentListFragmentTest extends ScreenTest {

    @Before
    public void clicksOn() {
        clearClickDebounce();
    }

    @Test
    public void commentsTabPagesThroughTheStationsCommentsOnce() throws Exception {
        StationActivity a = openStation("1001");
        // 评论条目里也有 tv_comments：点标题栏里的那个
        tap(a.findViewById(R.id.rl_title).findViewById(R.id.tv_comments));
        ListView list = a.findViewById(R.id.comment_list);
        assertTrue(waitFor(() -> comments(list).contains("快充很稳定，半小时就到80%。")));
        // Waiting only proves the first page arrived; settling lets any further pages, and the
        // empty one that ends paging, be handled before the list is counted.
        settle();
        List<String> shown = comments(list);
        assertEquals(2, shown.size());
        assertTrue(shown.contains("车位多，晚上也有人值守。"));
        // If a page were appended twice the list would hold repeats, and the set built from it
        // would be smaller than the list.
        assertEquals(shown.size(), new HashSet<>(shown).size());

        // 发表评论后的刷新：从第一页重新加载，不接在旧列表后面
        EventBus.getDefault().post(new CommentsEvent("1001", true));
        settle();
        assertEquals(shown, comments(list));
    }

    private static List<String> comments(ListView list) {
        List<String> l = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The adapter can hold items that are not CommentInfo; those are skipped, so only
            // comment rows are counted.
            if (adapter.getItem(i) instanceof CommentInfo) {
                l.add(((CommentInfo) adapter.getItem(i)).comment);
            }
        }
        return l;
    }
}
