/*
 * Banner image loader that treats each path as a URL string and loads it into the view with Glide,
 * showing a placeholder drawable until the image arrives.
 */
package com.evlera.nl.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.youth.banner.loader.ImageLoader;

public class BannerGlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片
        String url = (String) path;
        Glide.with(context).load(url)
                .placeholder(R.mipmap.chengtitong)
                .into(imageView);
    }
}
