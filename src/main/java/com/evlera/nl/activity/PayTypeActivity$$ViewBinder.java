/*
 * Binds no views or listeners to PayTypeActivity, because bind and unbind both have empty bodies.
 */
package com.evlera.nl.activity;

import butterknife.ButterKnife;

public class PayTypeActivity$$ViewBinder<T extends PayTypeActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    }

    @Override public void unbind(T target) {
    }
}
