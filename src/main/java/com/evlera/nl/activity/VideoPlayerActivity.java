/*
 * Plays the video from the "videoUrl" extra with a system MediaController and shows the optional
 * "videoImg" cover until the player reports it is prepared. Playback is paused in onPause and
 * released in onDestroy, and the close button finishes the screen.
 */
package com.evlera.nl.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

/**
 * 播放视频：extra "videoUrl" 为视频地址，"videoImg" 为封面（开始播放前显示）
 */
public class VideoPlayerActivity extends BaseActivity {

    private VideoView videoView;
    private ImageView videoCover;

    @Override
    protected int getContentView() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initWidget() {
        videoView = (VideoView) findViewById(R.id.video_view);
        videoCover = (ImageView) findViewById(R.id.video_cover);
        findViewById(R.id.video_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        String videoImg = getIntent().getStringExtra("videoImg");
        String videoUrl = getIntent().getStringExtra("videoUrl");
        // The cover is optional; without one, the cover view keeps whatever its layout shows.
        if (!TextUtils.isEmpty(videoImg)) {
            Glide.with(this).load(videoImg).into(videoCover);
        }
        // With no URL, the screen shows a toast and stays open with no player set up; any cover
        // that loaded stays visible.
        if (TextUtils.isEmpty(videoUrl)) {
            showToast("视频地址为空");
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                // Hides the cover only once the stream is ready, so the blank video surface stays
                // covered while it buffers.
                videoCover.setVisibility(View.GONE);
            }
        });
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a video that is actually playing.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // Releases the media player before the activity is destroyed.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
