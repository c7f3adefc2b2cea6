/*
 * Single-method callback that receives the int position of a clicked item.
 */
package com.evlera.nl.listener;

public interface RecyclerviewOnItemClickListener {
    void OnItemClick(int position);
}
