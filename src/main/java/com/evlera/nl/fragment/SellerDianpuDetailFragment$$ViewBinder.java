/*
 * Wires the five views that SellerDianpuDetailFragment declares with @Bind: the grid, the sort bar
 * container, the two sort labels and the price arrow. bind finds each id in the source view, casts
 * the view to the field's declared type and assigns it to the target. unbind sets the same fields
 * back to null, so the fragment releases them after its view is gone.
 */
package com.evlera.nl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlera.nl.R;
import com.evlera.nl.widget.MultiImageShowGridView;

public class SellerDianpuDetailFragment$$ViewBinder<T extends SellerDianpuDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing or the view has the wrong class, the finder fails and its message
    // includes the quoted field name.
    view = (View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = (MultiImageShowGridView) finder.castView(view, R.id.gridview, "field 'gridview'");
    view = (View) finder.findRequiredView(source, R.id.order_detail_seller, "field 'mOrderPaiXu'");
    target.mOrderPaiXu = (LinearLayout) finder.castView(view, R.id.order_detail_seller, "field 'mOrderPaiXu'");
    view = (View) finder.findRequiredView(source, R.id.xiaoliang_order, "field 'xiaoliang_order'");
    target.xiaoliang_order = (TextView) finder.castView(view, R.id.xiaoliang_order, "field 'xiaoliang_order'");
    view = (View) finder.findRequiredView(source, R.id.price_order, "field 'price_order'");
    target.price_order = (TextView) finder.castView(view, R.id.price_order, "field 'price_order'");
    view = (View) finder.findRequiredView(source, R.id.price_order_img, "field 'price_order_img'");
    target.price_order_img = (ImageView) finder.castView(view, R.id.price_order_img, "field 'price_order_img'");
  }

  @Override
  public void unbind(T target) {
    target.gridview = null;
    target.mOrderPaiXu = null;
    target.xiaoliang_order = null;
    target.price_order = null;
    target.price_order_img = null;
  }
}
