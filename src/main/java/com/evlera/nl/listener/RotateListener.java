/*
 * Three-method callback covering before, during and after an image rotation.
 */
package com.evlera.nl.listener;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public interface RotateListener {

    void rotateBefore(ImageView imageView);

    void rotating(ValueAnimator animation);

    /**
     * Receives an int and a String id rather than the animator.
     */
    void rotateEnd(int animation, String id);
}
