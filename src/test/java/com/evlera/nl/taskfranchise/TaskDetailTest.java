/*
 * Tests the task detail screen end to end against the backend's store. Each test makes users
 * through TaskData, whose counter gives every user a distinct phone number. It publishes and pays
 * a task, then logs in as the user whose point of view is being tested and opens the detail screen
 * by task id. Whoever logged in last is the acting user, so the order of login and screen building
 * matters. Results are checked both on screen and directly in the store's task and user tables.
 */
package com.evlera.nl.taskfranchise;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.server.Store;
import com.evlera.nl.task.TaskBean;
import com.evlera.nl.task.TaskDetailsActivity;
import com.evlera.nl.task.TaskEditActivity;
import com.evlera.nl.task.TaskProcessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.text;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Task detail: take a task and follow its progress; the publisher edits or deletes his task. */
@RunWith(AppTestRunner.class)
public class TaskDetailTest extends BackendTestBase {

    /**
     * Opens the detail screen for a task as the currently logged-in user.
     */
    private static TaskDetailsActivity detail(int taskId) {
        final TaskDetailsActivity d = Robolectric.buildActivity(TaskDetailsActivity.class,
                new Intent().putExtra("taskId", taskId)).setup().get();
        // The detail loads asynchronously. Until the title is filled, the other views would still
        // hold their empty defaults.
        TestSupport.waitFor(() -> !"".equals(text(d, R.id.title)));
        return d;
    }

    @Test
    public void takeTaskThenProgress() {
        Store.Row owner = TaskData.user("雇主", 100);
        final int taskId = TaskData.paidTask(owner, "遛狗", "010", "110105");
        // another user has it open as well
        TaskData.login(TaskData.user("晚到者", 0));
        // This screen is opened under the late user's login, before the taker logs in. That lets
        // it try the same take later.
        final TaskDetailsActivity late = detail(taskId);
        final Store.Row me = TaskData.user("接单人", 0);
        TaskData.login(me);
        TaskDetailsActivity d = detail(taskId);
        // For a user who did not publish the task, the action button offers to take it.
        assertEquals("接取", text(d, R.id.dealWith));
        // The contact line carries the publisher's phone number from the store row.
        assertEquals("雇主：" + owner.str("telNum"), text(d, R.id.contact));
        click(d, R.id.dealWith);
        // The take confirmation is a dialog inside a DialogFragment tagged task. Only its positive
        // button sends the take.
        AlertDialog confirm = (AlertDialog) ((DialogFragment) d.getSupportFragmentManager().findFragmentByTag("task")).getDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting on the store row proves the backend recorded this user's id as the taker, not
        // just that the UI changed.
        TestSupport.waitFor(() -> TestSupport.store().table("task").get(taskId).is("acceptUserId", me.get("id")));
        final TaskProcessActivity process = next(d, TaskProcessActivity.class);
        TestSupport.waitFor(() -> "遛狗".equals(text(process, R.id.title)));
        // taken, not started yet: the first step is current
        assertEquals("任务开始", text(process, R.id.sure));
        // The first step is shown but not clickable, because the task has not been started.
        assertFalse(process.findViewById(R.id.sure).isClickable());

        // a task is taken once: the other user's take is refused
        click(late, R.id.dealWith);
        ((AlertDialog) ((DialogFragment) late.getSupportFragmentManager().findFragmentByTag("task")).getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refused take closes the late screen, and the toast is checked only after that.
        TestSupport.waitFor(late::isFinishing);
        assertEquals("任务已被接取", TestSupport.toast());
        // The refusal must leave the first taker in place, not overwrite acceptUserId.
        assertTrue(TestSupport.store().table("task").get(taskId).is("acceptUserId", me.get("id")));
    }

    @Test
    public void theTakeQuestionClosesWhenTheScreenIsRebuilt() {
        final int taskId = TaskData.paidTask(TaskData.user("旋转雇主", 100), "浇花", "010", "110105");
        TaskData.login(TaskData.user("旋转接单", 0));
        ActivityController<TaskDetailsActivity> screen = Robolectric.buildActivity(TaskDetailsActivity.class,
                new Intent().putExtra("taskId", taskId)).setup();
        TestSupport.waitFor(() -> !"".equals(text(screen.get(), R.id.title)));
        click(screen.get(), R.id.dealWith);
        // the device turns: the question can't keep its answer, so it closes rather than stay blank
        screen.recreate();
        // Lets queued work on the rebuilt screen run before checking that the tagged fragment is
        // gone.
        TestSupport.settle(300);
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("task"));
    }

