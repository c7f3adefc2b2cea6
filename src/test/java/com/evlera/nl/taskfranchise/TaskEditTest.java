/*
 * Opens the task edit form and the progress page directly, with intents built as the detail screen
 * would build them. The helper info posts queryTaskInfo for a task and viewer and parses the reply
 * with Gson into the same bean the detail passes on. The isCanEdit extra decides whether the form
 * can switch into editing, where saving writes the new title to the store and returns an OK
 * result. The progress page is checked only for what it shows after its asynchronous load.
 */
package com.evlera.nl.taskfranchise;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.server.Store;
import com.evlera.nl.task.TaskBean;
import com.evlera.nl.task.TaskEditActivity;
import com.evlera.nl.task.TaskProcessActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.text;
import static com.evlera.nl.TestSupport.toast;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens opened from the task detail: the edit form of my task, and the progress page. */
@RunWith(AppTestRunner.class)
public class TaskEditTest extends BackendTestBase {

    /** The task as sc/queryTaskInfo gives it to the detail screen. */
    private static TaskBean.ResultBean info(int taskId, Store.Row viewer) {
        // Passing the viewer's id yields the reply that viewer's detail screen would receive.
        String reply = TestSupport.post(TaskData.SC_USER_SERVICE + "queryTaskInfo", "{\"taskId\":" + taskId + ",\"userId\":" + viewer.str("id") + "}");
        // Takes the first entry of result. A reply with an empty result list would throw here.
        return new Gson().fromJson(reply, TaskBean.class).getResult().get(0);
    }

    @Test
    public void editFormOfMyTask() {
        Store.Row owner = TaskData.user("表单", 100);
        final int taskId = TaskData.paidTask(owner, "原标题", "010", "110105");
        TaskData.login(owner);
        // as TaskDetailsActivity.clickDealWith opens it for the publisher (type 1 = may edit)
        Intent intent = new Intent().putExtra("isCanEdit", 1).putExtra("resultBean", info(taskId, owner));
        TaskEditActivity edit = Robolectric.buildActivity(TaskEditActivity.class, intent).setup().get();
        assertEquals("原标题", text(edit, R.id.taskEdit_title));
        // With isCanEdit 1 the right button offers editing, but the fields stay disabled until it
        // is tapped.
        assertEquals("编辑", text(edit, R.id.components_title_titlefragment_textview_righttext));
        assertFalse(edit.findViewById(R.id.taskEdit_title).isEnabled());
        click(edit, R.id.components_title_titlefragment_textview_righttext);
        // Once editing starts, the edit button hides so the form cannot be switched again.
        assertEquals(View.GONE, edit.findViewById(R.id.components_title_titlefragment_textview_righttext).getVisibility());
        type(edit, R.id.taskEdit_title, "");
        // An empty title is rejected with a toast, so no save reaches the store.
        click(edit, R.id.taskEdit_save);
        assertEquals("请输入任务标题", toast());
        type(edit, R.id.taskEdit_title, "改过的标题");
        click(edit, R.id.taskEdit_save);
        // The second save goes through. The store row is polled because saving is asynchronous.
        TestSupport.waitFor(() -> "改过的标题".equals(TestSupport.store().table("task").get(taskId).str("title")));
        TestSupport.waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(shadowOf(edit).getResultIntent().getBooleanExtra("isEdit", false));
    }

    @Test
    public void takerSeesTheFormReadOnly() {
        Store.Row owner = TaskData.user("只读", 100);
        int taskId = TaskData.paidTask(owner, "只看", "010", "110105");
        Store.Row me = TaskData.user("看的人", 0);
        TaskData.login(me);
        // isCanEdit 0 gives the read-only form: the edit button and the save button are both
        // hidden.
        Intent intent = new Intent().putExtra("isCanEdit", 0).putExtra("resultBean", info(taskId, me));
        TaskEditActivity edit = Robolectric.buildActivity(TaskEditActivity.class, intent).setup().get();
        assertEquals("只看", text(edit, R.id.taskEdit_title));
        assertEquals(View.GONE, edit.findViewById(R.id.components_title_titlefragment_textview_righttext).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.taskEdit_save).getVisibility());
    }

    @Test
    public void progressPageShowsTheTask() {
        Store.Row owner = TaskData.user("进度", 100);
        final int taskId = TaskData.paidTask(owner, "进度任务", "010", "110105");
        TaskData.login(owner);
        final TaskProcessActivity process = Robolectric.buildActivity(TaskProcessActivity.class,
                new Intent().putExtra("taskId", taskId)).setup().get();
        // The progress page fills asynchronously, so the title is awaited before the other fields
        // are read.
        TestSupport.waitFor(() -> "进度任务".equals(text(process, R.id.title)));
        // paidTask publishes with price 10.0, which the page shows as 10.0 after the reward label
        // and currency sign.
        assertEquals("酬金：￥10.0", text(process, R.id.price));
        // The content is the prefix 内容 followed by the title, as paidTask sends it.
        assertEquals("内容进度任务", text(process, R.id.content));
    }
}
