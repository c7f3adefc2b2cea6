/*
 * Text-only post holder that passes TYPE_TEXT up and leaves the viewStub uninflated, so no media
 * body appears.
 */
package com.evlera.nl.circle.viewholder;

import android.view.View;
import android.view.ViewStub;

/**
 * 纯文字动态
 */
public class TextViewHolder extends CircleViewHolder {

    public TextViewHolder(View itemView) {
        super(itemView, TYPE_TEXT);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
    }
}
