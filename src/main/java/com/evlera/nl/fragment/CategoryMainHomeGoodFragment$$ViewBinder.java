/*
 * Binds CategoryMainHomeGoodFragment's refresh layout, grid and progress bar by resource id and
 * casts each one to its field type; unbind nulls the three fields. All three ids must exist in the
 * layout, or binding fails.
 */
package com.evlera.nl.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.evlera.nl.R;

public class CategoryMainHomeGoodFragment$$ViewBinder<T extends CategoryMainHomeGoodFragment> implements ButterKnife.ViewBinder<T>{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source){
		View view;
				view = finder.findRequiredView(source,R.id.refreshlayout,"field 'refreshlayout'");
				target.refreshlayout  = (MaterialRefreshLayout) finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
		view = finder.findRequiredView(source,R.id.gridview,"field 'gridview'");
				target.gridview  = (GridView) finder.castView(view, R.id.gridview, "field 'gridview'");
		view = finder.findRequiredView(source,R.id.progressBar,"field 'progressBar'");
				target.progressBar  = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
				}
				/**
				 * Clears the three references when the fragment's views go away, so the fragment
				 * does not hold views that are no longer on screen.
				 */
				@Override public void unbind(T target){
					target.refreshlayout  = null;
					target.gridview  = null;
					target.progressBar  = null;
				}}
