/*
 * Binds the views of FollowAndFansActivity's layout to its fields and wires the back button to the
 * activity's click handler. bind looks up each view by id from source and casts it into the
 * matching target field. unbind later sets the same seven fields back to null so the activity no
 * longer holds the views.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;
import com.evlera.nl.view.SuperSwipeRefreshLayout;

public class FollowAndFansActivity$$ViewBinder<T extends FollowAndFansActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the method, so a missing view can be
        // reported together with what needed it.
        view = finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
        target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled, then passes the clicked view on to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_msg, "field 'title_msg'");
        target.title_msg = finder.castView(view, R.id.title_msg, "field 'title_msg'");
        view = finder.findRequiredView(source, R.id.title_num, "field 'title_num'");
        target.title_num = finder.castView(view, R.id.title_num, "field 'title_num'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
        view = finder.findRequiredView(source, R.id.myrecyclerview, "field 'myrecyclerview'");
        target.myrecyclerview = finder.castView(view, R.id.myrecyclerview, "field 'myrecyclerview'");
        view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
        target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
        // The id is swipe_refresh but the field is swipeRefreshLayout; the description string uses
        // the field name.
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields assigned in bind are cleared; the click listener stays on the back view.
        target.title_back = null;
        target.title_msg = null;
        target.title_num = null;
        target.et_search = null;
        target.myrecyclerview = null;
        target.nodata = null;
        target.swipeRefreshLayout = null;
    }
}
