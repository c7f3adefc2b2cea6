/*
 * Drives the task helper screen against the test backend. One user with one paid task logs in, and
 * the screen's list is polled until that task's row appears. The row must show the title and hide
 * its status. Tapping the row must start the detail screen with that task's id, and the title
 * bar's right-hand text must start the publish screen.
 */
package com.evlera.nl.taskfranchise;

import android.view.View;
import android.widget.ListView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.server.Store;
import com.evlera.nl.task.TaskDetailsActivity;
import com.evlera.nl.task.TaskHelperActivity;
import com.evlera.nl.task.TaskPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.started;
import static com.evlera.nl.TestSupport.text;
import static org.junit.Assert.assertEquals;

/** The task helper (Mine›任务助手): my tasks, open one, publish. */
@RunWith(AppTestRunner.class)
public class TaskHelperTest extends BackendTestBase {

    /**
     * Returns the first list child that holds a title view, which skips children without one, such
     * as the pull header. It gives null while no such row has been laid out, and the wait below
     * polls for that.
     */
    private static View taskRow(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.title) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void myTasksOpenDetailAndPublish() {
        Store.Row me = TaskData.user("助手", 100);
        final int taskId = TaskData.paidTask(me, "修电脑", "010", "110105");
        TaskData.login(me);
        TaskHelperActivity helper = Robolectric.buildActivity(TaskHelperActivity.class).setup().get();
        assertEquals("任务助手", text(helper, R.id.components_title_titlefragment_textview_title));
        final ListView list = TestSupport.first(helper.getWindow().getDecorView(), ListView.class, l -> true);
        // the list's pull header is a child too: wait for the task row itself
        TestSupport.waitFor(() -> taskRow(list) != null);
        View row = taskRow(list);
        assertEquals("修电脑", text(row, R.id.title));
        // the publisher sees the status of a task nobody took yet as nothing
        assertEquals(View.GONE, row.findViewById(R.id.status).getVisibility());

        // performItemClick needs the row's adapter position and item id, not its child index,
        // because a header child can come before the row.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        assertEquals(taskId, started(helper, TaskDetailsActivity.class).getIntExtra("taskId", -1));

        click(helper, R.id.components_title_titlefragment_textview_righttext); // 发布
        started(helper, TaskPublishActivity.class);
    }
}
