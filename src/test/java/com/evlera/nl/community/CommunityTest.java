/*
 * Drives the community screens under Robolectric against the test backend, each test first
 * registering and logging in users through CommunitySupport. A test builds a fragment or activity,
 * checks what it shows, clicks through it, and then checks either the intent the click started or
 * the row the backend's store gained. The static helper started returns the launched Intent and
 * next returns the launched activity already built, so each of those checks depends on the click
 * just before it.
 */
package com.evlera.nl.community;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.DoingActivity;
import com.evlera.nl.activity.LuckDrawActivity;
import com.evlera.nl.activity.MyPrizeActivity;
import com.evlera.nl.activity.MySpaceActivity;
import com.evlera.nl.activity.NQActivity;
import com.evlera.nl.activity.ParticularsActivity;
import com.evlera.nl.bean.User;
import com.evlera.nl.fragment.SheQuanFragment;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.started;
import static com.evlera.nl.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community tab (发现), community activities, the lucky draw and my prizes. */
@RunWith(AppTestRunner.class)
public class CommunityTest extends BackendTestBase {

    @Test
    public void theCommunityTabShowsTilesTaskTabsAndOpensItsScreens() {
        Store.Row me = CommunitySupport.user("社区用户");
        CommunitySupport.login(me);

        // TestSupport.host attaches the fragment to a host so that getView on the next line
        // returns its inflated view; the host is kept because the tile clicks below start their
        // activities from it.
        SheQuanFragment tab = new SheQuanFragment();
        TestSupport.Host host = TestSupport.host(tab);
        View root = tab.getView();
        RecyclerView grid = (RecyclerView) root.findViewById(R.id.suggestRecyclerView);
        // The grid holds eight tiles, and the checks below use fixed positions: 2 must be 节点社群
        // (opens NQActivity) and 3 must open DoingActivity, so reordering the tiles breaks this
        // test.
        assertEquals(8, grid.getAdapter().getItemCount());
        // row lays the grid out 320 px wide and 800 px tall, repeating until position 2 is bound,
        // then its 节点社群 label is read.
        assertEquals("节点社群", text(CommunitySupport.row(grid, 2, 800), R.id.suggestTextView));
        TabLayout tabs = (TabLayout) root.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("全城", tabs.getTabAt(0).getText().toString());

        // 节点社群 opens the feed, 召集活动 the activities with my id
        CommunitySupport.row(grid, 2, 800).performClick();
        started(host, NQActivity.class);
        CommunitySupport.row(grid, 3, 800).performClick();
        Intent doing = started(host, DoingActivity.class);
        // The store keeps ids as a Number, so intValue makes it comparable with the int extra; 0
        // is the default if DoingActivity got no "id".
        assertEquals(((Number) me.get("id")).intValue(), doing.getIntExtra("id", 0));

        // the publish menu: 动态 opens my album
        click(root, R.id.buttons_show_hide_button_layout);
        // The toggle button must have revealed the publish menu before fadongtai can be clicked.
        assertEquals(View.VISIBLE, root.findViewById(R.id.fadongtai).getVisibility());
        click(root, R.id.fadongtai);
        Intent space = started(host, MySpaceActivity.class);
        // type 0 together with a toBean carrying my own nickname shows the album is opened on my
        // own space.
        assertEquals(0, space.getIntExtra("type", -1));
        assertEquals("社区用户", ((User.ResultBean) space.getSerializableExtra("toBean")).getNickName());
    }

    @Test
    public void browseAnActivityAndSignUp() {
        Store.Row host = CommunitySupport.user("发起人");
        // The activity is written straight into the store's "activity" table, hosted by another
        // user, so the list has exactly this row to show.
        final Store.Row activity = TestSupport.store().table("activity").insert(new Store.Row().set("userId", host.get("id"))
                .set("title", "周末爬山").set("content", "一起去香山").set("startTime", "2026-12-20 08:00:00")
                .set("endTime", "2026-12-20 18:00:00").set("lat", "39.99").set("lng", "116.19")
                .set("overallPeopleNumber", 10).set("imgPathUrl", "").set("address", "香山公园"));
        final Store.Row me = CommunitySupport.user("参加者");
        CommunitySupport.login(me);
        // The location is written through the same DataKeeper the app reads, before DoingActivity
        // is built, so it is there when the screen loads.
        CommunitySupport.keeper().put("lat", "39.9");
        CommunitySupport.keeper().put("lng", "116.4");

        DoingActivity doing = Robolectric.buildActivity(DoingActivity.class).setup().get();
        assertEquals("召集活动", text(doing, R.id.text_title));
        final RecyclerView list = (RecyclerView) doing.findViewById(R.id.swipe_target);
        // The list fills asynchronously; waitFor polls until an adapter is set and holds the one
        // activity.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = CommunitySupport.row(list, 0, 800);
        assertEquals("周末爬山", text(row, R.id.titles));
        row.performClick();
        shadowOf(getMainLooper()).idle();

        // next builds the ParticularsActivity that the row click started.
        final ParticularsActivity detail = next(doing, ParticularsActivity.class);
        TestSupport.waitFor(() -> "周末爬山".equals(text(detail, R.id.particulars_title)));
        click(detail, R.id.particulars_baoming);
        // Signing up is proven by an activityJoin row linking this activity's id to my user id.
        TestSupport.waitFor(() -> TestSupport.store().table("activityJoin").find("activityId", activity.get("id"), "userId", me.get("id")) != null);
    }

    @Test
    public void theLuckyDrawOpensMyPrizes() {
        CommunitySupport.login(CommunitySupport.user("抽奖者"));
        LuckDrawActivity luck = Robolectric.buildActivity(LuckDrawActivity.class).setup().get();
        click(luck, R.id.luck_tv_prize);
        MyPrizeActivity prizes = next(luck, MyPrizeActivity.class);
        shadowOf(getMainLooper()).idle();
        android.widget.ListView list = TestSupport.first(prizes.findViewById(R.id.my_prize_container), android.widget.ListView.class, l -> true);
        assertNotNull(list);
        // Header and footer rows are subtracted so that the 8 counts only prize entries.
        assertEquals(8, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(text(prizes, R.id.components_title_titlefragment_textview_title).contains("我的奖品"));
    }
}
