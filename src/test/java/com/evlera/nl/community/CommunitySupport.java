package com.evlera.nl.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlera.nl.TestSupport;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.server.Store;

import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the community tests (live, feed, news, community): users, posts, following the screens the app opens. */
final class CommunitySupport {
    private CommunitySupport() {
    }

    static final String FIND_SERVICE = "http://www.service.example/nl_service/findService/";

    private static int n;

    /** Lays the list out 320 px wide and as tall as given until it has bound the row at that position; returns the row. */
    static View row(final RecyclerView list, final int position, final int height) {
        TestSupport.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, height);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A registered user (through the backend's own endpoints). */
    static Store.Row user(String nick) {
        String tel = "1370055" + String.format("%04d", ++n);
        return TestSupport.registerUser(tel, "pw1234", nick);
    }

    static void login(Store.Row u) {
        TestSupport.loginAs(u.str("telNum"), "pw1234");
    }

    /** Real-name authentication passed: only test code may set it (store data). */
    static void realNameAuthed(Store.Row u) {
        u.put("isRealNameAuth", 0);
    }

    /** A post in the feed; the app has no create call for posts, so test code puts it in the store. */
    static Store.Row post(Store.Row author, String content) {
        return TestSupport.store().table("association").insert(new Store.Row().set("userId", author.get("id"))
                .set("content", content).set("imgsType", -1).set("createTime", Store.now()));
    }

    static DataKeeper keeper() {
        return new DataKeeper(RuntimeEnvironment.getApplication(), "aiduren", new Base64Cipher());
    }

    /** Clicks the view showing this text (or the clickable row around it), e.g. a menu entry of a dialog. */
    static void clickText(View root, String text) {
        View v = TestSupport.find(root, text);
        assertNotNull("no view showing " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The latest dialog's content. */
    static View dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }
}
