/*
 * Wires BlockWalletActivity's views into its ten fields and sends clicks on five of them to the
 * activity's onClick. bind finds each id in source, casts it to the field type and stores it;
 * back, bw_txt_gong, bw_txt_si, bw_txt_beifen and open_colose also get a debounced listener that
 * calls target.onClick with the clicked view. unbind nulls the same ten fields.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class BlockWalletActivity$$ViewBinder<T extends BlockWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error carrying the description when the id is absent,
    // so the layout must contain all ten ids.
    view = finder.findRequiredView(source, R.id.title_msg, "field 'title_msg'");
    target.title_msg = finder.castView(view, R.id.title_msg, "field 'title_msg'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Each listener passes the clicked view, so onClick tells the five apart by id; a repeat click
    // arriving before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.bw_txt_gong, "field 'bw_txt_gong' and method 'onClick'");
    target.bw_txt_gong = finder.castView(view, R.id.bw_txt_gong, "field 'bw_txt_gong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bw_txt_gong_line, "field 'bw_txt_gong_line'");
    target.bw_txt_gong_line = finder.castView(view, R.id.bw_txt_gong_line, "field 'bw_txt_gong_line'");
    view = finder.findRequiredView(source, R.id.bw_txt_si, "field 'bw_txt_si' and method 'onClick'");
    target.bw_txt_si = finder.castView(view, R.id.bw_txt_si, "field 'bw_txt_si'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bw_txt_si_line, "field 'bw_txt_si_line'");
    target.bw_txt_si_line = finder.castView(view, R.id.bw_txt_si_line, "field 'bw_txt_si_line'");
    view = finder.findRequiredView(source, R.id.bw_txt_beifen, "field 'bw_txt_beifen' and method 'onClick'");
    target.bw_txt_beifen = finder.castView(view, R.id.bw_txt_beifen, "field 'bw_txt_beifen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bw_addres, "field 'bw_addres'");
    target.bw_addres = finder.castView(view, R.id.bw_addres, "field 'bw_addres'");
    // open_colose is declared as an ImageView in the activity, so castView checks the found view
    // against that type.
    view = finder.findRequiredView(source, R.id.open_colose, "field 'open_colose' and method 'onClick'");
    target.open_colose = finder.castView(view, R.id.open_colose, "field 'open_colose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields; the click listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.title_msg = null;
    target.back = null;
    target.recyclerView = null;
    target.bw_txt_gong = null;
    target.bw_txt_gong_line = null;
    target.bw_txt_si = null;
    target.bw_txt_si_line = null;
    target.bw_txt_beifen = null;
    target.bw_addres = null;
    target.open_colose = null;
  }
}
