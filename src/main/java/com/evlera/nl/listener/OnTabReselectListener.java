/*
 * Single-method callback with no arguments and no return value.
 */
package com.evlera.nl.listener;

public interface OnTabReselectListener {
    void onTabReselect();
}
