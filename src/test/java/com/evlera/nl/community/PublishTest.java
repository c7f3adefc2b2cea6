/*
 * Publishes a photo post from the feed: the 发表 button, the 拍摄 entry, the camera screen's picture,
 * then the publish screen. openPublishWithAPhoto runs that chain by hand, handing each started
 * intent to the next screen and the camera's result back to the feed; the two tests then check the
 * publish screen's media list and the post row reaching the store.
 */
package com.evlera.nl.community;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.NQActivity;
import com.evlera.nl.activity.SendAlbumTwoActivity;
import com.evlera.nl.activity.TakePhotoActivity;
import com.evlera.nl.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish a photo post from the feed (发表 › 拍摄 › 发表). */
@RunWith(AppTestRunner.class)
public class PublishTest extends BackendTestBase {

    /**
     * JUnit runs this before each test, so the camera and storage permissions are granted before
     * the feed is built.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The feed's 发表 button, 拍摄, the camera screen's picture, then the publish screen with it. */
    private static SendAlbumTwoActivity openPublishWithAPhoto() {
        NQActivity feed = Robolectric.buildActivity(NQActivity.class).setup().get();
        click(feed, R.id.fabiao);
        // 拍摄 is picked from the dialog the 发表 button opened; clickText climbs to the clickable row
        // around the text.
        CommunitySupport.clickText(CommunitySupport.dialog(), "拍摄");
        Intent camera = started(feed, TakePhotoActivity.class);

        TakePhotoActivity take = Robolectric.buildActivity(TakePhotoActivity.class, camera).setup().get();
        click(take, R.id.take_photo_shoot);
        // The shutter finishes the camera screen, and its result intent names a photo file that
        // must exist on disk.
        assertTrue(take.isFinishing());
        Intent photo = shadowOf(take).getResultIntent();
        assertTrue(new File(photo.getStringExtra("path")).isFile());
        // The photo is delivered to the feed as RESULT_OK for the camera request; the feed then
        // starts the publish screen asynchronously, hence the wait.
        shadowOf(feed).receiveResult(camera, Activity.RESULT_OK, photo);
        TestSupport.waitFor(() -> shadowOf(feed).peekNextStartedActivity() != null);

        Intent publish = started(feed, SendAlbumTwoActivity.class);
        // imgsType 0 with a one-entry path list means the publish screen gets exactly this photo.
        assertEquals(0, publish.getIntExtra("imgsType", -1));
        ArrayList<String> paths = publish.getStringArrayListExtra("mSelectPath");
        assertEquals(1, paths.size());
        return Robolectric.buildActivity(SendAlbumTwoActivity.class, publish).setup().get();
    }

    @Test
    public void aPhotoFromTheCameraReachesThePublishScreen() {
        CommunitySupport.login(CommunitySupport.user("发表者"));
        SendAlbumTwoActivity send = openPublishWithAPhoto();
        shadowOf(getMainLooper()).idle();
        // After the main looper idles, the media strip holds one child, the photo.
        assertEquals(1, ((LinearLayout) send.findViewById(R.id.ll_media)).getChildCount());
    }

    @Test
    public void thePublishedPostReachesTheServer() {
        final Store.Row me = CommunitySupport.user("发表者二");
        CommunitySupport.login(me);
        final SendAlbumTwoActivity send = openPublishWithAPhoto();
        TestSupport.type(send, R.id.et_content, "我的第一条动态");
        click(send, R.id.title_right);
        // The post is proven by an association row with my user id and the typed content.
        TestSupport.waitFor(() -> TestSupport.store().table("association").find("userId", me.get("id"), "content", "我的第一条动态") != null);
        TestSupport.waitFor(send::isFinishing);
        // The publish screen finishes with RESULT_OK after the server accepted the post.
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
    }
}
