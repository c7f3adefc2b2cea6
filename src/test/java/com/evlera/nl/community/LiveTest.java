/*
 * Covers starting a live broadcast, its refusal without real-name authentication, publishing a
 * camera photo as recorded material, and watching a room from the live list. Before each test,
 * grantAndLocate grants the device permissions and writes a location and the server's gift list
 * into the app's DataKeeper, so the screens find them without a real device or launcher. Rooms are
 * created through the app or the addDirectSeeding endpoint and checked in the store's
 * directSeeding table, keyed by the anchor's user id.
 */
package com.evlera.nl.community;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.LiveReleaseActivity;
import com.evlera.nl.activity.SendDirectSeedingActivity;
import com.evlera.nl.activity.TakePhotoActivity;
import com.evlera.nl.bean.Gift;
import com.evlera.nl.live.nim.activity.LiveRoomActivity;
import com.evlera.nl.liveing.LiveingListActivity;
import com.evlera.nl.server.Store;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start a live broadcast (and its real-name rule), watch one from the live list. */
@RunWith(AppTestRunner.class)
public class LiveTest extends BackendTestBase {

    /**
     * JUnit runs this before every test, so each one starts with the permissions granted and the
     * keeper filled.
     */
    @Before
    public void grantAndLocate() {
        // the device's answers: the permissions granted, a location fix stored as the app stores it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Coordinates are stored as strings, the form these tests write them in.
        CommunitySupport.keeper().put("lat", "39.9");
        CommunitySupport.keeper().put("lng", "116.4");
        // the gift list the launcher caches (AppStartActivity); the live room's gift panel reads it
        CommunitySupport.keeper().put("gift", new Gson().fromJson(TestSupport.post(CommunitySupport.FIND_SERVICE + "queryDirectSeedingGiftVersion",
                "{\"versionNum\":0}"), Gift.class));
    }

    @Test
    public void anAuthenticatedUserStartsALiveRoom() {
        final Store.Row anchor = CommunitySupport.user("主播小王");
        // Marks the anchor as authenticated in the store (isRealNameAuth set to 0) before logging
        // in.
        CommunitySupport.realNameAuthed(anchor);
        CommunitySupport.login(anchor);

        LiveReleaseActivity release = Robolectric.buildActivity(LiveReleaseActivity.class).setup().get();
        assertEquals("我要直播", text(release, R.id.text_title));
        click(release, R.id.start_live);
        // Starting the broadcast goes through the backend first, so the test polls until some
        // activity has been started.
        TestSupport.waitFor(() -> shadowOf(release).peekNextStartedActivity() != null);

        // The room row is found by the anchor's user id; its name is the anchor's nickname.
        final Store.Row room = TestSupport.store().table("directSeeding").find("userId", anchor.get("id"));
        assertEquals("主播小王", room.str("name"));
        LiveRoomActivity live = next(release, LiveRoomActivity.class);
        // The room screen's title is built from the roomId the server assigned.
        assertEquals("房间号：" + room.str("roomId"), text(live, R.id.live_title));
        assertEquals("主播小王", text(live, R.id.live_anchor_name));
        assertTrue(text(live, R.id.live_status).startsWith("正在直播"));

        // leaving the release screen ends the broadcast on the server
        release.onBackPressed();
        // Leaving the release screen finishes it; after that the anchor's room row must be gone
        // from the store.
        TestSupport.waitFor(release::isFinishing);
        assertNull(TestSupport.store().table("directSeeding").find("userId", anchor.get("id")));
    }

    @Test
    public void withoutRealNameAuthTheServerRefusesWithCode103() {
        Store.Row user = CommunitySupport.user("未认证");
        // Unlike the test above, realNameAuthed is not called, so the user keeps the value
        // registration gave.
        CommunitySupport.login(user);

        LiveReleaseActivity release = Robolectric.buildActivity(LiveReleaseActivity.class).setup().get();
        click(release, R.id.start_live);
        TestSupport.waitFor(() -> "您尚未开通店铺".equals(TestSupport.toast()));
        assertNull(TestSupport.store().table("directSeeding").find("userId", user.get("id")));
        // No room row and no started activity: the refusal stops the flow before the room screen.
        assertNull(shadowOf(release).getNextStartedActivity());
    }

