/*
 * Binds a CxrzActivity's views to its fields and routes three clicks to its onClick. bind fetches
 * each required view by id from the source and casts it into the field of the same name. For
 * button_title_left, auth_user and auth_qiye it also installs a DebouncingOnClickListener that
 * forwards the clicked view to target.onClick, which tells them apart by id. unbind sets all nine
 * fields back to null.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class CxrzActivity$$ViewBinder<T extends com.evlera.nl.activity.CxrzActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same looked-up view is both the field and the click source, so the listener is
        // attached right after the cast and before view is reassigned.
        view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
        target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // These five views are bound as fields only; no listener is set on them.
        view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
        target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
        target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
        view = finder.findRequiredView(source, R.id.ll_geren, "field 'll_geren'");
        target.ll_geren = finder.castView(view, R.id.ll_geren, "field 'll_geren'");
        view = finder.findRequiredView(source, R.id.ll_qiye, "field 'll_qiye'");
        target.ll_qiye = finder.castView(view, R.id.ll_qiye, "field 'll_qiye'");
        view = finder.findRequiredView(source, R.id.realname_auth_result_txt, "field 'realname_auth_result_txt'");
        target.realname_auth_result_txt = finder.castView(view, R.id.realname_auth_result_txt, "field 'realname_auth_result_txt'");
        view = finder.findRequiredView(source, R.id.dianpu_auth_result_txt, "field 'dianpu_auth_result_txt'");
        target.dianpu_auth_result_txt = finder.castView(view, R.id.dianpu_auth_result_txt, "field 'dianpu_auth_result_txt'");
        // auth_user and auth_qiye also get listeners, which is how tapping an authentication
        // status reaches the activity's onClick.
        view = finder.findRequiredView(source, R.id.auth_user, "field 'auth_user' and method 'onClick'");
        target.auth_user = finder.castView(view, R.id.auth_user, "field 'auth_user'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.auth_qiye, "field 'auth_qiye' and method 'onClick'");
        target.auth_qiye = finder.castView(view, R.id.auth_qiye, "field 'auth_qiye'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        // Listeners set in bind are not removed here; only the field references are dropped.
        target.button_title_left = null;
        target.text_title = null;
        target.title_right = null;
        target.ll_geren = null;
        target.ll_qiye = null;
        target.realname_auth_result_txt = null;
        target.dianpu_auth_result_txt = null;
        target.auth_user = null;
        target.auth_qiye = null;
    }
}
