/*
 * Binds the views of an AuthInfoFragment layout onto its fields and sends clicks on two further
 * views to its onClick, then clears those fields again on unbind. bind looks up each id in source
 * through the Finder, casts the view to the field's type and assigns it, so every bound view must
 * exist in the layout. unbind nulls the same fields so the target holds no view references after
 * teardown. The description string passed with each lookup names the field or method, so a failure
 * message points at the binding that broke.
 */
package com.evlera.nl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class AuthInfoFragment$$ViewBinder<T extends AuthInfoFragment> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each lookup uses findRequiredView, which fails rather than returning null when the id is
	 * absent from source.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.whole_view, "field 'whole_view'");
		// whole_view is declared as a plain View, so no castView step is needed here.
		target.whole_view = view;
		view = finder.findRequiredView(source, R.id.auth_cyt, "field 'auth_cyt'");
		// castView converts the found view to the target field's declared type: TextView for most
		// fields, ImageView for auth_imge.
		target.auth_cyt = finder.castView(view, R.id.auth_cyt, "field 'auth_cyt'");
		view = finder.findRequiredView(source, R.id.auth_hadpass, "field 'auth_hadpass'");
		target.auth_hadpass = finder.castView(view, R.id.auth_hadpass, "field 'auth_hadpass'");
		view = finder.findRequiredView(source, R.id.auth_shiming, "field 'auth_shiming'");
		target.auth_shiming = finder.castView(view, R.id.auth_shiming, "field 'auth_shiming'");
		view = finder.findRequiredView(source, R.id.auth_qiye, "field 'auth_qiye'");
		target.auth_qiye = finder.castView(view, R.id.auth_qiye, "field 'auth_qiye'");
		view = finder.findRequiredView(source, R.id.auth_shopname, "field 'auth_shopname'");
		target.auth_shopname = finder.castView(view, R.id.auth_shopname, "field 'auth_shopname'");
		view = finder.findRequiredView(source, R.id.auth_jingying_address, "field 'auth_jingying_address'");
		target.auth_jingying_address = finder.castView(view, R.id.auth_jingying_address, "field 'auth_jingying_address'");
		view = finder.findRequiredView(source, R.id.auth_create_date, "field 'auth_create_date'");
		target.auth_create_date = finder.castView(view, R.id.auth_create_date, "field 'auth_create_date'");
		view = finder.findRequiredView(source, R.id.ahth_jying_fanwei, "field 'ahth_jying_fanwei'");
		target.ahth_jying_fanwei = finder.castView(view, R.id.ahth_jying_fanwei, "field 'ahth_jying_fanwei'");
		view = finder.findRequiredView(source, R.id.auth_zhucehao, "field 'auth_zhucehao'");
		target.auth_zhucehao = finder.castView(view, R.id.auth_zhucehao, "field 'auth_zhucehao'");
		view = finder.findRequiredView(source, R.id.auth_faren, "field 'auth_faren'");
		target.auth_faren = finder.castView(view, R.id.auth_faren, "field 'auth_faren'");
		view = finder.findRequiredView(source, R.id.auth_leixing, "field 'auth_leixing'");
		target.auth_leixing = finder.castView(view, R.id.auth_leixing, "field 'auth_leixing'");
		view = finder.findRequiredView(source, R.id.auth_qixian, "field 'auth_qixian'");
		target.auth_qixian = finder.castView(view, R.id.auth_qixian, "field 'auth_qixian'");
		view = finder.findRequiredView(source, R.id.auth_jiguan, "field 'auth_jiguan'");
		target.auth_jiguan = finder.castView(view, R.id.auth_jiguan, "field 'auth_jiguan'");
		view = finder.findRequiredView(source, R.id.auth_imge, "field 'auth_imge'");
		target.auth_imge = finder.castView(view, R.id.auth_imge, "field 'auth_imge'");
		// The two clickable views are looked up only to attach listeners and are not stored on the
		// target, so unbind has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.ll_category1, "method 'onClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			// DebouncingOnClickListener filters rapid repeat clicks, so only the first click of a
			// burst reaches doClick.
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_category2, "method 'onClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Nulls all fifteen fields that bind assigned; the click listeners stay attached to their
	 * views.
	 */
	@Override public void unbind(T target) {
		target.whole_view = null;
		target.auth_cyt = null;
		target.auth_hadpass = null;
		target.auth_shiming = null;
		target.auth_qiye = null;
		target.auth_shopname = null;
		target.auth_jingying_address = null;
		target.auth_create_date = null;
		target.ahth_jying_fanwei = null;
		target.auth_zhucehao = null;
		target.auth_faren = null;
		target.auth_leixing = null;
		target.auth_qixian = null;
		target.auth_jiguan = null;
		target.auth_imge = null;
	}
}
