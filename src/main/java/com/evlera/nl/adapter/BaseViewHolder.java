/*
 * Minimal RecyclerView holder wrapping an item view; ChildViewHolder builds on it.
 */
package com.evlera.nl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView){
        super(itemView);
    }
}
