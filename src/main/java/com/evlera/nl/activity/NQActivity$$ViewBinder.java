/*
 * Connects NQActivity's fields and click handling to its inflated layout. bind looks up each
 * required view by id in the source, casts it into the matching field of the target, and attaches
 * debounced click listeners that forward to target.onClick. unbind clears the same fields so the
 * activity stops holding the views. bind must run before any bound field is read.
 */
package com.evlera.nl.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;
import com.evlera.nl.view.MainTitle;

public class NQActivity$$ViewBinder<T extends NQActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.shop_myvp, "field 'myvp'");
        target.myvp = finder.castView(view, R.id.shop_myvp, "field 'myvp'");
        view = finder.findRequiredView(source, R.id.shop_mytitle, "field 'mytitle'");
        target.mytitle = finder.castView(view, R.id.shop_mytitle, "field 'mytitle'");
        // fabiao is both stored and clickable, so this one view gets a field and a listener, and
        // the description string names both for the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.fabiao, "field 'fabiao' and method 'onClick'");
        target.fabiao = finder.castView(view, R.id.fabiao, "field 'fabiao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
        target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
        view = finder.findRequiredView(source, R.id.et_comment, "field 'et_comment'");
        target.et_comment = finder.castView(view, R.id.et_comment, "field 'et_comment'");
        // tv_send only needs a click handler, so it is looked up but not kept in any field.
        view = finder.findRequiredView(source, R.id.tv_send, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five stored fields are cleared here; the click listeners stay on the views.
        target.myvp = null;
        target.mytitle = null;
        target.fabiao = null;
        target.ll_comment = null;
        target.et_comment = null;
    }
}
