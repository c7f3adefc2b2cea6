/*
 * Image post holder that fills the shared viewStub with the image body layout and keeps its
 * MultiImageView for the adapter to bind.
 */
package com.evlera.nl.circle.viewholder;

import android.view.View;
import android.view.ViewStub;

import com.evlera.nl.R;
import com.evlera.nl.circle.widgets.MultiImageView;

/**
 * 带图片的动态
 */
public class ImageViewHolder extends CircleViewHolder {

    public MultiImageView multiImageView;

    public ImageViewHolder(View itemView) {
        super(itemView, TYPE_IMAGE);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        // A layout without the stub fails here, when the holder is created, not at bind time.
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        View subView = viewStub.inflate();
        MultiImageView multiImageView = (MultiImageView) subView.findViewById(R.id.multiImagView);
        // If the id is absent the field stays null; it has no initializer, so the value set here
        // survives the super constructor.
        if (multiImageView != null) {
            this.multiImageView = multiImageView;
        }
    }
}
