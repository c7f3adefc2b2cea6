/*
 * Covers the community activity flow on DoingActivity: publishing through PublishActivity, finding
 * the row on the 我的活动 page (MyDoingNewFragment), deleting it from a long-press menu, paging that
 * list, and the form's required fields. Location is written into CommunitySupport.keeper() before
 * any screen opens. A return to DoingActivity is simulated by driving the ActivityController
 * through pause, stop, restart, start and resume, and the tests expect the page to reload after
 * it.
 */
package com.evlera.nl.community;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.DoingActivity;
import com.evlera.nl.activity.PublishActivity;
import com.evlera.nl.fragment.MyDoingNewFragment;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.text;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Publish a community activity (召集活动›发布), see it under 我的活动 and delete it there; the form's rule. */
@RunWith(AppTestRunner.class)
public class ActivityPublishTest extends BackendTestBase {

    /**
     * Searches the fragments DoingActivity has attached for the 我的活动 page, and fails the test
     * instead of returning null when none is there.
     */
    private static MyDoingNewFragment mine(DoingActivity doing) {
        for (Fragment f : doing.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyDoingNewFragment) {
                return (MyDoingNewFragment) f;
            }
        }
        throw new AssertionError("no 我的活动 page");
    }

    @Test
    public void publishAnActivityThenDeleteItFromMyActivities() {
        final Store.Row me = CommunitySupport.user("发起活动");
        CommunitySupport.login(me);
        // The location is set before any screen opens, so the publish form and the list both have
        // it.
        CommunitySupport.keeper().put("lat", "39.9");
        CommunitySupport.keeper().put("lng", "116.4");

        ActivityController<DoingActivity> controller = Robolectric.buildActivity(DoingActivity.class).setup();
        DoingActivity doing = controller.get();
        click(doing, R.id.title_right); // 发布
        final PublishActivity publish = next(doing, PublishActivity.class);
        assertEquals("发布活动", text(publish, R.id.text_title));
        type(publish, R.id.et_title, "小区跳蚤市场");
        type(publish, R.id.et_content, "带上闲置物品");
        type(publish, R.id.et_start_time, "2026-12-26 09:00");
        type(publish, R.id.et_end_time, "2026-12-26 12:00");
        type(publish, R.id.et_people, "30");
        click(publish, R.id.title_right);
        // The publish screen finishing marks a stored activity, which is then found by the
        // publisher's id.
        TestSupport.waitFor(publish::isFinishing);
        final Store.Row published = TestSupport.store().table("activity").find("userId", me.get("id"));
        assertEquals("小区跳蚤市场", published.str("title"));

        // back on 召集活动 the 我的活动 page reloads and lists it
        controller.pause().stop().restart().start().resume();
        final RecyclerView list = (RecyclerView) mine(doing).getView().findViewById(R.id.swipe_target);
        // The adapter is null until the page first loads, so both conditions are polled together.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View item = CommunitySupport.row(list, 0, 800);
        assertEquals("小区跳蚤市场", text(item, R.id.titles));

        // a long press offers 删除 and 编辑
        item.performLongClick();
        // The menu is read back as the latest ListPopupWindow recorded by Robolectric's shadow of
        // the application.
        android.widget.ListPopupWindow popup = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        assertNotNull("no menu", popup);
        ListView menu = popup.getListView();
        assertEquals("删除", menu.getAdapter().getItem(0));
        // Position 0 is 删除; both the store row and the list must then empty.
        menu.performItemClick(null, 0, 0); // 删除
        TestSupport.waitFor(() -> TestSupport.store().table("activity").get(published.get("id")) == null);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void myActivitiesAfterLoadingMoreThenComingBackHoldNoDoubles() {
        final Store.Row me = CommunitySupport.user("多页活动");
        CommunitySupport.login(me);
        CommunitySupport.keeper().put("lat", "39.9");
        CommunitySupport.keeper().put("lng", "116.4");
        // Twelve activities are posted directly, two more than the first page of 10.
        for (int i = 0; i < 12; i++) {
            TestSupport.post("http://www.service.example/nl_service/activityService/addActivity", "{\"userId\":" + me.get("id")
                    + ",\"title\":\"活动" + i + "\",\"content\":\"内容\",\"startTime\":\"2026-12-26 09:00\",\"endTime\":\"2026-12-26 12:00\",\"overallPeopleNumber\":30,\"lat\":\"39.9\",\"lng\":\"116.4\"}");
        }
        ActivityController<DoingActivity> controller = Robolectric.buildActivity(DoingActivity.class).setup();
        View page = mine(controller.get()).getView();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        CommunitySupport.row(list, 9, 4000);
        // pulling up at the list's end loads the second page
        View refresh = page.findViewById(R.id.refreshlayout);
        // A synthetic drag on the refresh layout: down at y 600, move to 300, up, i.e. a 300-pixel
        // pull upward at the list's end.
        long t = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 100, 300, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 100, 300, 0));
        // The second page adds the remaining 2, so 10 + 2 = 12.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);

        // back on 召集活动 the page reloads from its first page
        controller.pause().stop().restart().start().resume();
        // After coming back the count must leave 12 and settle on 10: the first page replaces the
        // list instead of being appended to it, so no item is listed twice.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() != 12);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void rule_anActivityNeedsEveryField() {
        CommunitySupport.login(CommunitySupport.user("缺时间"));
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        // Only the title and content are filled; the times and the people count stay empty.
        type(publish, R.id.et_title, "读书会");
        type(publish, R.id.et_content, "一起读书");
        click(publish, R.id.title_right);
        assertEquals("请填写完整的活动信息", TestSupport.toast());
        // settle gives any request time to run, so the absent row and the still-open screen show
        // that nothing was sent.
        TestSupport.settle(300);
        assertNull(TestSupport.store().table("activity").find("title", "读书会"));
        assertTrue(!publish.isFinishing());
    }
}
