/*
 * Image view whose background frame animation follows the view's visibility. Hiding the view stops
 * the animation, and showing it starts the animation on a later pass of the view's message queue.
 */
package com.evlera.nl.live.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AudioAnimateView extends ImageView {

    /**
     * Runs after the ImageView constructor, so it captures whatever background exists at that
     * moment; a background set later is not picked up here.
     */
    AnimationDrawable animationDrawable = (AnimationDrawable) getBackground();

    public AudioAnimateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioAnimateView(Context context) {
        super(context);
    }


    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            if (animationDrawable.isRunning())
                animationDrawable.stop();
        } else if (visibility == View.VISIBLE) {
            // call setVisibility() before view is fully attached, post runnable attach to the view
            post(new Runnable() {
                @Override
                public void run() {
                    if (!animationDrawable.isRunning())
                        animationDrawable.start();
                }
            });
        }
        // Only forwards real changes to the base view, but the animation start or stop above still
        // runs on every call.
        if (getVisibility() != visibility)
            super.setVisibility(visibility);
    }
}
