/*
 * Video post holder that inflates the video body layout into the shared viewStub and keeps its
 * NewCircleVideoView for the adapter to bind cover and play listener.
 */
package com.evlera.nl.circle.viewholder;

import android.view.View;
import android.view.ViewStub;

import com.evlera.nl.R;
import com.evlera.nl.circle.widgets.NewCircleVideoView;

/**
 * 带视频的动态
 */
public class VideoViewHolder extends CircleViewHolder {

    public NewCircleVideoView videoView;

    public VideoViewHolder(View itemView) {
        super(itemView, TYPE_VIDEO);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        // Throws when the holder is created if the layout lacks the stub.
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.viewstub_videobody);
        View subView = viewStub.inflate();
        NewCircleVideoView videoBody = (NewCircleVideoView) subView.findViewById(R.id.videoView);
        // Left null if the inflated body has no view with that id.
        if (videoBody != null) {
            this.videoView = videoBody;
        }
    }
}