    @Test
    public void publisherEditsHisTask() {
        Store.Row owner = TaskData.user("改任务", 100);
        final int taskId = TaskData.paidTask(owner, "旧标题", "010", "110105");
        TaskData.login(owner);
        TaskDetailsActivity d = detail(taskId);
        // For the publisher, the same button leads to his own task instead of offering a take.
        assertEquals("查看我的任务", text(d, R.id.dealWith));
        click(d, R.id.dealWith);
        // The started intent is kept so the test can build the edit screen from it and later hand
        // the result back against the same intent.
        Intent open = TestSupport.started(d, TaskEditActivity.class);
        TaskEditActivity edit = Robolectric.buildActivity(TaskEditActivity.class, open).setup().get();
        assertEquals("详情", text(edit, R.id.components_title_titlefragment_textview_title));
        assertEquals("旧标题", text(edit, R.id.taskEdit_title));
        // Fields start disabled. Only the title's right button switches the form into editing.
        assertFalse(edit.findViewById(R.id.taskEdit_title).isEnabled());
        click(edit, R.id.components_title_titlefragment_textview_righttext); // 编辑
        assertTrue(edit.findViewById(R.id.taskEdit_title).isEnabled());
        type(edit, R.id.taskEdit_title, "新标题");
        click(edit, R.id.taskEdit_save);
        // The save is asynchronous, so the store's title is polled before checking that the screen
        // finished.
        TestSupport.waitFor(() -> "新标题".equals(TestSupport.store().table("task").get(taskId).str("title")));
        TestSupport.waitFor(edit::isFinishing);
        Intent result = shadowOf(edit).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(result.getBooleanExtra("isEdit", false));
        // The returned bean already holds the new title. The detail can take it from the result.
        assertEquals("新标题", ((TaskBean.ResultBean) result.getSerializableExtra("resultBean")).getTitle());
        // back on the detail, which shows the edited task
        shadowOf(d).receiveResult(open, shadowOf(edit).getResultCode(), result);
        // The title is asserted right away, with no waitFor, after the result is delivered.
        assertEquals("新标题", text(d, R.id.title));
    }

    @Test
    public void publisherDeletesHisTask() {
        Store.Row owner = TaskData.user("删任务", 100);
        final int taskId = TaskData.paidTask(owner, "不要了", "010", "110105");
        TaskData.login(owner);
        TaskDetailsActivity d = detail(taskId);
        click(d, R.id.dealWith);
        TaskEditActivity edit = next(d, TaskEditActivity.class);
        // The delete button stays hidden until the form is in edit mode.
        assertEquals(View.GONE, edit.findViewById(R.id.taskEdit_delete).getVisibility());
        click(edit, R.id.components_title_titlefragment_textview_righttext);
        click(edit, R.id.taskEdit_delete);
        // A null row means the backend removed the task itself, not just hid it.
        TestSupport.waitFor(() -> TestSupport.store().table("task").get(taskId) == null);
        TestSupport.waitFor(edit::isFinishing);
        assertTrue(shadowOf(edit).getResultIntent().getBooleanExtra("isdelete", false));
        // the paid reward goes back to the publisher
        assertEquals(100.0, TestSupport.store().table("user").get(owner.get("id")).num("balance"), 0.001);
    }
}
