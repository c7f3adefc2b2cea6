/*
 * Runs the old task assistant's screens by starting them directly. One user publishes and pays for
 * a task, and a second user logs in and opens the list, which must show exactly that one row.
 * Tapping the row opens the detail screen, and the title's right button opens the compose screen.
 * The compose screen refuses empty content with a toast. With content filled in, it starts the
 * second step for a result and passes the typed content along.
 */
package com.evlera.nl.taskfranchise;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.RwzsActivity;
import com.evlera.nl.activity.RwzsDatileActivity;
import com.evlera.nl.activity.SendRwzsActivity;
import com.evlera.nl.activity.SendRwzsTwoActivity;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.text;
import static com.evlera.nl.TestSupport.toast;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The old task assistant (no present screen opens it): its screens, started directly. */
@RunWith(AppTestRunner.class)
public class OldTaskTest extends BackendTestBase {

    @Test
    public void listDetailAndComposeFirstStep() {
        // The balance of 100 is what lets paidTask's balancePay succeed. A publisher with 0
        // balance would make paidTask throw.
        Store.Row owner = TaskData.user("老任务", 100);
        TaskData.paidTask(owner, "旧版", "010", "110105");
        // The viewer is a different, fresh user with no balance. The seeded task is therefore
        // someone else's.
        TaskData.login(TaskData.user("旧版用户", 0));
        final RwzsActivity list = Robolectric.buildActivity(RwzsActivity.class,
                new Intent().putExtra("showRight", true).putExtra("isMyself", "1")).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        // The list fills asynchronously. Waiting for an adapter and exactly one child also proves
        // that no other task leaked into this viewer's list.
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 1);
        // paidTask sends the content as the prefix 内容 plus the title, so the row shows 内容旧版 for
        // the title 旧版.
        assertEquals("内容旧版", text(rows.getChildAt(0), R.id.collection_title));
        rows.getChildAt(0).performClick();
        next(list, RwzsDatileActivity.class);

        click(list, R.id.title_right); // 发布
        SendRwzsActivity send = next(list, SendRwzsActivity.class);
        // Submitting with nothing typed must stay on the screen and only raise the toast checked
        // next.
        click(send, R.id.title_right);
        assertEquals("请输入任务内容", toast());
        type(send, R.id.et_content, "帮忙排队");
        click(send, R.id.title_right);
        // The second step is started for a result, so it is read from the for-result queue rather
        // than through next.
        ShadowActivity.IntentForResult two = shadowOf(send).getNextStartedActivityForResult();
        assertEquals(SendRwzsTwoActivity.class.getName(), two.intent.getComponent().getClassName());
        assertEquals("帮忙排队", two.intent.getStringExtra("content"));
    }
}
