/*
 * Single shared loader that hands an image source to Glide for an ImageView. Any non-null source
 * is first turned into its string form, and null is passed through unchanged.
 */
package com.evlera.nl.baseapp.img;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public class ImageHelper {

    private static final ImageHelper sInstance = new ImageHelper();

    private ImageHelper() {
    }

    public static ImageHelper getInstance() {
        return sInstance;
    }

    public void get(Object url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url == null ? null : String.valueOf(url)).into(imageView);
    }
}
