/*
 * Abstract RecyclerView adapter base that keeps one item listener for subclasses; it stays null
 * until setItemListener is called.
 */
package com.evlera.nl.circle;

import android.support.v7.widget.RecyclerView;

import com.evlera.nl.circle.listener.RecycleViewItemListener;

public abstract class BaseRecycleViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH
        > {
    protected RecycleViewItemListener itemListener;


    public void setItemListener(RecycleViewItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