    @Test
    public void aPhotoFromTheCameraIsPublishedAsRecordedMaterial() {
        final Store.Row anchor = CommunitySupport.user("录播小李");
        CommunitySupport.realNameAuthed(anchor);
        CommunitySupport.login(anchor);
        LiveReleaseActivity release = Robolectric.buildActivity(LiveReleaseActivity.class).setup().get();
        click(release, R.id.sendvideo);
        // sendvideo shows an AlertDialog whose list's first entry is 拍照; clicking item 0 starts
        // the camera screen.
        android.widget.ListView items = ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        assertEquals("拍照", items.getAdapter().getItem(0));
        items.performItemClick(null, 0, 0);
        android.content.Intent camera = TestSupport.started(release, TakePhotoActivity.class);
        // The camera screen is built from the exact intent release started, so its result can be
        // routed back to release below.
        TakePhotoActivity take = Robolectric.buildActivity(TakePhotoActivity.class, camera).setup().get();
        click(take, R.id.take_photo_shoot);
        // The shutter's result intent is delivered back to release as RESULT_OK for that request.
        shadowOf(release).receiveResult(camera, android.app.Activity.RESULT_OK, shadowOf(take).getResultIntent());
        // the photo is compressed first, then the publish screen opens with it
        TestSupport.waitFor(() -> shadowOf(release).peekNextStartedActivity() != null);
        SendDirectSeedingActivity send = next(release, SendDirectSeedingActivity.class);
        // The publish screen prefills the name field with the anchor's nickname.
        assertEquals("录播小李", text(send, R.id.et_name));
        click(send, R.id.title_right);
        TestSupport.waitFor(send::isFinishing);
        Store.Row room = TestSupport.store().table("directSeeding").find("userId", anchor.get("id"));
        // seedingType 1 marks recorded material, while the room opened through addDirectSeeding in
        // the next test uses 0; sourcePath is a file: URI of the photo.
        assertEquals(1L, room.lng("seedingType"));
        assertTrue(room.str("sourcePath").startsWith("file:"));
    }

    @Test
    public void theLiveListOpensTheRoomForTheAudience() {
        Store.Row anchor = CommunitySupport.user("店主直播");
        CommunitySupport.realNameAuthed(anchor);
        // a room opened as LiveReleaseActivity opens one
        TestSupport.post(CommunitySupport.FIND_SERVICE + "addDirectSeeding", "{\"userId\":" + anchor.str("id") + ",\"name\":\"店主直播\",\"seedingType\":0,"
                + "\"type\":0,\"sourcePath\":\"a.png\",\"coverPath\":\"b.png\",\"lng\":\"116.4\",\"lat\":\"39.9\"}");
        CommunitySupport.login(CommunitySupport.user("观众"));

        LiveingListActivity listScreen = Robolectric.buildActivity(LiveingListActivity.class).setup().get();
        // The predicate accepts any ListView, so the first one found inside the container is used.
        final ListView list = TestSupport.first(listScreen.findViewById(R.id.liveing_list_container), ListView.class, l -> true);
        // the search header is row 0, the newest room (this one; other tests' rooms share the backend) row 1
        TestSupport.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 1);
        // getView(1) binds the room row outside the layout pass so its fields can be read.
        View row = list.getAdapter().getView(1, null, list);
        // The viewer count starts at "0".
        assertEquals("0", text(row, R.id.liveing_item_people));
        assertEquals("店主直播", text(row, R.id.userName)); // the anchor has no shop: his name
        // Clicking position 1 starts LiveRoomActivity for that room.
        list.performItemClick(row, 1, 1);

        // a viewer who backs out at once: the room's details come in after the screen is gone
        Intent open = TestSupport.started(listScreen, LiveRoomActivity.class);
        // The first room screen is created and destroyed at once; the 1000 ms pause lets its
        // pending responses arrive after it is gone.
        Robolectric.buildActivity(LiveRoomActivity.class, open).create().destroy();
        TestSupport.settle(1000);
        // A second room screen built from the same intent must still load the anchor's name and
        // the 直播中 status.
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, open).setup().get();
        assertEquals("店主直播", text(room, R.id.live_anchor_name));
        assertEquals("直播中", text(room, R.id.live_status));
    }
}
