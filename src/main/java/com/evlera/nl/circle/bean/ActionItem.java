/*
 * Pairs a title with a drawable that the constructor looks up once from a resource id through the
 * given context's resources.
 */
package com.evlera.nl.circle.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {
    public Drawable mDrawable;
    public CharSequence mTitle;

    public ActionItem(Context context, CharSequence title, int drawableId) {
        this.mTitle = title;
        this.mDrawable = context.getResources().getDrawable(drawableId);
    }
}
