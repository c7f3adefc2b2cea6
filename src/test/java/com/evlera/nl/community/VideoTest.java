/*
 * Checks the preferred-video list end to end: a video post by one user is seeded straight into the
 * store, a second user logs in, PreferredVideoActivity is built and its first row is read and
 * tapped, and the player that opens must receive the post's video URL.
 */
package com.evlera.nl.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.VideoPlayerActivity;
import com.evlera.nl.liveing.PreferredVideoActivity;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Collections;

import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.text;
import static org.junit.Assert.assertEquals;

/** The preferred short videos (优选›视频) and playing one. */
@RunWith(AppTestRunner.class)
public class VideoTest extends BackendTestBase {

    @Test
    public void aPreferredVideoOpensThePlayer() {
        Store.Row author = CommunitySupport.user("拍视频的");
        Store.Row img = new Store.Row().set("pathUrl", "http://www.service.example/static/video/v1.mp4")
                .set("coverPathUrl", "http://www.service.example/static/img/v1.png");
        // The post is seeded with imgsType 1 and one imgs row holding the video and cover URLs.
        // Its content and its author's name are what row 0 must show.
        TestSupport.store().table("association").insert(new Store.Row().set("userId", author.get("id"))
                .set("content", "一段视频").set("imgsType", 1).set("imgs", Collections.singletonList(img))
                .set("createTime", Store.now()));
        // A different user is logged in, so the viewer is not the author.
        CommunitySupport.login(CommunitySupport.user("看视频的"));

        PreferredVideoActivity videos = Robolectric.buildActivity(PreferredVideoActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) videos.findViewById(R.id.swipe_target);
        View row = CommunitySupport.row(list, 0, 800);
        assertEquals("一段视频", text(row, R.id.videotitle));
        assertEquals("拍视频的", text(row, R.id.videouserName));
        row.performClick();

        // The click must start VideoPlayerActivity, and its videoUrl extra must be the seeded
        // pathUrl, not the coverPathUrl.
        VideoPlayerActivity player = next(videos, VideoPlayerActivity.class);
        assertEquals("http://www.service.example/static/video/v1.mp4", player.getIntent().getStringExtra("videoUrl"));
    }
}
