package com.evlera.nl.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlera.nl.TestSupport;
import com.evlera.nl.bean.User;
import com.evlera.nl.server.Store;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the chat tests: users and friendships in the backend, IM sign-in, screens, rows. */
final class ChatSupport {
    private ChatSupport() {
    }

    /** Registers a user in the backend stand-in (each test uses its own phone numbers). */
    static Store.Row user(String tel, String nick) {
        return TestSupport.registerUser(tel, "abc123", nick);
    }

    /** Logs in as LoginActivity does and signs in to the IM with the account the backend gave. */
    static User login(String tel) {
        User user = TestSupport.loginAs(tel, "abc123");
        User.ResultBean bean = user.getResult().get(0);
        NimUIKit.doLogin(new LoginInfo(bean.getNeteaseUserName(), bean.getNeteaseUserToken()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        shadowOf(getMainLooper()).idle();
        return user;
    }

    static long id(Store.Row row) {
        return row.lng("id");
    }

    /** A friend request from a to b, accepted by b, through the backend's own endpoints (as the app sends them). */
    static void friends(Store.Row a, Store.Row b) {
        TestSupport.post("http://www.service.example/nl_service/scUserService/addRequestFriend",
                "{\"fromUserId\":" + id(a) + ",\"toUserId\":" + id(b) + ",\"type\":\"0\",\"msg\":\"\"}");
        TestSupport.post("http://www.service.example/nl_service/scUserService/addRequestFriend",
                "{\"fromUserId\":" + id(a) + ",\"toUserId\":" + id(b) + ",\"type\":\"1\",\"msg\":\"\"}");
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Lays the screen out at phone size, so that lists bind their rows. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Clicks the list row that shows this text (the row view itself, as a finger on the row would). */
    static void clickRow(View root, String text) {
        layout(root);
        TextView t = TestSupport.find(root, text);
        assertNotNull("no row " + text + " in " + texts(root), t);
        View row = t;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Waits (running the app's requests) until the screen shows this text. */
    static void waitText(final Activity a, final String text) {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View root = a.getWindow().getDecorView();
                layout(root);
                return TestSupport.find(root, text) != null;
            }
        });
    }
}
