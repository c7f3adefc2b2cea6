/*
 * Fills ShopHomeFragment's pager and title fields by id, failing if either view is missing or of
 * the wrong type.
 */
package com.evlera.nl.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.evlera.nl.R;
import com.evlera.nl.view.MainTitle;

public class ShopHomeFragment$$ViewBinder<T extends com.evlera.nl.fragment.ShopHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.shop_myvp, "field 'myvp'");
    target.myvp = (ViewPager) finder.castView(view, R.id.shop_myvp, "field 'myvp'");
    view = (View) finder.findRequiredView(source, R.id.shop_mytitle, "field 'mytitle'");
    target.mytitle = (MainTitle) finder.castView(view, R.id.shop_mytitle, "field 'mytitle'");
  }

  @Override
  public void unbind(T target) {
    // Clears both fields so the old views can be released; they stay null until the next bind.
    target.myvp = null;
    target.mytitle = null;
  }
}
