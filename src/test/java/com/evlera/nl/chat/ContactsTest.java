/*
 * Hosts the contact page fragment alone in a bare activity, signs in as one of two seeded friends,
 * and checks the list, the new-request dot and where each row leads. The dot is driven by a flag
 * written under the signed-in user's key in the DataKeeper store, followed by a push broadcast.
 * Tapping 新的朋友 clears the dot. Started activities are read back through ChatSupport.started rather
 * than launched.
 */
package com.evlera.nl.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.ContactFriendAddActivity;
import com.evlera.nl.activity.OtherInfoActivity;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.fragment.ContactFragment;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The contact list with its header (new friends, groups, followed shops) and the new-request dot. */
@RunWith(AppTestRunner.class)
public class ContactsTest extends BackendTestBase {

    /** The 消息 tab's 联系人 page, on its own. */
    public static class Host extends FragmentActivity {
        ContactFragment fragment;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout box = new FrameLayout(this);
            // The container needs a view id because the fragment transaction below adds into it by
            // that id.
            box.setId(0x7f0fff02);
            setContentView(box);
            fragment = new ContactFragment();
            // commitNow runs the transaction at once, so the fragment's views exist by the time
            // setup() returns and findViewById can reach them.
            getSupportFragmentManager().beginTransaction().add(box.getId(), fragment).commitNow();
        }
    }

    @Test
    public void contactListShowsFriendsAndTheNewRequestDot() {
        Store.Row a = ChatSupport.user("13910000041", "甲五");
        Store.Row b = ChatSupport.user("13910000042", "乙五");
        ChatSupport.friends(a, b);
        ChatSupport.login("13910000041");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ChatSupport.waitText(host, "乙五");
        // The count line reads 1 because 乙五 is the only friend of the signed-in 甲五.
        ChatSupport.waitText(host, "1位联系人");
        View dot = host.findViewById(R.id.iv_dot_1);
        assertEquals(View.GONE, dot.getVisibility());

        // a push tells of a new request (tsNum 10): the flag is stored and the broadcast sent
        new DataKeeper(host, "aiduren", new Base64Cipher()).put("n" + ChatSupport.id(a), "1");
        // The flag written above is keyed by n plus the signed-in 甲五's id, so it is this account's
        // dot that must show once the broadcast is received.
        host.sendBroadcast(new Intent("com.evlera.nl.push.msg"));
        // Gives the receiver 100 ms to run before the dot is checked.
        TestSupport.settle(100);
        assertEquals(View.VISIBLE, dot.getVisibility());

        // 新的朋友 clears it and opens the requests
        host.findViewById(R.id.newfriend).performClick();
        assertEquals(View.GONE, dot.getVisibility());
        assertEquals(ContactFriendAddActivity.class.getName(), ChatSupport.started(host).getComponent().getClassName());

        ChatSupport.clickRow(host.getWindow().getDecorView(), "乙五");
        Intent next = ChatSupport.started(host);
        assertEquals(OtherInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ChatSupport.id(b), next.getIntExtra("id", 0));
    }

}
