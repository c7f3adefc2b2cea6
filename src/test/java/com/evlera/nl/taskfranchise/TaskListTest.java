package com.evlera.nl.taskfranchise;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.NewP2PMessageActivity;
import com.evlera.nl.server.Store;
import com.evlera.nl.task.TaskDetailsActivity;
import com.evlera.nl.task.TaskListFragmet;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.started;
import static com.evlera.nl.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browse tasks by city (the task tabs of the 发现 page) and chat with the publisher. */
@RunWith(AppTestRunner.class)
public class TaskListTest extends BackendTestBase {

    private static TaskListFragmet tab(int type) {
        // as SheQuanFragment makes its three task tabs
        TaskListFragmet fragment = new TaskListFragmet();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Test
    public void cityTasksThenDetailAndChat() {
        Store.Row owner = TaskData.user("发单人", 100);
        TaskData.paidTask(owner, "搬家帮手", "010", "110105");
        TaskData.paidTask(owner, "外地任务", "020", "440106");
        Store.Row me = TaskData.user("浏览者", 0);
        TaskData.login(me);

        final TaskListFragmet city = tab(0);
        TestSupport.Host host = TestSupport.host(city);
        LocationFix.deliver(39.99, 116.47, "010", "110105", "北京市朝阳区望京");
        final RecyclerView list = (RecyclerView) city.getView().findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("搬家帮手", text(row, R.id.productTitle));
        assertEquals("10.0元/次", text(row, R.id.producePrice));

        // a row opens the task's detail
        row.performClick();
        final TaskDetailsActivity detail = next(host, TaskDetailsActivity.class);
        TestSupport.waitFor(() -> "搬家帮手".equals(text(detail, R.id.title)));
        assertEquals("酬金：￥10.0", text(detail, R.id.price));
        assertEquals("接取", text(detail, R.id.dealWith));

        // 嘟聊 opens the chat with the publisher
        click(detail, R.id.chat);
        assertEquals(owner.str("id"), started(detail, NewP2PMessageActivity.class).getStringExtra("account"));
    }

    @Test
    public void myTasksTabListsMineAndOpensTheChat() {
        Store.Row owner = TaskData.user("我自己", 100);
        TaskData.paidTask(owner, "我的任务一", "021", "310101"); // another city: the backend is shared by both tests
        TaskData.login(owner);
        TaskListFragmet mine = tab(2);
        TestSupport.host(mine);
        // the tab loads once the device's fix arrives (any tab; the mine tab does not send it)
        LocationFix.deliver(31.23, 121.47, "021", "310101", "上海市黄浦区");
        final RecyclerView list = (RecyclerView) mine.getView().findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        assertEquals("我的任务一", text(list.getChildAt(0), R.id.productTitle));
        // the row's 嘟聊 button opens the chat
        list.getChildAt(0).findViewById(R.id.du).performClick();
        assertTrue(org.robolectric.Shadows.shadowOf(mine.getActivity()).getNextStartedActivity().getComponent()
                .getClassName().endsWith("NewP2PMessageActivity"));
    }
}
