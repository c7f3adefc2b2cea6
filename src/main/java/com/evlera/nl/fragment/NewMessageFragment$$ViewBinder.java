/*
 * Connects the four view fields of NewMessageFragment to views in its layout for ButterKnife, and
 * clears them again. bind looks up each view by its resource id and casts it to the field's
 * declared type. unbind sets every one of those fields back to null, so the fragment keeps no
 * references to views from a destroyed layout.
 */
package com.evlera.nl.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.evlera.nl.R;
import com.evlera.nl.view.MainTitle;

public class NewMessageFragment$$ViewBinder<T extends com.evlera.nl.fragment.NewMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is missing from the source layout, ButterKnife reports an
    // error naming the field instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.myvp, "field 'myvp'");
    target.myvp = (ViewPager) finder.castView(view, R.id.myvp, "field 'myvp'");
    view = finder.findRequiredView(source, R.id.mytitle, "field 'mytitle'");
    target.mytitle = (MainTitle) finder.castView(view, R.id.mytitle, "field 'mytitle'");
    view = finder.findRequiredView(source, R.id.unread_number_tip, "field 'unread_number_tip'");
    target.unread_number_tip = (DropFake) finder.castView(view, R.id.unread_number_tip, "field 'unread_number_tip'");
    view = finder.findRequiredView(source, R.id.main_title_text_right, "field 'main_title_text_right'");
    target.main_title_text_right = (TextView) finder.castView(view, R.id.main_title_text_right, "field 'main_title_text_right'");
  }

  @Override public void unbind(T target) {
    target.myvp = null;
    target.mytitle = null;
    target.unread_number_tip = null;
    target.main_title_text_right = null;
  }
}
