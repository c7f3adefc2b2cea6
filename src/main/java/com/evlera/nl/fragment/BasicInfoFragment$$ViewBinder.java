/*
 * Connects BasicInfoFragment's annotated fields and click handler to its inflated layout. bind
 * looks up each required view in source by resource id, casts it and assigns it to the target's
 * field, then gives two layout rows listeners that call the target's onClick. unbind later clears
 * the eight fields so the fragment no longer references the views. bind must run after the layout
 * exists and before any field is used.
 */
package com.evlera.nl.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

/**
 * T is bounded by BasicInfoFragment, so the binder can assign the fragment's package-private
 * fields directly.
 */
public class BasicInfoFragment$$ViewBinder<T extends BasicInfoFragment> implements ButterKnife.ViewBinder<T>{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source){
		View view;
				// findRequiredView fails with the quoted description if the id is missing from the
				// layout, so a layout without one of these ids breaks binding instead of leaving a
				// null field.
				view = finder.findRequiredView(source,R.id.whole_view,"field 'whole_view'");
				target.whole_view  = (android.view.View) view;
		view = finder.findRequiredView(source,R.id.f_shop_name,"field 'f_shop_name'");
				// castView checks that the found view is a TextView, and its failure message names
				// the field.
				target.f_shop_name  = (TextView) finder.castView(view, R.id.f_shop_name, "field 'f_shop_name'");
		view = finder.findRequiredView(source,R.id.f_jingying_moshi,"field 'f_jingying_moshi'");
				target.f_jingying_moshi  = (TextView) finder.castView(view, R.id.f_jingying_moshi, "field 'f_jingying_moshi'");
		view = finder.findRequiredView(source,R.id.f_address,"field 'f_address'");
				target.f_address  = (TextView) finder.castView(view, R.id.f_address, "field 'f_address'");
		view = finder.findRequiredView(source,R.id.f_zhuying,"field 'f_zhuying'");
				target.f_zhuying  = (TextView) finder.castView(view, R.id.f_zhuying, "field 'f_zhuying'");
		view = finder.findRequiredView(source,R.id.f_good_number,"field 'f_good_number'");
				target.f_good_number  = (TextView) finder.castView(view, R.id.f_good_number, "field 'f_good_number'");
		view = finder.findRequiredView(source,R.id.f_connects_name,"field 'f_connects_name'");
				target.f_connects_name  = (TextView) finder.castView(view, R.id.f_connects_name, "field 'f_connects_name'");
		view = finder.findRequiredView(source,R.id.f_connects_address,"field 'f_connects_address'");
				target.f_connects_address  = (TextView) finder.castView(view, R.id.f_connects_address, "field 'f_connects_address'");
				// The two category rows are not stored in fields; each one only gets a click
				// listener.
				view = finder.findRequiredView(source,
					R.id.ll_category1,"method 'onClick'"
				);
				// DebouncingOnClickListener drops clicks that arrive while an earlier one is still
				// being handled, so a quick double tap calls target.onClick once. Passing the view
				// along lets onClick tell the rows apart by id.
				view.setOnClickListener(
					new DebouncingOnClickListener() {	
						@Override public void doClick(
							android.view.View view
						) { 
							target.onClick(view);
					}});
				view = finder.findRequiredView(source,
					R.id.ll_category2,"method 'onClick'"
				);
				view.setOnClickListener(
					new DebouncingOnClickListener() {	
						@Override public void doClick(
							android.view.View view
						) { 
							target.onClick(view);
					}});
				}
				/**
				 * Clears only the eight field references; the click listeners set in bind stay
				 * attached to their views.
				 */
				@Override public void unbind(T target){
					target.whole_view  = null;
					target.f_shop_name  = null;
					target.f_jingying_moshi  = null;
					target.f_address  = null;
					target.f_zhuying  = null;
					target.f_good_number  = null;
					target.f_connects_name  = null;
					target.f_connects_address  = null;
				}}
