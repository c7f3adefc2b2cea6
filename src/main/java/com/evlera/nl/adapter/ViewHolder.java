/*
 * Holds one row's image view and title text view.
 */
package com.evlera.nl.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    public ImageView image;
    public TextView title;
}
