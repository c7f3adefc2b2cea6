/*
 * Drives the friend screens against the test backend. Users are seeded through ChatSupport, a
 * session is opened with ChatSupport.login, and each step is checked both on screen and in the
 * store's friendRequest and friend tables. Screens started by a click are picked up with
 * TestSupport.next or ChatSupport.started. Backend answers arrive asynchronously, so each check of
 * a reply waits with waitFor or waitText. Some states, such as a pending request, are set up by
 * posting to the service directly instead of through the UI.
 */
package com.evlera.nl.chat;

import android.support.v7.app.AlertDialog;
import android.app.Dialog;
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
import com.evlera.nl.activity.FriendAddActivity;
import com.evlera.nl.activity.FriendVerifyActivity;
import com.evlera.nl.activity.NormalEditActivity;
import com.evlera.nl.activity.OtherInfoActivity;
import com.evlera.nl.activity.SearchContactActivity;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add friends, friend requests, profile, search my friends, and their rules. */
@RunWith(AppTestRunner.class)
public class FriendsTest extends BackendTestBase {

    /**
     * Builds the profile intent for a seeded user; the id is narrowed to int because these tests
     * read the id extra back with getIntExtra.
     */
    private static Intent profile(Store.Row who) {
        return new Intent(RuntimeEnvironment.getApplication(), OtherInfoActivity.class).putExtra("id", (int) ChatSupport.id(who));
    }

    @Test
    public void searchByPhoneOpensTheProfile() {
        ChatSupport.user("13910000001", "甲一");
        Store.Row b = ChatSupport.user("13910000002", "乙一");
        ChatSupport.login("13910000001");
        FriendAddActivity add = ChatSupport.open(FriendAddActivity.class, new Intent());
        TestSupport.type(add, R.id.et_search, "13910000002");
        TestSupport.click(add, R.id.iv_search);
        // The phone search answers asynchronously, so the test polls until an activity has been
        // started.
        TestSupport.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent next = ChatSupport.started(add);
        assertEquals(OtherInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ChatSupport.id(b), next.getIntExtra("id", 0));
    }

    @Test
    public void unknownPhoneOrMyOwnPhoneFindsNobody() {
        ChatSupport.user("13910000011", "甲二");
        ChatSupport.login("13910000011");
        FriendAddActivity add = ChatSupport.open(FriendAddActivity.class, new Intent());
        TestSupport.click(add, R.id.iv_search);
        // The empty-field toast is checked right after the click, without waiting, so it must be
        // raised synchronously by the click.
        assertEquals("请输入账号/手机号", TestSupport.toast());

        TestSupport.type(add, R.id.et_search, "13919999999");
        TestSupport.click(add, R.id.iv_search);
        // An unknown number comes back with the not-found toast once the search reply arrives.
        TestSupport.waitFor(() -> "没有查找到相关用户".equals(TestSupport.toast()));

        // adding yourself: your own number is not offered
        ShadowToast.reset(); // the next check is of the same text
        TestSupport.type(add, R.id.et_search, "13910000011");
        TestSupport.click(add, R.id.iv_search);
        TestSupport.waitFor(() -> "没有查找到相关用户".equals(TestSupport.toast()));
        // Searching your own number must start no profile screen, only the same not-found toast.
        assertNull(shadowOf(add).peekNextStartedActivity());
    }

    @Test
    public void requestSentByOneAndAcceptedByTheOther() {
        Store.Row a = ChatSupport.user("13910000021", "甲三");
        Store.Row b = ChatSupport.user("13910000022", "乙三");
        ChatSupport.login("13910000021");
        OtherInfoActivity info = ChatSupport.open(OtherInfoActivity.class, profile(b));
        ChatSupport.waitText(info, "添加到通讯录");
        // On a stranger's profile, which shows 添加到通讯录, R.id.chat leads to the verification screen
        // where the request message is typed.
        TestSupport.click(info, R.id.chat);
        FriendVerifyActivity verify = TestSupport.next(info, FriendVerifyActivity.class);
        TestSupport.type(verify, R.id.et_msg, "我是甲三");
        TestSupport.click(verify, R.id.title_right);
        // Sending is done once a request row from a to b exists; the message typed above must be
        // stored on it as msg.
        TestSupport.waitFor(() -> TestSupport.store().table("friendRequest").find("fromUserId", ChatSupport.id(a), "toUserId", ChatSupport.id(b)) != null);
        assertEquals("我是甲三", TestSupport.store().table("friendRequest").find("fromUserId", ChatSupport.id(a)).str("msg"));

        // 乙三 opens 新的朋友 and accepts
        ChatSupport.login("13910000022");
        ContactFriendAddActivity requests = ChatSupport.open(ContactFriendAddActivity.class, new Intent());
        ChatSupport.waitText(requests, "甲三");
        ChatSupport.waitText(requests, "我是甲三");
        View accept = TestSupport.find(requests.getWindow().getDecorView(), "接受");
        assertNotNull(accept);
        accept.performClick();
        // Accepting writes the friend row from b's side; the assert below checks the row from a's
        // side too, so both directions are expected.
        TestSupport.waitFor(() -> TestSupport.store().table("friend").find("userId", ChatSupport.id(b), "friendUserId", ChatSupport.id(a)) != null);
        ChatSupport.waitText(requests, "已通过");
        assertNotNull(TestSupport.store().table("friend").find("userId", ChatSupport.id(a), "friendUserId", ChatSupport.id(b)));
    }

