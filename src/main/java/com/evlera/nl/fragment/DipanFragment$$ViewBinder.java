/*
 * Connects DipanFragment's annotated fields to the views of an inflated layout and routes four of
 * those views' clicks to the fragment's onClick. bind looks up every id in source, casts it to the
 * field's declared type and stores it on the target, and unbind later sets the same fields back to
 * null. bind must run after the layout exists and before the fragment reads any of these fields.
 */
package com.evlera.nl.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class DipanFragment$$ViewBinder<T extends DipanFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when source has no view with that id, and the quoted
   * description becomes part of the error message, so a missing id stops binding at that field
   * instead of leaving a null behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    // The same view object is both stored and given a listener; the listener captures target, so
    // clicks reach the fragment instance bound here.
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous click's
    // posted re-enable has run, then hands the view to onClick, where the fragment tells the
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shenqing_linear, "field 'shenqing_linear'");
    target.shenqing_linear = finder.castView(view, R.id.shenqing_linear, "field 'shenqing_linear'");
    view = finder.findRequiredView(source, R.id.shenhe_linear, "field 'shenhe_linear'");
    target.shenhe_linear = finder.castView(view, R.id.shenhe_linear, "field 'shenhe_linear'");
    view = finder.findRequiredView(source, R.id.datail_linear, "field 'datail_linear'");
    target.datail_linear = finder.castView(view, R.id.datail_linear, "field 'datail_linear'");
    view = finder.findRequiredView(source, R.id.jrje_txt, "field 'jrje_txt'");
    target.jrje_txt = finder.castView(view, R.id.jrje_txt, "field 'jrje_txt'");
    view = finder.findRequiredView(source, R.id.yjbl_txt, "field 'yjbl_txt'");
    target.yjbl_txt = finder.castView(view, R.id.yjbl_txt, "field 'yjbl_txt'");
    view = finder.findRequiredView(source, R.id.jrlr_txt, "field 'jrlr_txt'");
    target.jrlr_txt = finder.castView(view, R.id.jrlr_txt, "field 'jrlr_txt'");
    view = finder.findRequiredView(source, R.id.dpsl_txt, "field 'dpsl_txt'");
    target.dpsl_txt = finder.castView(view, R.id.dpsl_txt, "field 'dpsl_txt'");
    view = finder.findRequiredView(source, R.id.gmsj_btn, "field 'gmsj_btn' and method 'onClick'");
    target.gmsj_btn = finder.castView(view, R.id.gmsj_btn, "field 'gmsj_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_part_ll, "field 'city_part_ll'");
    target.city_part_ll = finder.castView(view, R.id.city_part_ll, "field 'city_part_ll'");
    view = finder.findRequiredView(source, R.id.btn_retry, "field 'btn_retry' and method 'onClick'");
    target.btn_retry = finder.castView(view, R.id.btn_retry, "field 'btn_retry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every bound reference so the fragment keeps no views of a destroyed layout; the click
   * listeners stay attached to those views and go away only along with them.
   */
  @Override public void unbind(T target) {
    target.text_title = null;
    target.title_right = null;
    target.sv = null;
    target.submit = null;
    target.shenqing_linear = null;
    target.shenhe_linear = null;
    target.datail_linear = null;
    target.jrje_txt = null;
    target.yjbl_txt = null;
    target.jrlr_txt = null;
    target.dpsl_txt = null;
    target.gmsj_btn = null;
    target.city_part_ll = null;
    target.btn_retry = null;
  }
}
