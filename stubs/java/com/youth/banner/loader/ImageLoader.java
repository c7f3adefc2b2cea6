/* Stand-in for Banner's com.youth.banner.loader.ImageLoader (the real library is not served here): the
 * app's hook that loads one banner picture (path is whatever was given to Banner.update) into the
 * ImageView of a Banner page. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