    @Test
    public void longPressDeletesARequest() {
        Store.Row a = ChatSupport.user("13910000031", "甲四");
        Store.Row b = ChatSupport.user("13910000032", "乙四");
        // The pending request is posted straight to the service, so only the receiving side is
        // driven through the UI.
        TestSupport.post("http://www.service.example/nl_service/scUserService/addRequestFriend",
                "{\"fromUserId\":" + ChatSupport.id(a) + ",\"toUserId\":" + ChatSupport.id(b) + ",\"type\":\"0\",\"msg\":\"你好\"}");
        ChatSupport.login("13910000032");
        ContactFriendAddActivity requests = ChatSupport.open(ContactFriendAddActivity.class, new Intent());
        ChatSupport.waitText(requests, "甲四");
        View row = TestSupport.find(requests.getWindow().getDecorView(), "甲四");
        // Climbs from the name text to the view that is the RecyclerView's direct child, since the
        // long press is performed on the whole row.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // The long press shows a platform AlertDialog item list; its first item deletes the
        // request, which must vanish first from the store and then from the list.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        shadowOf(dialog).clickOnItem(0);
        TestSupport.waitFor(() -> TestSupport.store().table("friendRequest").find("fromUserId", ChatSupport.id(a), "toUserId", ChatSupport.id(b)) == null);
        TestSupport.waitFor(() -> TestSupport.find(requests.getWindow().getDecorView(), "甲四") == null);
    }

    @Test
    public void friendProfileRemarkAndDelete() {
        Store.Row a = ChatSupport.user("13910000051", "甲六");
        Store.Row b = ChatSupport.user("13910000052", "乙六");
        ChatSupport.friends(a, b);
        ChatSupport.login("13910000051");
        final OtherInfoActivity info = ChatSupport.open(OtherInfoActivity.class, profile(b));
        ChatSupport.waitText(info, "打招呼");
        ChatSupport.waitText(info, "乙六");

        // The remark is stored as nickName on a's friend row for b, which is what the wait below
        // polls.
        TestSupport.click(info, R.id.ll_nickname);
        NormalEditActivity edit = TestSupport.next(info, NormalEditActivity.class);
        TestSupport.type(edit, R.id.et_value, "老乙");
        TestSupport.click(edit, R.id.submit);
        TestSupport.waitFor(() -> "老乙".equals(TestSupport.store().table("friend").find("userId", ChatSupport.id(a), "friendUserId", ChatSupport.id(b)).str("nickName")));

        TestSupport.click(info, R.id.button_title_right);
        Dialog menu = ShadowDialog.getLatestDialog();
        // The menu's views are laid out before the 删除 entry is looked up by its text.
        ChatSupport.layout(menu.getWindow().getDecorView());
        TestSupport.find(menu.getWindow().getDecorView(), "删除").performClick();
        // Unlike the long-press menu, the confirmation here is a support-library AlertDialog, so
        // its positive button can be clicked directly.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> TestSupport.store().table("friend").find("userId", ChatSupport.id(a), "friendUserId", ChatSupport.id(b)) == null);
        TestSupport.waitFor(() -> "删除成功".equals(TestSupport.toast()));
        // The screen finishes some time after the success toast; waiting 1100 ms lets that happen
        // before isFinishing is checked.
        TestSupport.settle(1100);
        assertTrue(info.isFinishing());
    }

    @Test
    public void searchMyFriends() {
        Store.Row a = ChatSupport.user("13910000061", "甲七");
        Store.Row b = ChatSupport.user("13910000062", "乙七");
        Store.Row c = ChatSupport.user("13910000063", "丙七");
        ChatSupport.friends(a, b);
        ChatSupport.friends(a, c);
        ChatSupport.login("13910000061");
        final SearchContactActivity search = ChatSupport.open(SearchContactActivity.class, new Intent());
        TestSupport.settle(500);
        // Typing 乙 must match only the friend whose name contains it: 乙七 shows, and 丙七, also a
        // friend of 甲七, does not.
        TestSupport.type(search, R.id.et_search, "乙");
        ChatSupport.waitText(search, "乙七");
        assertNull(TestSupport.find(search.getWindow().getDecorView(), "丙七"));
        ChatSupport.clickRow(search.getWindow().getDecorView(), "乙七");
        Intent next = ChatSupport.started(search);
        assertEquals(OtherInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ChatSupport.id(b), next.getIntExtra("id", 0));
    }
}
