/*
 * Binds the five views that AidusheFragment marks with Bind, and clears them again. bind finds
 * each required view in the source by resource id, casts it to the field's type and assigns it;
 * the quoted field name is used in the error the finder raises when a view is missing or of the
 * wrong type. unbind nulls the same five fields, so the fragment keeps no reference to views of a
 * layout that is gone.
 */
package com.evlera.nl.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evlera.nl.R;

public class AidusheFragment$$ViewBinder<T extends AidusheFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bodyLayout, "field 'bodyLayout'");
    target.bodyLayout = finder.castView(view, R.id.bodyLayout, "field 'bodyLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The layout id editTextBodyLl fills the field edittextbody, so id and field name differ here.
    view = finder.findRequiredView(source, R.id.editTextBodyLl, "field 'edittextbody'");
    target.edittextbody = finder.castView(view, R.id.editTextBodyLl, "field 'edittextbody'");
    view = finder.findRequiredView(source, R.id.circleEt, "field 'editText'");
    target.editText = finder.castView(view, R.id.circleEt, "field 'editText'");
    view = finder.findRequiredView(source, R.id.sendIv, "field 'sendIv'");
    target.sendIv = finder.castView(view, R.id.sendIv, "field 'sendIv'");
  }

  @Override public void unbind(T target) {
    target.bodyLayout = null;
    target.recyclerView = null;
    target.edittextbody = null;
    target.editText = null;
    target.sendIv = null;
  }
}
