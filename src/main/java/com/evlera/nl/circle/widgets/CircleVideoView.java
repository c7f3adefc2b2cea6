/*
 * Video frame built in code from a VideoView, a cover image over it and a centred play button,
 * stacked in that order on a solid background. A click pauses a playing video or starts one, and
 * starting needs a URL from setVideoUrl. startVideo reloads the source only when the URL changed
 * or the position is zero, so a paused clip resumes where it stopped. Preparing hides the cover
 * and finishing shows cover and button again; each click also reports mPosition to an optional
 * listener.
 */
package com.evlera.nl.circle.widgets;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

/**
 * 视频播放框：未播放时显示封面和播放按钮，点击播放/暂停
 */
public class CircleVideoView extends FrameLayout {

    public interface OnPlayClickListener {
        void onPlayClick(int pos);
    }

    private VideoView mVideoView;
    private ImageView mCoverView;
    private ImageView mPlayButton;
    private String mVideoUrl;
    /**
     * URL last handed to the VideoView; startVideo compares against it to decide whether to
     * reload.
     */
    private String mLoadedUrl;
    /**
     * No member here changes it, so listeners receive 0.
     */
    private int mPosition = 0;
    private OnPlayClickListener mListener;

    public CircleVideoView(Context context) {
        this(context, null);
    }

    public CircleVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFF000000);
        mVideoView = new VideoView(context);
        // Added first so the cover and button, added after it, draw on top.
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mCoverView = new ImageView(context);
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPlayButton = new ImageView(context);
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        // 48dp converted to pixels for the current screen, e.g. 144 px at density 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        addView(mPlayButton, new LayoutParams(size, size, Gravity.CENTER));

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The cover stays until the player has a prepared source.
                mCoverView.setVisibility(GONE);
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mCoverView.setVisibility(VISIBLE);
                mPlayButton.setVisibility(VISIBLE);
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playing: pause and show the button again. Not playing: try to start, which does
                // nothing without a URL.
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    mPlayButton.setVisibility(VISIBLE);
                } else {
                    startVideo();
                }
                // The listener hears every click, whether it paused or started, and even when no
                // URL is set.
                if (mListener != null) {
                    mListener.onPlayClick(mPosition);
                }
            }
        });
    }

    public void setVideoUrl(String url) {
        mVideoUrl = url;
    }

    public void setVideoImgUrl(String url) {
        // Each call shows the cover again, and Glide loads the image into it center-cropped.
        mCoverView.setVisibility(VISIBLE);
        Glide.with(getContext()).load(url).centerCrop().into(mCoverView);
    }

    /** 视频区高度（px） */
    public void setVideoHeiht(int height) {
        // Relies on the VideoView holding FrameLayout params, as added in the constructor; only
        // the height changes and the width stays MATCH_PARENT.
        LayoutParams lp = (LayoutParams) mVideoView.getLayoutParams();
        lp.height = height;
        mVideoView.setLayoutParams(lp);
    }

    /** 开始播放 setVideoUrl 给的视频 */
    public void startVideo() {
        // A null or empty URL returns before hiding the button or touching the player.
        if (mVideoUrl == null || mVideoUrl.length() == 0) {
            return;
        }
        mPlayButton.setVisibility(GONE);
        // Reloads when the URL differs from the loaded one or the position is 0; otherwise start()
        // resumes, e.g. a clip paused at 5000 ms continues from there.
        if (!mVideoUrl.equals(mLoadedUrl) || mVideoView.getCurrentPosition() == 0) {
            mVideoView.setVideoURI(Uri.parse(mVideoUrl));
            mLoadedUrl = mVideoUrl;
        }
        mVideoView.start();
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        mListener = listener;
    }
}
