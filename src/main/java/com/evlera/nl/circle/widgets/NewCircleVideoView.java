/*
 * A video thumbnail that fills the frame with a cover image, centers a 48 dp play icon on top of
 * it, and sends any tap on the frame to the listener. Nothing is played here; playback is left to
 * the listener.
 */
package com.evlera.nl.circle.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 动态里的视频封面：显示封面图和播放按钮，点击后交给页面去播放
 */
public class NewCircleVideoView extends FrameLayout {

    public interface OnStartPlayListener {
        void onStartPlay();
    }

    private ImageView mCoverView;
    private OnStartPlayListener mListener;

    public NewCircleVideoView(Context context) {
        this(context, null);
    }

    public NewCircleVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewCircleVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The black background shows while the cover is still loading, and around it if no cover
        // is ever set.
        setBackgroundColor(0xFF000000);
        mCoverView = new ImageView(context);
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The icon has no click listener of its own, so a tap on it falls through to the frame's
        // listener set below.
        ImageView play = new ImageView(context);
        play.setImageResource(android.R.drawable.ic_media_play);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        addView(play, new LayoutParams(size, size, Gravity.CENTER));

        // Taps before a listener is set are ignored.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onStartPlay();
                }
            }
        });
    }

    /**
     * Glide loads asynchronously, so the cover may show up after this call has returned.
     */
    public void setVideoImgUrl(String url) {
        Glide.with(getContext()).load(url).centerCrop().into(mCoverView);
    }

    public void setOnStartPlayListener(OnStartPlayListener listener) {
        mListener = listener;
    }
}
